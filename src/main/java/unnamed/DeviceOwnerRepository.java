package unnamed;

import io.codevo.odea.sealmfa.DeviceOwner;

import java.util.List;

/**
 * A read-only contract over DeviceOwner records, looked up by string id.
 */
@MetadataKeep
public interface DeviceOwnerRepository {
    boolean containsOwner(String id);

    List<DeviceOwner> getOwners();

    DeviceOwner getPrimaryOwner();

    DeviceOwner getOwnerById(String id);

    String getActiveOwnerId();

    boolean isOwnerValid(DeviceOwner deviceOwner);
}
