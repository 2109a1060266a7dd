package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CertDataStub, ModuleInstallCallbacksStub): only the members they use.
 */
public abstract class BinderStub extends android.os.Binder implements android.os.IInterface {
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply) throws android.os.RemoteException {
        return false;
    }

    public boolean handleTransaction(int code, android.os.Parcel data, android.os.Parcel reply) throws android.os.RemoteException {
        return false;
    }

    @Override
    protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return onTransact(code, data, reply) || handleTransaction(code, data, reply);
    }
}
