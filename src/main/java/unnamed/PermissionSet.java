package unnamed;

import java.util.List;

public abstract class PermissionSet {

    /**
     * Returns the permission set name.
     *
     * @return the permission set name
     */
    public abstract String getName();

    /**
     * Returns the raw list of permissions for this set.
     *
     * @return the raw list of permissions for this set
     */
    public abstract List<String> getPermissions();
}
