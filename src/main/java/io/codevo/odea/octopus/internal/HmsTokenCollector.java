/*
 * Supplies a push token from the HMS libraries as an InfoValue. isAvailable reports whether the
 * needed classes can be loaded. perform first gets an id from InstanceIdService for a configured
 * app id, then asks HmsInstanceId for a token for that id and a configured scope.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import unnamed.HmsConfig;
import unnamed.InfoValue;
import unnamed.InstanceIdService;
import unnamed.InstanceIdServiceImpl;
import unnamed.ProviderAnnotation2;
import unnamed.Registrable;

@ProviderAnnotation2
public class HmsTokenCollector implements ValueProvider, Registrable {

    public final Context context;

    public HmsTokenCollector(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isAvailable() {
        try {
            // Touching both class literals forces them to load. When either library is missing
            // from the app, loading throws an Error, which is caught here, and the method returns
            // false.
            return !HmsInstanceId.class.getName().equals("")
                    && !InstanceIdService.class.getName().equals("");
        } catch (Throwable ignored) {}

        return false;
    }

    @Override
    public final String getKey() {
        return (String) HmsConfig.key.deserialize();
    }

    /**
     * An ApiException from either call propagates to the caller, and in that case this method
     * never calls the callback.
     */
    @Override
    public final void perform(Callback callback) throws ApiException {
        InstanceIdService service = InstanceIdService.getInstance(context);

        String scopedId = ((InstanceIdServiceImpl)service).getToken((String) HmsConfig.appId.deserialize(), null);
        String token = HmsInstanceId.getInstance(context).getToken(scopedId,
                (String) HmsConfig.tokenScope.deserialize());

        ((ResultReporter)callback).onSuccess(new InfoValue(token));
    }

}
