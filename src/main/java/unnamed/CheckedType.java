package unnamed;

/**
 * Lost internal of a bundled library, written from its caller (ByteUtils.equalTypes, which compares
 * two of them with equals): a type the type checker compares.
 */
public interface CheckedType {
}
