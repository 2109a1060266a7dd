/*
 * Wraps a success flag and an AppInfo into a JSON result, and separately classifies an installer
 * package name into a known store. toJson extends the base JSON with the store's own JSON under
 * one key, while fromInstaller is a standalone static lookup.
 */
package io.codevo.odea.octopus.internal;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfo;
import unnamed.ByteUtils;
import unnamed.JsonResultBase;
import unnamed.StringUtils;

public final class AppStoreInfo extends JsonResultBase {

    public final AppInfo store;

    public AppStoreInfo(boolean success, AppInfo store) {
        super(success);
        this.store = store;
    }

    @Override
    public final JSONObject toJson() {
        final JSONObject json = super.toJson();
        // The key is held encoded and decoded on each call; a JSONException on put is dropped, so
        // the store can be missing from the returned object.
        final String key = (String) ByteUtils.encodedKeyF.deserialize();
        final JSONObject value = store.toJson();
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public enum InstallerSource {
        GOOGLE_PLAY_STORE,
        AMAZON_APPSTORE,
        HUAWEI_APP_GALLERY,
        UNKNOWN,
        NULL;

        public static InstallerSource fromInstaller(String installer) {
            // Tests run in order and the first hit wins; the null-or-empty test comes only after
            // the store tests, and any other non-empty name maps to UNKNOWN.
            if (
                    StringUtils.contains(installer, (CharSequence) ByteUtils.encodedKeyB.deserialize()) ||
                            StringUtils.contains(installer, (CharSequence) ByteUtils.encodedKeyC.deserialize())
            ) {
                return GOOGLE_PLAY_STORE;
            } else if (StringUtils.contains(installer, (CharSequence) ByteUtils.encodedKeyD.deserialize())) {
                return AMAZON_APPSTORE;
            } else if (StringUtils.contains(installer, (CharSequence) ByteUtils.encodedKeyE.deserialize())) {
                return HUAWEI_APP_GALLERY;
            } else if (StringUtils.isNullOrEmpty(installer)) {
                return NULL;
            } else {
                return UNKNOWN;
            }
        }
    }
}
