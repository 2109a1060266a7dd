package unnamed;

/** A model that writes itself as JSON. */
public abstract class JsonProvider {
    public abstract JsonPayload toJson();
}
