/*
 * Reports the device boot count from the global system settings, under a key read from AuthStore;
 * the annotation marks it for API level 24 and up, where that setting exists.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.provider.Settings;

import unnamed.AuthStore;
import unnamed.InfoValue;
import unnamed.MinSdkAnnotation;
import unnamed.ProviderAnnotation3;

@MinSdkAnnotation(from = 24)
@ProviderAnnotation3
public class BootCountProvider implements ValueProvider {
    public final Context context;

    public BootCountProvider(Context context) {
        this.context = context;
    }


    @Override
    public final void perform(Callback2 callback) throws Exception {
        try {
            // Throws SettingNotFoundException when the setting is absent, and any throwable here
            // becomes a callback failure instead of escaping perform.
            int bootCount = Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.BOOT_COUNT);

            InfoValue info = new InfoValue(bootCount);

            ((ValueCallback) callback).onSuccess(info);
        } catch (Throwable e) {
            // The caught throwable is not attached, so the failure carries only the fixed message
            // from AuthStore.
            Exception exception = new Exception((String) AuthStore.bootCountErrorMessage.get());
            ((ValueCallback) callback).onFailure(exception);
        }
    }

    @Override
    public final String getKey() {
        return (String) AuthStore.bootCountKey.get();
    }
}
