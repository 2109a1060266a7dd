package unnamed;

import io.codevo.odea.sealmfa.DeviceOwner;

import java.util.List;

/**
 * The DeviceOwner records, looked up by string id; one of them is the default owner.
 */
@MetadataKeep
public interface DeviceOwnerRepository {
    boolean containsOwner(String id);

    List<DeviceOwner> getOwners();

    DeviceOwner getPrimaryOwner();

    DeviceOwner getOwnerById(String id);

    String getActiveOwnerId();

    boolean isOwnerValid(DeviceOwner deviceOwner);

    /** Makes the owner the default one; false when there is no such owner or it could not be saved. */
    boolean setDefaultDeviceOwner(String id);

    /** The fingerprint of the device key's public key, null without a key. */
    String getFingerPrint();
}
