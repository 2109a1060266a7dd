/*
 * Marker interface with no members, parameterized by a SourceElement subtype.
 */
package unnamed;

public interface TypedSource<T extends SourceElement> {

}
