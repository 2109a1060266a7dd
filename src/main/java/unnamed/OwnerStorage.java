/*
 * Binds one owner id to an editor that SecureStorage2 opens for that id, and forwards every method
 * except getIdentifier to that editor. Each reference argument, whether a key, value or owner
 * type, is first passed to ParameterChecks.checkNotNull; primitive values and parameterless
 * methods go straight through. The owner id comes either as a string or from a StorageCallback's
 * ownerId field. Either way the delegate is opened once in the constructor and reused for the life
 * of the object.
 */
package unnamed;

import io.codevo.odea.sealmfa.DeviceOwner;

import java.util.Date;

public final class OwnerStorage implements SecureEntry {
    /**
     * Id passed to storage.open when the delegate was created; getIdentifier returns it without
     * asking the delegate.
     */
    public final String ownerId;

    /**
     * Editor opened for ownerId by the constructor and never replaced, so all reads and writes on
     * this object go to that one owner's entry.
     */
    public final SecureStorage2.Editor delegate;

    @Override
    public DeviceOwner.Editor useDefaults() {
        // Returns the delegate's own result, so chained calls on it reach that returned object
        // rather than passing back through the checks in this class.
        return delegate.useDefaults();
    }

    @Override
    public DeviceOwner.Editor putInt(String key, int value) {
        ParameterChecks.checkNotNull(key, "LHDhK3oGRvkiefQnx7OOczTY5Tic_xZ6HcMOc_gmtoM");
        return delegate.putInt(key, value);
    }

    @Override
    public DeviceOwner.Editor putLong(String key, long value) {
        ParameterChecks.checkNotNull(key, "LHDhK3oGRvkiefQnx7OOczTY5Tic_xZ6HcMOc_gmtoM");
        return delegate.putLong(key, value);
    }

    @Override
    public DeviceOwner.Editor setOwnerType(DeviceOwner.OwnerType ownerType) {
        ParameterChecks.checkNotNull(ownerType, "ZsThTrkKdiWHOHI01cC2BZ3c1zFMPYvSKY-oMngzm_8");
        return delegate.setOwnerType(ownerType);
    }

    @Override
    public Boolean getBoolean(String key) {
        ParameterChecks.checkNotNull(key, "LHDhK3oGRvkiefQnx7OOczTY5Tic_xZ6HcMOc_gmtoM");
        return delegate.getBoolean(key);
    }

    @Override
    public DeviceOwner.Editor putBytes(String key, byte[] value) {
        ParameterChecks.checkNotNull(key, "LHDhK3oGRvkiefQnx7OOczTY5Tic_xZ6HcMOc_gmtoM");
        ParameterChecks.checkNotNull(value, "Lmg58psepK577auSI4MrpA5R_WN3VWVgZXKayiMeLIY");
        return delegate.putBytes(key, value);
    }

    @Override
    public DeviceOwner.OwnerType getOwnerType() {
        return delegate.getOwnerType();
    }

    @Override
    public boolean apply() {
        // Both apply and commit are forwarded unchanged, so any buffering of puts or removals is
        // left to the delegate; apply also passes back the delegate's boolean.
        return delegate.apply();
    }

    @Override
    public void commit() {
        delegate.commit();
    }

    @Override
    public String getString(String key) {
        ParameterChecks.checkNotNull(key, "LHDhK3oGRvkiefQnx7OOczTY5Tic_xZ6HcMOc_gmtoM");
        return delegate.getString(key);
    }

    @Override
    public DeviceOwner.Editor edit() {
        return delegate.edit();
    }

    @Override
    public DeviceOwner.Editor removeKey(String key) {
        // Both removeKey and remove (below) forward to separate delegate methods of those names.
        // Each only checks the key first.
        ParameterChecks.checkNotNull(key, "4QA5pf3vPKQZ-S1LUrCgHUCEy1mJF_WIyBdetG1cixM");
        return delegate.removeKey(key);
    }

    @Override
    public Double getDouble(String key) {
        ParameterChecks.checkNotNull(key, "LHDhK3oGRvkiefQnx7OOczTY5Tic_xZ6HcMOc_gmtoM");
        return delegate.getDouble(key);
    }

    @Override
    public DeviceOwner.Editor putDate(String key, Date value) {
        ParameterChecks.checkNotNull(key, "LHDhK3oGRvkiefQnx7OOczTY5Tic_xZ6HcMOc_gmtoM");
        ParameterChecks.checkNotNull(value, "DodjLNRr1JB8UWMX622B_g-SGiPHZDAY8hKSiUtHBoE");
        return delegate.putDate(key, value);
    }

