package unnamed;

/**
 * Lost internal: an object that gives the value to store for it in JSON, written from its one
 * caller, ProtocolUtils.putJsonValue and putJsonArray.
 */
public interface JsonValueSource {
    Object value();
}
