/*
 * Collects install details for a list of package names and posts them to /pha/appInfo; it also
 * parses a server response into a ReportTask. reportAppInfo reads each package with flags chosen
 * by API level and turns it into a PackageEntry. It then sends one AppInfoRequest carrying the
 * registrar identity, the current session and any stored checkup. The success and failure
 * listeners run on SdkExecutors.executor.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import unnamed.AppInfoParser;
import unnamed.AppInfoRequest;
import unnamed.AppInfoResponse;
import unnamed.CheckupPayload;
import unnamed.Clock;
import unnamed.CollectionUtils;
import unnamed.CompleteListener;
import unnamed.DeviceRegistrar;
import unnamed.HiddenApiConstants;
import unnamed.Logger2;
import unnamed.PackageEntry;
import unnamed.PackageState;
import unnamed.PackageStateReader;
import unnamed.PendingCall;
import unnamed.ReportSuccessListener;
import unnamed.ReportTask;
import unnamed.ResponseHandler;
import unnamed.SdkCore;
import unnamed.Strings;

public final class AppInfoReporter implements ResponseHandler {

    // Api 28+
    private static final int FLAGS_PIE = PackageManager.GET_SIGNING_CERTIFICATES
            | PackageManager.GET_PERMISSIONS
            | PackageManager.GET_SIGNATURES;
    // Api < 28
    private static final int FLAGS_OLD = PackageManager.GET_PERMISSIONS
            | PackageManager.GET_SIGNATURES;

    public static void reportAppInfo(List packages) {
        SdkCore sdk = SdkCore.getInstance();
        String message = HiddenApiConstants.reportStartLog.getValue();
        Logger2.info(message);
        Context context = sdk.getContext();
        PackageStateReader reader;
        // With no context the reader stays null, and the getClass call below throws
        // NullPointerException.
        if (context == null) {
            reader = null;
        } else {
            Context c = context.getApplicationContext();
            reader = new PackageStateReader(c);
        }
        reader.getClass();
        LinkedList<PackageEntry> results = new LinkedList<>();
        int flags = Build.VERSION.SDK_INT >= 28 ? FLAGS_PIE : FLAGS_OLD;
        PackageVisitor visitor = new PackageVisitor(reader);
        // Each element is cast to String outside the try, so packages must hold only Strings.
        for (String packageName : (List<String>) packages) {
            try {
                PackageState state = reader.readPackage(flags, packageName);
                results.add(PackageStateReader.toEntry(reader.context, state, visitor));
            } catch (Throwable e) {
                // Packages that cannot be read are skipped
            }
        }
        DeviceRegistrar registrar = sdk.getConfig();
        registrar.getClass();
        // Nothing is sent when the list was empty or every package failed to read.
        if (!CollectionUtils.isEmpty(results)) {
            SdkCore current = SdkCore.getInstance();
            AppInfoRequest body = new AppInfoRequest();
            body.entries = results;
            body.id = registrar.identity.getId();
            body.session = current.getSessionId().toString();
            Object checkup = registrar.state.checkup;
            // The checkup is attached only when the registrar state holds one.
            if (checkup != null) {
                body.checkup = (CheckupPayload) checkup;
            }
            int timeout = RequestDefaults.timeout;
            ApiRequest request = new ApiRequest<>(AppInfoResponse.class);
            request.method = ApiRequest.Method.POST;
            request.timeout = RequestDefaults.timeout;
            request.path = "/pha/appInfo";
            // A failed send is not retried.
            request.retryOnFailure = false;
            request.body = body;
            PendingCall call = registrar.client.send(request);
            ExecutorService executor = SdkExecutors.executor;
            call.onSuccess(executor, new ReportSuccessListener(registrar, body));
            call.onFailure(executor, new Strings());
            // The complete listener takes no executor, unlike the success and failure listeners.
            call.onComplete(new CompleteListener());
        }
    }

    @Override
    public final int getPriority() {
        // Fixed priority 1 for this response handler.
        return 1;
    }

    @Override
    public final void handleResponse(JSONObject response) {
        // The parsed entries are wrapped in a ReportTask with 3 and posted through Clock.
        LinkedList results = AppInfoParser.parse(response).entries;
        Clock.post(new ReportTask(results, 3));
    }
}
