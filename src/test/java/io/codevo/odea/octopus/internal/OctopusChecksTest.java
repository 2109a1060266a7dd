package io.codevo.odea.octopus.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import com.dratelix.odeabank.start.Played;

import io.codevo.odea.octopus.OctopusActivity;
import io.codevo.odea.octopus.OctopusService;

import java.io.File;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppContext;
import unnamed.ControlResult;
import unnamed.CoreConfig;
import unnamed.PermissionUtils;
import unnamed.ResultBase;
import unnamed.ResultSnapshot;
import unnamed.SdkCore;
import unnamed.Secp192K1Field;

@RunWith(RobolectricTestRunner.class)
public class OctopusChecksTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void noSdkStarted() {
        SdkCore.instance = null;
        SdkCore.DefaultHolder.instance.registry = new EventDispatcher();
    }

    /** The SDK started as Seal MFA starts it runs its checks; the bridge's handler hears the scan. */
    @Test
    public void startedSdkRunsItsChecksAndReportsTheScan() throws Exception {
        Played js = new Played();
        js.play("OctopusReactNativeModule.addOnOctopusScanCompleteHandler()");
        new SdkCore.Builder(app, "app-key").build().refresh();
        AppContext sdk = (AppContext) SdkCore.getInstance();
        sdk.scheduler.stop();
        sdk.scheduler.runAll();

        List<String> out = js.play();
        assertTrue(out.toString(), out.contains("event SCAN_COMPLETE {\"scanComplete\":true}"));
        assertEquals(sdk.scheduler.checks.size(), sdk.scheduler.results.size());
        Map<String, Object> fingerprint = sdk.scheduler.fingerprint();
        assertEquals(Build.VERSION.RELEASE, fingerprint.get(new OsVersionProvider().getKey()));
        assertEquals(Build.VERSION.SDK_INT, fingerprint.get(new SdkVersion().getKey()));
    }

    /** The started SDK's installation-source check fails an app that an unknown installer put on the device. */
    @Test
    public void installFromAnUnknownInstallerFailsTheSourceCheck() throws Exception {
        PackageInfo installer = new PackageInfo();
        installer.packageName = "com.example.sideloader";
        installer.applicationInfo = new ApplicationInfo();
        installer.applicationInfo.packageName = installer.packageName;
        shadowOf(app.getPackageManager()).installPackage(installer);
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), installer.packageName, installer.packageName);
        new SdkCore.Builder(app, "app-key").build().refresh();
        AppContext sdk = (AppContext) SdkCore.getInstance();
        sdk.scheduler.stop();
        sdk.scheduler.runAll();

        AppStoreInfo source = (AppStoreInfo) sdk.scheduler.results.get(new RootDetector(app).getId()).result;
        assertFalse(source.success);
        assertEquals("com.example.sideloader", source.store.installer);
        assertTrue(source.toJson().toString(), source.toJson().toString().contains("\"installer\":\"com.example.sideloader\""));
    }

    /** The started SDK's schedule holds the hook detector set: on a clean device it reports nothing; a trust-all default SSLContext is SSL pinning removal (3-3), a host-accepting default HostnameVerifier a hook (3-4). */
    @Test
    public void replacedSslDefaultsReachTheIntegrityFlags() throws Exception {
        Played js = new Played();
        js.play("OctopusReactNativeModule.addOnRuntimeIntegrityStatusChangeHandler()");
        new SdkCore.Builder(app, "app-key").build().refresh();
        AppContext sdk = (AppContext) SdkCore.getInstance();
        sdk.scheduler.stop();
        List<Check<?>> hookSet = sdk.scheduler.checks.stream().filter(c -> c.getId().startsWith("CDV-SC-3-")).collect(Collectors.toList());
        assertEquals(9, hookSet.size());
        hookSet.forEach(sdk.scheduler::run);
        assertEquals(0, sdk.scheduler.report(false).flagMask());

        SSLContext platform = SSLContext.getDefault();
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        SSLContext trustAll = SSLContext.getInstance("TLS");
        trustAll.init(null, new TrustManager[] {new X509TrustManager() {
            @Override public void checkClientTrusted(X509Certificate[] chain, String type) {}
            @Override public void checkServerTrusted(X509Certificate[] chain, String type) {}
            @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        }}, null);
        try {
            SSLContext.setDefault(trustAll);
            HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true);
            hookSet.forEach(sdk.scheduler::run);
            CoreConfig hooked = sdk.scheduler.report(false);
            assertTrue(hooked.h() && hooked.m());
            assertFalse(((ResultBase) sdk.scheduler.results.get("CDV-SC-3-4").result).success);
            String integrity = js.play().stream().filter(l -> l.startsWith("event RUNTIME_INTEGRITY")).reduce((a, b) -> b).get();
            assertTrue(integrity, integrity.contains("\"sslPinningRemovalDetected\":true") && integrity.contains("\"runtimeHookDetected\":true"));
        } finally {
            SSLContext.setDefault(platform);
            HttpsURLConnection.setDefaultHostnameVerifier(verifier);
        }
    }

    /** ADB and developer settings on, as Robolectric's settings carry them, fail their checks. */
    @Test
    public void adbAndDeveloperSettingsFailWhenOn() {
        assertTrue(passed(new AdbStatusCheck(app)));
        assertTrue(passed(new DevelopmentSettingsCollector(app)));
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        ControlResult<?> adb = ControlRunner.runWithTimeout(new AdbStatusCheck(app));
        assertFalse(((ResultSnapshot<?>) adb.result).success);
        assertEquals("ADB=enabled", ((ResultSnapshot<?>) adb.result).entries.get(0).toString());
        assertFalse(passed(new DevelopmentSettingsCollector(app)));
        assertTrue("no debugger is attached", passed(new DebuggerChecker()));
    }

    /** An accessibility service of an installed app that is not part of the system fails the check. */
    @Test
    public void accessibilityServiceOfAnInstalledAppFails() {
        assertTrue(passed(new AccessibilityServicesCollector(app)));
        PackageInfo reader = new PackageInfo();
        reader.packageName = "com.example.reader";
        reader.applicationInfo = new ApplicationInfo();
        reader.applicationInfo.packageName = reader.packageName;
        shadowOf(app.getPackageManager()).installPackage(reader);
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = reader.packageName;
        resolve.serviceInfo.name = "com.example.reader.ReaderService";
        AccessibilityServiceInfo service = new AccessibilityServiceInfo();
        ReflectionHelpers.setField(service, "mResolveInfo", resolve);
        AccessibilityManager manager = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(manager).setEnabledAccessibilityServiceList(Arrays.asList(service));

        ControlResult<?> result = ControlRunner.runWithTimeout(new AccessibilityServicesCollector(app));
        ResultSnapshot<?> found = (ResultSnapshot<?>) result.result;
        assertFalse(found.success);
        assertEquals("com.example.reader", found.entries.get(0).title);
    }

    /** The root checks' path rule finds a su binary in one of the directories it is given. */
    @Test
    public void suBinaryFoundInABinaryDirectory() throws Exception {
        File bin = folder.newFolder("bin");
        File xbin = folder.newFolder("xbin");
        List<String> dirs = Arrays.asList(bin.getPath(), xbin.getPath());
        assertTrue(PatternFilter.filterMatches("%s/su", dirs, PatternFilter.MatchMode.ONE).isEmpty());
        assertTrue(new File(xbin, "su").createNewFile());
        assertEquals(Arrays.asList(xbin.getPath() + "/su"),
                PatternFilter.filterMatches("%s/su", dirs, PatternFilter.MatchMode.ONE));
    }

    /** promptUninstallMalware opens the uninstall screen through OctopusActivity; true once the package is gone. */
    @Test
    public void uninstallPromptAnswersTrueOnceThePackageIsGone() throws Exception {
        Played js = new Played();
        PackageInfo malware = new PackageInfo();
        malware.packageName = "com.example.malware";
        shadowOf(app.getPackageManager()).installPackage(malware);
        List<String> out = js.play("OctopusReactNativeModule.promptUninstallMalware()");
        assertTrue(out.toString(), out.get(out.size() - 1).contains("MALWARE_UNINSTALL_ERROR"));

        new SdkCore.Builder(app, "app-key").build().refresh();
        ((AppContext) SdkCore.getInstance()).scheduler.stop();
        ((AppContext) SdkCore.getInstance()).malwarePackages.add("com.example.malware");
        js.play("OctopusReactNativeModule.promptUninstallMalware()");
        String id = PermissionUtils.instance.launcherRegistry.entries.keySet().iterator().next();
        OctopusActivity launcher = Robolectric.buildActivity(OctopusActivity.class,
                new Intent(app, OctopusActivity.class).putExtra("EXTRA_REGISTRY_ID", id)).setup().get();
        Intent uninstall = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.malware", uninstall.getDataString());

        shadowOf(app.getPackageManager()).deletePackage("com.example.malware");
        launcher.onActivityResult(1, Activity.RESULT_OK, null);
        out = js.play();
        assertTrue(out.toString(), out.contains("promise OctopusReactNativeModule.promptUninstallMalware resolve [true]"));
        assertTrue(PermissionUtils.instance.launcherRegistry.entries.isEmpty());
    }

    /** No token without the device key: the key's algorithm names are hidden constants, which stay undecoded. */
    @Test
    public void tokenRejectedWhileTheKeyAlgorithmsStayHidden() throws Exception {
        Played js = new Played();
        new SdkCore.Builder(app, "app-key").build().refresh();
        ((AppContext) SdkCore.getInstance()).scheduler.stop();
        List<String> out = js.play("OctopusReactNativeModule.getOctopusIdToken(\"challenge-1\")");
        assertTrue(out.toString(), out.get(out.size() - 1).contains("OCTOPUS_ID_TOKEN_ERROR"));
    }

    /** OctopusService runs in the foreground with the notification its intent describes. */
    @Test
    public void serviceShowsTheNotificationItIsGiven() {
        Intent intent = new Intent(app, OctopusService.class)
                .putExtra(Secp192K1Field.channelIdKey.deserialize(), "octopus")
                .putExtra(Secp192K1Field.channelNameKey.deserialize(), "Security")
                .putExtra(Secp192K1Field.contentTitleKey.deserialize(), "Scan running")
                .putExtra(Secp192K1Field.contentTextKey.deserialize(), "Checking the device")
                .putExtra(Secp192K1Field.iconResKey.deserialize(), android.R.drawable.ic_secure);
        OctopusService service = Robolectric.buildService(OctopusService.class, intent).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Scan running", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("octopus", shown.getChannelId());
        assertEquals(android.R.drawable.ic_secure, shown.icon);
    }

    private static boolean passed(Check<?> check) {
        return ((ResultBase) ControlRunner.runWithTimeout((Check) check).result).success;
    }
}
