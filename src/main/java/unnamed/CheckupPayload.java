package unnamed;

/**
 * Lost internal of the Octopus SDK (a checkup attached to a request), written from its callers
 * (ConsentRequestJson, AppInfoReporter): only the members they use; its JSON form no caller tells.
 */
public class CheckupPayload {
    public JsonPayload toJsonPayload() {
        throw new UnsupportedOperationException();
    }
}
