/*
 * Single-method interface that supplies an identifier as a String.
 */
package unnamed;

public interface IdentifierSupplier {

  String identifier();
}
