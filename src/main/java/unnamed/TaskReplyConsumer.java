package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CallbackTask): only the members they use.
 */
public interface TaskReplyConsumer {
}
