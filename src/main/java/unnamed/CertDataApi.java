package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CertDataStub): only the members they use.
 */
public interface CertDataApi extends android.os.IInterface {
}
