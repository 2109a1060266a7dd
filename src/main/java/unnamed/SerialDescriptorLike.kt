/*
 * Mirrors a kotlinx.serialization descriptor: whole-type facts such as serialName, kind and
 * nullability, plus per-element queries keyed by an Int index, with getElementIndex mapping a name
 * back to its index.
 */
package unnamed

import java.lang.annotation.Annotation
import kotlinx.serialization.descriptors.SerialKind

public interface SerialDescriptorLike {
  public val annotations: List<Annotation>

  public fun getElementName(index: Int): String

  public val serialName: String

  public val kind: SerialKind

  public fun getElementAnnotations(index: Int): List<Annotation>

  public val isInline: Boolean

  public val elementsCount: Int

  public val isNullable: Boolean

  public fun isElementOptional(index: Int): Boolean

  public fun getElementDescriptor(index: Int): SerialDescriptorLike

  public fun getElementIndex(name: String): Int
}
