/*
 * Supplies the HMS anonymous application ID asynchronously. perform starts HmsInstanceId.getAAID
 * and attaches a success listener and a failure listener, both reporting to the same callback, so
 * perform returns before any value exists. isAvailable tests whether the HmsInstanceId class can
 * be loaded at runtime.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.aaid.entity.AAIDResult;

import unnamed.AvailabilityCheck;
import unnamed.ExceptionUtils;
import unnamed.ProviderAnnotation2;
import unnamed.Task;

@ProviderAnnotation2
public class HuaweiAaidProvider implements ValueProvider, AvailabilityCheck {

    public final Context context;

    public HuaweiAaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public final void perform(final ValueProvider.Callback2 callback) {
        Context context = this.context;
        HmsInstanceId client = HmsInstanceId.getInstance(context);
        Task<AAIDResult> task = client.getAAID();
        task.addOnSuccessListener(new HuaweiAaidSuccessListener(callback));
        task.addOnFailureListener(new HuaweiAaidFailureListener(callback));
    }

    @Override
    public final boolean isAvailable() {
        // If the HMS library is absent, referencing the class throws NoClassDefFoundError, which
        // the Throwable catch turns into false. A loaded class never has an empty name, so
        // reaching the comparison means the class is available.
        try {
            String name = HmsInstanceId.class.getName();
            return !name.equals("");
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final String getKey() {
        // The key under which the AAID value is reported, resolved from an encoded constant on
        // each call.
        return (String) ExceptionUtils.aaidKey.deserialize();
    }

}