    @Override
    public String getIdentifier() {
        return this.ownerId;
    }

    @Override
    public byte[] getBytes(String key) {
        ParameterChecks.checkNotNull(key, "LHDhK3oGRvkiefQnx7OOczTY5Tic_xZ6HcMOc_gmtoM");
        return delegate.getBytes(key);
    }

    @Override
    public DeviceOwner.Editor remove(String key) {
        ParameterChecks.checkNotNull(key, "LHDhK3oGRvkiefQnx7OOczTY5Tic_xZ6HcMOc_gmtoM");
        return delegate.remove(key);
    }

    @Override
    public Date getDate(String key) {
        ParameterChecks.checkNotNull(key, "LHDhK3oGRvkiefQnx7OOczTY5Tic_xZ6HcMOc_gmtoM");
        return delegate.getDate(key);
    }

    @Override
    public DeviceOwner.Editor clear() {
        return delegate.clear();
    }

    @Override
    public DeviceOwner.Editor putRawBytes(byte[] value) {
        // Only the byte array is checked, since this put takes no key.
        ParameterChecks.checkNotNull(value, "lB3DZElPBohV30nSJT3G0DWLtaOwsA5-eH1gNjsxOH0");
        return delegate.putRawBytes(value);
    }

    @Override
    public Long getLong(String key) {
        ParameterChecks.checkNotNull(key, "LHDhK3oGRvkiefQnx7OOczTY5Tic_xZ6HcMOc_gmtoM");
        return delegate.getLong(key);
    }

    @Override
    public Integer getInteger(String key) {
        ParameterChecks.checkNotNull(key, "LHDhK3oGRvkiefQnx7OOczTY5Tic_xZ6HcMOc_gmtoM");
        return delegate.getInteger(key);
    }

    @Override
    public DeviceOwner.Editor putBoolean(String key, boolean value) {
        ParameterChecks.checkNotNull(key, "LHDhK3oGRvkiefQnx7OOczTY5Tic_xZ6HcMOc_gmtoM");
        return delegate.putBoolean(key, value);
    }

    @Override
    public String getAlias() {
        return delegate.getAlias();
    }

    @Override
    public DeviceOwner.Editor putDouble(String key, double value) {
        ParameterChecks.checkNotNull(key, "LHDhK3oGRvkiefQnx7OOczTY5Tic_xZ6HcMOc_gmtoM");
        return delegate.putDouble(key, value);
    }

    @Override
    public String getCertificateChain() {
        return delegate.getCertificateChain();
    }

    @Override
    public DeviceOwner.Editor reset() {
        return delegate.reset();
    }

    @Override
    public DeviceOwner.Editor discard() {
        return delegate.discard();
    }

    @Override
    public byte[] getByteArray() {
        return delegate.getByteArray();
    }

    @Override
    public DeviceOwner.Editor putString(String key, String value) {
        ParameterChecks.checkNotNull(key, "LHDhK3oGRvkiefQnx7OOczTY5Tic_xZ6HcMOc_gmtoM");
        ParameterChecks.checkNotNull(value, "jCXLNoZGLpqG0og8VoiiL-c4sLvIX0WNLStfP2Z8bVo");
        return delegate.putString(key, value);
    }

    public OwnerStorage(StorageCallback callback, SecureStorage2 storage) {
        // The checks live in a static helper because a this(...) call must be the first statement,
        // so they can only run inside its argument expression, before callback.ownerId is read.
        this(checkedOwnerId(callback, storage), storage);
    }

    // Checks both arguments before the owner id is read from the callback.
    private static String checkedOwnerId(StorageCallback callback, SecureStorage2 storage) {
        ParameterChecks.checkNotNull(callback, "4X1Sj-Y9cQSWzw1Q9RrV9Wt2IzRc4GSkB6TLWslr-QA");
        ParameterChecks.checkNotNull(storage, "djjD1aoxAR0COKq7a8ObukXggKwS8OTVGJCu4wBx30w");
        return callback.ownerId;
    }

    public OwnerStorage(String ownerId, SecureStorage2 storage) {
        ParameterChecks.checkNotNull(ownerId, "WQLAQA4v2nbffwD6J1spQCy2LtzLvXzHD1PIVsqg5bw");
        ParameterChecks.checkNotNull(storage, "djjD1aoxAR0COKq7a8ObukXggKwS8OTVGJCu4wBx30w");
        this.ownerId = ownerId;
        // Opening here means a null id or storage is rejected before open is called.
        this.delegate = storage.open(ownerId);
    }
}
