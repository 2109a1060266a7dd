/*
 * Declares the contract for a storage layer of named values (bytes, strings, integers, booleans)
 * whose reads and writes take flags to encrypt or decrypt, plus entries that can be listed,
 * selected, archived or discarded by device id.
 */
package unnamed;

import io.codevo.odea.sealmfa.DeviceOwner;
import io.codevo.odea.sealmfa.SessionCommitMode;

import java.util.List;

public interface SecureStorage2 {


    /**
     * Editor combines a SecureEntry with DeviceOwner editing; bind returns an Editor, so calls can
     * be chained.
     */
    public interface Editor extends SecureEntry, DeviceOwner.Editor {

        Editor bind(SessionCommitMode mode);

        void renew();
    }

    void storeEncrypted(String keyAlias, byte[] data, String sealMfaMeta, boolean renew);

    void storeBytes(String key, byte[] data, boolean encrypt);


    void putBytes(byte[] data);

    void putString(String key, String value);

    void setLevel(String key, int value);

    void putBoolean(String key, boolean value);

    String getStringValue(String name, boolean decrypt);

    String getString(String name);

    boolean contains(String name);

    byte[] getBytesFor(String keyAlias, String sealMfaMeta, boolean decrypt);

    byte[] getBytes(String name, boolean decrypt);

    boolean hasEntry(String name);

    /**
     * Integer and Boolean getters return boxed types, so callers should check for null before
     * unboxing.
     */
    Integer getIntegerFor(String sealMfaMeta, boolean decrypt);

    Boolean getBooleanFlag(String key, boolean decrypt);

    Boolean getBoolean(String name);

    Integer getInteger(String name);

    void sync();

    void remove(String keyAlias);

    SecureEntry getEntry(String name);

    SecureEntry getCurrent();

    Editor open(String deviceId);

    List<SecureEntry> getEntries();

    void select(String name);

    void flush();

    void setCallback(StorageCallback callback);

    void setPolicy(SafeStorageKey policy);

    void load(String s);

    String getDeviceId();

    void archive(String deviceId);

    void discard(String deviceId);

    byte[] getSalt();

    void reset();
}
