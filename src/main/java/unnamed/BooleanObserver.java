package unnamed;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** An observer of a Boolean LiveData that hands each value to a function. */
public final class BooleanObserver implements Observer<Boolean> {
    public final Function1<? super Boolean, Unit> function;

    public BooleanObserver(Function1<? super Boolean, Unit> function) {
        this.function = function;
    }

    @Override
    public void onChanged(Boolean value) {
        function.invoke(value);
    }
}
