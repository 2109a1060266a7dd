/*
 * Defers a reflective call by storing a method, its receiver and a class. On invoke it calls the
 * method on the receiver with that class as the only argument. toString reports the class name.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker extends Delayer {
    public final Method method;
    public final Object target;
    public final Class argType;

    public MethodInvoker(Method method, Object target, Class argType) {
        this.method = method;
        this.target = target;
        this.argType = argType;
    }

    @Override
    public final Object invoke() throws InvocationTargetException, IllegalAccessException {
        // Any exception thrown by the called method arrives wrapped in InvocationTargetException.
        return this.method.invoke(this.target, new Object[]{this.argType});
    }

    @Override
    public final String toString() {
        return this.argType.getName();
    }
}
