package io.codevo.odea.octopus.internal;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.ByteUtils;
import unnamed.CellInfoKeys;
import unnamed.CheckFlag;
import unnamed.CheckInterval;
import unnamed.CheckOption;
import unnamed.ListCheck;
import unnamed.ListCheckResult;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.UnsafeOffsets;

@CheckFlag
@CheckInterval(interval = 10, timeUnit = TimeUnit.SECONDS)
@CheckOption
public class SystemPathCheck extends ListCheck<String> {

    @Override
    public final void runCheck(Check.Emitter<ListCheckResult<String>> emitter) {

        ListCheckResult<String> result;
        // Below Android O the native call is never made, and the empty result is reported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            result = ListCheck.emptyResult();
            ((ResultCallback3) emitter).onResult(result);
            return;
        }

        ArrayList<ResultEntry<String>> info = new ArrayList<>();

        // Returns an array of names, or null. Every name becomes one entry with a null
        // description.
        String[] list = NativeBridge.Ԓ(
                UnsafeOffsets.classOffset, UnsafeOffsets.classFlagsOffset,
                UnsafeOffsets.stride, UnsafeOffsets.base);
        if (list != null) {
            for (String clazz : list) {
                ResultEntry<String> e = new ResultEntry<>((String) CellInfoKeys.entryTitle.get(),
                        null, clazz);
                info.add(e);
            }
        }

        // A null or empty array both end in the shared empty result.
        if(info.size() != 0){
            result = new ListCheckResult<>(false,info);
            ((ResultCallback3) emitter).onResult(result);
        } else {
            result = ListCheck.emptyResult();
            ((ResultCallback3) emitter).onResult(result);
        }
    }


    @Override
    public final String getId() {
        return (String) ByteUtils.encodedKeyY.get();
    }
}
