/*
 * Turns a flag read through NativeBridge into a check result: a value of 1 yields one entry
 * holding TRUE under an id from FlagKeys, and any other value yields the base class's default
 * result.
 */
package io.codevo.odea.octopus.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ByteUtils;
import unnamed.FlagKeys;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.TypedProviderBase;
import unnamed.TypedResult;

public final class DeviceFlagProvider extends TypedProviderBase<Boolean> {
    @Override
    public final void collect(Check.Emitter<TypedResult<Boolean>> emitter) {
        if (NativeBridge.getFlag() == 1) {
            List<ResultEntry<Boolean>> entries = new ArrayList<>(1);
            // Capacity 1 because exactly one entry is added, and the list is wrapped unmodifiable
            // before it leaves the method, so receivers cannot change it.
            entries.add(new ResultEntry<>((String) FlagKeys.flagEntryId.get(), null, Boolean.TRUE));
            ((ResultCallback3) emitter).onResult(new TypedResult<>(false, Collections.unmodifiableList(entries)));
        } else {
            ((ResultCallback3) emitter).onResult(TypedProviderBase.defaultResult());
        }
    }

    @Override
    public final String getId() {
        return (String) ByteUtils.encodedKeyZ.get();
    }
}
