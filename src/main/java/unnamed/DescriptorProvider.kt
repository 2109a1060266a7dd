/*
 * Interface extending BaseSerializer that requires every implementer to expose a read-only
 * Descriptor.
 */
package unnamed

public interface DescriptorProvider : BaseSerializer
{
	public val descriptor: Descriptor
}
