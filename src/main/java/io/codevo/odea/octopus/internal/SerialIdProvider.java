/*
 * Decides from the API level, the READ_PHONE_STATE permission and the device serial whether to
 * report a serial entry. From Android Q on, the default result is emitted without checking
 * anything. Below that, a null serial yields a result carrying one prepared entry, a non-null
 * serial read without the permission yields a result with its first flag set and no entries, and
 * the other cases give the default result.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import unnamed.Hexadecimal;
import unnamed.IbanValidator;
import unnamed.PermissionChecker;
import unnamed.ProviderBase;
import unnamed.ProviderResult;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;

public final class SerialIdProvider extends ProviderBase {
    public final Context context;

    public SerialIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final void collect(Check.Emitter<ProviderResult> emitter) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.Q) {
            ((ResultCallback3) emitter).onResult(ProviderBase.defaultResult());
            return;
        }
        List<ResultEntry> results = new ArrayList<>();
        // Built up front but emitted only in the null-serial branches.
        results.add(new ResultEntry(
                (String) Hexadecimal.serialEntryId.get(), (String) Hexadecimal.serialEntryName.get(), null));
        // A null context on API 26 to 28 skips every check and ends with the default result.
        if (sdkInt >= Build.VERSION_CODES.O) {
            Context context = this.context;
            if (context != null) {
                boolean permissionGranted;
                try {
                    // Zero means PERMISSION_GRANTED; a RuntimeException from the check counts as
                    // denied.
                    permissionGranted = PermissionChecker.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0;
                } catch (RuntimeException ignored) {
                    permissionGranted = false;
                }
                if (!permissionGranted) {
                    // Without the permission only the deprecated Build.SERIAL field is read, and a
                    // non-null value produces the first-flag result with no entries.
                    if (Build.SERIAL == null) {
                        ((ResultCallback3) emitter).onResult(new ProviderResult(false, false, results));
                        return;
                    }
                    ((ResultCallback3) emitter).onResult(new ProviderResult(true, false, null));
                    return;
                }
                // With the permission, getSerial is read instead; a null value yields the entry
                // with the second flag set, and a non-null one falls through to the default
                // result.
                if (Build.getSerial() == null) {
                    ((ResultCallback3) emitter).onResult(new ProviderResult(false, true, results));
                    return;
                }
            }
        } else if (Build.SERIAL == null) {
            ((ResultCallback3) emitter).onResult(new ProviderResult(false, false, results));
            return;
        }
        ((ResultCallback3) emitter).onResult(ProviderBase.defaultResult());
    }

    @Override
    public final String getId() {
        return (String) IbanValidator.blobP.get();
    }
}
