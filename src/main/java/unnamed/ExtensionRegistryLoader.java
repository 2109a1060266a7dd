/*
 * Resolves the protobuf ExtensionRegistry class once, at class load, and publishes it in
 * registryClass. The field is left null if the lookup fails with ClassNotFoundException.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistry;

public final class ExtensionRegistryLoader {
    public static final Class<?> registryClass;

    static {
        Class<?> cls;
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            cls = ExtensionRegistry.class;
            int i = ExtensionRegistry.a;
        } catch (ClassNotFoundException unused) {
            cls = null;
        }
        registryClass = cls;
    }
}
