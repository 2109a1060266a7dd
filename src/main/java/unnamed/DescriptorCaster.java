/*
 * Implements the callback by casting its argument to CallableMemberDescriptor and returning that
 * same object.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class DescriptorCaster implements BooleanCallback {
    @Override
    public final Object invoke(Object obj) {
        return (CallableMemberDescriptor) obj;
    }
}
