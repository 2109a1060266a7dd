/*
 * Tracks the SIM serial number between runs in a private SharedPreferences file. Two keys hold the
 * state: a flag that is set once the phone-state permission has been seen as granted, and the last
 * stored serial. On Android 10 and above, or without a TelephonyManager, it emits a neutral (true,
 * false, null) result and leaves storage alone. With the permission, it compares the current
 * serial with the stored one and stores a new non-empty value. Without it, it uses the flag to
 * report the serial as missing or removed.
 */
package io.codevo.odea.octopus.internal;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.concurrent.TimeUnit;

import unnamed.ArrayUtils;
import unnamed.Clock;
import unnamed.PermissionChecker;
import unnamed.PrefsWrapper;
import unnamed.ResolverKeys;
import unnamed.ResultCallback3;
import unnamed.ResultCollectorBase;
import unnamed.ScheduleAnnotation;
import unnamed.SimDetails;
import unnamed.SimResult;
import unnamed.StringUtils;

@ScheduleAnnotation(interval = 1, timeUnit = TimeUnit.MINUTES)
public class SimSerialCollector extends ResultCollectorBase {
    public final Context context;

    static {
        String simKeyAlias = (String) Clock.simKeyAlias.deserialize();
    }

    public SimSerialCollector(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        return (String) ResolverKeys.simSerialId.deserialize();
    }

    @Override
    public final void collect(Check.Emitter<SimResult> emitter) {
        // From Android 10, reading the SIM serial needs a privileged permission, so the check is
        // skipped with the same neutral result that a matching serial produces.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ((ResultCallback3)emitter).emit(new SimResult(true, false, null));

            return;
        }

        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        if(telephonyManager == null) {
            ((ResultCallback3)emitter).emit(new SimResult(true, false, null));

            return;
        }

        String simSerialKey = (String) Clock.serialKey.deserialize();
        String flagKey = (String) Clock.prefFlagKey.deserialize();

        SharedPreferences.Editor editor;
        PrefsWrapper prefs;
        // The preferences file name comes from ResolverKeys.prefsName. When that is null, the name
        // is "com.example.sdk" plus a configured suffix.
        String storedSim = (String) ResolverKeys.prefsName.deserialize();

        if(storedSim == null) {
            prefs = new PrefsWrapper(context.getSharedPreferences(
                    "com.example.sdk" + (String) ArrayUtils.suffix.deserialize(),
                    Context.MODE_PRIVATE));
        } else {
            prefs = new PrefsWrapper(context.getSharedPreferences(storedSim,
                    Context.MODE_PRIVATE));
        }

        SharedPreferences preferences = prefs.preferences;

        // Reads all stored state before any write. simSerialExists distinguishes a key that was
        // never written from a stored value, and simSerial is null when the key is absent.
        boolean simSerialPresent = preferences.getBoolean(flagKey, false);
        boolean simSerialExists = preferences.contains(simSerialKey);
        String simSerial = preferences.getString(simSerialKey, null);

        boolean hasPermission;

        // A RuntimeException from the permission check is treated as the permission being denied.
        try {
            hasPermission = PermissionChecker.checkPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED;
        } catch(RuntimeException e) {
            hasPermission = false;
        }

        if(hasPermission) {
            String phoneSimSerial = telephonyManager.getSimSerialNumber();

            // A null serial becomes "" so it can be stored and compared. When a non-empty serial
            // is stored, this leads to the empty-current branch below.
            if(phoneSimSerial == null) {
                phoneSimSerial = "";
            }

            // The flag is written only once; commit() is synchronous, so the next run already sees
            // it.
            if(!simSerialPresent) {
                editor = preferences.edit();
                editor.putBoolean(flagKey, true);
                editor.commit();
            }

            if(simSerialExists) {
                if(StringUtils.safeEquals(phoneSimSerial, simSerial)) {
                    ((ResultCallback3)emitter).emit(new SimResult(true, false, null));

                    return;
                }

                // The current serial is empty while the stored one differs. The change is reported
                // with both values, but the stored serial is kept, so a later read of the original
                // serial matches again.
                if(StringUtils.isNullOrEmpty(phoneSimSerial)) {
                    ((ResultCallback3)emitter).emit(new SimResult(
                            true,
                            true,
                            new SimDetails<String>((String) Clock.ownerLabel.deserialize(), simSerial, phoneSimSerial)
                    ));

                    return;
                }

                // A different non-empty serial replaces the stored one before the result is
                // emitted, so the next run compares against it. The details list the old serial,
                // then the new one.
                editor = preferences.edit();
                editor.putString(simSerialKey, phoneSimSerial);
                editor.commit();

                ((ResultCallback3)emitter).emit(new SimResult(
                        false,
                        true,
                        new SimDetails<String>((String) Clock.ownerLabel.deserialize(), simSerial, phoneSimSerial)
                ));

                return;
            }

            // The first run with the permission stores the current serial, possibly "", and
            // reports newSimLabel with null as the previous value.
            editor = preferences.edit();
            editor.putString(simSerialKey, phoneSimSerial);
            editor.commit();

            ((ResultCallback3)emitter).emit(new SimResult(
                    true,
                    false,
                    new SimDetails<String>((String) Clock.newSimLabel.deserialize(), simSerial, phoneSimSerial)
            ));

            return;
        } else {
            // The permission has never been seen: this reports missingLabel with the stored serial
            // and writes nothing, so it repeats on every run.
            if(!simSerialPresent) {
                Clock.absentLabel.deserialize();

                ((ResultCallback3)emitter).emit(new SimResult(
                        true,
                        false,
                        new SimDetails<String>((String) Clock.missingLabel.deserialize(), simSerial, null)
                ));

                return;
            }

            // The permission was seen before but is now gone: the flag is cleared, so removedLabel
            // is emitted once and later runs fall into the missing branch above.
            editor = preferences.edit();
            editor.putBoolean(flagKey, false);
            editor.commit();

            Clock.staleLabel.deserialize();

            ((ResultCallback3)emitter).emit(new SimResult(
                    false,
                    false,
                    new SimDetails<String>((String) Clock.removedLabel.deserialize(), simSerial, null)
            ));

            return;
        }
    }

}
