/*
 * Implements PropertyDescriptor by forwarding every call to a PropertyDescriptorImpl. By default
 * it is a public, open declaration owned by the error class, with no source. Unless a delegate is
 * passed in, each instance builds its own.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity

/**
 * Property descriptor that forwards every call to a descriptor built for the error property.
 */
internal class PropertyDescriptorDelegate(
    private val delegate: PropertyDescriptorImpl = PropertyDescriptorImpl.create(
        ErrorUtils.errorClass,
        Modality.OPEN,
        Visibilities.PUBLIC,
        true,
        Name.identifier(ErrorEntity.ERROR_PROPERTY.debugText),
        CallableMemberDescriptor.Kind.DECLARATION,
        SourceElement.NO_SOURCE
    ).apply {
        /**
         * Initializes the new descriptor with the error property type, with empty lists and nulls
         * for the other arguments, before it becomes the delegate.
         */
        initialize(
            ErrorUtils.errorPropertyType, emptyList(),
            null, null, emptyList(),
        )
    },
) : PropertyDescriptor by delegate
