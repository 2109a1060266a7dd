package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CertDataStub): only the members they use.
 */
public abstract class CertDataImpl extends CertDataStub {
    public int hash;

    public abstract com.google.android.gms.dynamic.IObjectWrapper getBytesWrapper();
}
