/*
 * Boolean callback bound to a declaration context that tests callable member descriptors,
 * returning its answer boxed as an Object; the lookup accepts any receiver through
 * ALWAYS_SUITABLE_RECEIVER.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorWithVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;

public final class VisibleOverrideFilter implements BooleanCallback {
    public final DeclarationDescriptor context;

    public VisibleOverrideFilter(DeclarationDescriptor context) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        DeclarationDescriptorWithVisibility descriptor = (CallableMemberDescriptor) obj;
        // The input must be a CallableMemberDescriptor or the cast throws; a private descriptor
        // returns false before the visibility lookup runs.
        DeclarationDescriptor context = this.context;
        // Visible when the visibility is not private and no invisible member is found from the context.
        return !DescriptorVisibilities.isPrivate(descriptor.getVisibility()) && DescriptorVisibilities.findInvisibleMember(DescriptorVisibilities.ALWAYS_SUITABLE_RECEIVER, descriptor, context, false) == null;
    }
}
