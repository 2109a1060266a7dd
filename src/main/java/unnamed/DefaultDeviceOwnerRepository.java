package unnamed;

import io.codevo.odea.sealmfa.DeviceOwner;

import java.util.ArrayList;
import java.util.List;

/** The device owners as the SDK's session store keeps them. */
public final class DefaultDeviceOwnerRepository implements DeviceOwnerRepository {
    public final DeviceSessionStore store;
    public final CipherStore cipherStore;

    public DefaultDeviceOwnerRepository(DeviceSessionStore store, CipherStore cipherStore) {
        this.store = store;
        this.cipherStore = cipherStore;
    }

    @Override
    public boolean containsOwner(String id) {
        return store.findById(id) != null;
    }

    @Override
    public List<DeviceOwner> getOwners() {
        return new ArrayList<DeviceOwner>(store.getEntries());
    }

    @Override
    public DeviceOwner getPrimaryOwner() {
        return store.getPrimaryEntry();
    }

    @Override
    public DeviceOwner getOwnerById(String id) {
        return store.findById(id);
    }

    /** The primary owner's id, or null without owners. */
    @Override
    public String getActiveOwnerId() {
        DeviceOwner primary = store.getPrimaryEntry();
        return primary != null ? primary.getIdentifier() : null;
    }

    /** An owner is valid while the store still holds it and the device key exists. */
    @Override
    public boolean isOwnerValid(DeviceOwner deviceOwner) {
        return deviceOwner != null && store.findById(deviceOwner.getIdentifier()) != null && store.hasKey();
    }

    @Override
    public boolean setDefaultDeviceOwner(String id) {
        return store.setDefaultOwner(id);
    }

    @Override
    public String getFingerPrint() {
        return cipherStore.getDefaultKeyAlias();
    }
}
