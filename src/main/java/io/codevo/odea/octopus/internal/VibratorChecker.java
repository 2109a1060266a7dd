/*
 * Reports a single entry when the device has no vibrator. The entry uses an encoded label as key,
 * the text "<label> does not exist", and the payload "false". A present vibrator or a missing
 * vibrator service gives the base class's empty result.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.IbanValidator;
import unnamed.KmlUtils;
import unnamed.ProviderBase;
import unnamed.ProviderResult;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.StringUtil;

public final class VibratorChecker extends ProviderBase {

    @NonNull
    public final Context context;

    public VibratorChecker(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public final String getId() {
        return (String) IbanValidator.blobV.deserialize();
    }

    @Override
    public final void perform(@NonNull Check.Emitter<ProviderResult> callback) {
        List<ResultEntry> entries = new ArrayList<>();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A missing service leaves hasVibrator null, which is treated like having a vibrator, so
        // no entry is added.
        Boolean hasVibrator = vibrator == null ? null : vibrator.hasVibrator();
        if (hasVibrator != null) {
            if (!hasVibrator) {
                entries.add(new ResultEntry((String) KmlUtils.emptyTagD.deserialize(), StringUtil.appendAll(new StringBuilder(), (String) KmlUtils.emptyTagD.deserialize(), " does not exist"), "false"));
            }
        }
        if (entries.isEmpty()) {
            ((ResultCallback3) callback).accept(ProviderBase.emptyResult());
        } else {
            ((ResultCallback3) callback).accept(new ProviderResult(false, false, entries));
        }
    }
}
