package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

/**
 * Keeps descriptors whose visibility is not hidden and that the context can see.
 */
public final class VisibleOverrideFilter implements BooleanCallback {
    public final VisibilityContext context;

    public VisibleOverrideFilter(VisibilityContext context) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a CallableMemberDescriptor; any other type throws
        // ClassCastException.
        VisibilityOwner descriptor = (CallableMemberDescriptor) obj;
        VisibilityContext context = this.context;
        // Visible when the visibility is not hidden and no invisible member is found from the context.
        return !VisibilityRules.isHidden(descriptor.getVisibility()) && VisibilityRules.findInvisibleMember(VisibilityRules.DEFAULT_RECEIVER, descriptor, context) == null;
    }
}
