/*
 * Reports Build.CPU_ABI, the name of the device's primary ABI, to the callback as an InfoValue
 * under a key read from ListUtils.
 */
package io.codevo.odea.octopus.internal;

import android.os.Build;

import unnamed.InfoValue;
import unnamed.ListUtils;
import unnamed.ProviderAnnotation2;

@ProviderAnnotation2
public class CpuAbiProvider implements ValueProvider {
    @Override
    public final void perform(Callback2 callback) throws Exception {
        InfoValue cpuAbi = new InfoValue(Build.CPU_ABI);
        ((ValueCallback) callback).onSuccess(cpuAbi);
    }

    @Override
    public final String getKey() {
        return (String) ListUtils.cpuAbiKey.get();
    }
}
