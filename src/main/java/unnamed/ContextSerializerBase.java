package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (FixedArgSerializer, which names it
 * BaseSerializer, a name the descriptor interface already has): only the members they use.
 */
public abstract class ContextSerializerBase {
    public final int kind;
    public final SerializerContext context;

    public ContextSerializerBase(int kind, SerializerContext context) {
        this.kind = kind;
        this.context = context;
    }
}
