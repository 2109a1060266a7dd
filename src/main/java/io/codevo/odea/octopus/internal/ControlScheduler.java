package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CheckInterval;
import unnamed.ControlResult;
import unnamed.CoreConfig;
import unnamed.DetectorRegistry;
import unnamed.InfoValue;
import unnamed.Logger2;
import unnamed.MinSdkAnnotation;
import unnamed.ResultBase;
import unnamed.ScheduleAnnotation;

/**
 * Runs the SDK's device-integrity checks on their schedules (ScheduleAnnotation or CheckInterval,
 * else each minute), each through ControlRunner, and keeps the last result of each; after each
 * round it reports the integrity status to the event dispatcher: a failed check whose id carries a
 * scan code "CDV-SC-n-m" sets that code's flag. It also reads the device fingerprint from the
 * value providers.
 */
public final class ControlScheduler {
    public static final Pattern SCAN_CODE = Pattern.compile("CDV-SC-(\\d+)-(\\d+)");

    public final Context context;
    public final EventDispatcher dispatcher;
    public final List<Check<?>> checks;
    public final List<ValueProvider> providers;
    public final Map<String, ControlResult<?>> results = new ConcurrentHashMap<>();
    private ScheduledExecutorService executor;

    public ControlScheduler(Context context, EventDispatcher dispatcher) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.checks = new ArrayList<>(Arrays.<Check<?>>asList(new AdbStatusCheck(context), new DebuggerChecker(),
                new DevelopmentSettingsCollector(context), new ShellProbe(), new AllowedValueProvider(),
                new StatusChecker(), new InstallerCheck2(), new FileExistenceCheck2(), new PermissionsCollector(),
                new ProcessChecker(), new ListCollectorProvider(), new PackageListProvider(), new ProcessStateCollector(),
                new NetworkConnectionChecker(), new FlagCollector(), new SimSerialCollector(context),
                new DisplayChecker(context), new DisplayInfoCollector(context), new ApkChecksumCheck(context),
                new PackageIntegrityCheck(context, context.getPackageName(), null), new PackageVersionChecker(context),
                new InstalledPermissionChecker(context), new AccessibilityServicesCollector(context),
                new InstalledPackages(context), new RootDetector(context), new WifiSsidCheck(context),
                new PatternMatchProvider()));
        // The runtime-hook detector set ("CDV-SC-3") runs with them.
        this.checks.addAll(new DetectorRegistry(context).getDetectors());
        this.providers = Arrays.<ValueProvider>asList(new AdvertisingIdProvider(context), new BootCountProvider(context),
                new CpuAbiProvider(), new DeviceSerialProvider(context), new ElapsedTimeProvider(), new ImeiProvider(context),
                new InstallerPackageCheck(context), new MacAddressProvider(context), new MeidProvider(context),
                new OsVersionProvider(), new SdkVersion(), new SubscriberIdProvider(context), new VpnActiveProvider(context),
                new AppVersionProvider(context), new InstallTimeProvider(context), new PackageUpdateTimeProvider(context),
                new SimOperatorProvider(context), new SignatureCertProvider(context), new WifiInfoCollector(context),
                new CellInfoCollector(context), new HuaweiAaidProvider(context), new HmsTokenCollector(context));
    }

    /** Schedules every check: the first round runs now, then each check at its own interval. */
    public synchronized void start() {
        if (executor != null) {
            return;
        }
        executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            // A daemon thread: the schedule does not keep the process alive.
            Thread thread = new Thread(runnable, "octopus-checks");
            thread.setDaemon(true);
            return thread;
        });
        executor.execute(this::runAll);
        for (final Check<?> check : checks) {
            long seconds = intervalSeconds(check);
            executor.scheduleWithFixedDelay(() -> {
                run(check);
                report(false);
            }, seconds, seconds, TimeUnit.SECONDS);
        }
    }

    public synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** Runs every check once and reports the round as a complete scan. */
    public CoreConfig runAll() {
        for (Check<?> check : checks) {
            run(check);
        }
        return report(true);
    }

    public ControlResult<?> run(Check<?> check) {
        ControlResult<?> result = ControlRunner.runWithTimeout((Check<ResultBase>) check);
        results.put(result.name, result);
        Logger2.debug("#CHK# " + result);
        return result;
    }

    /** The status the last results give, sent to the dispatcher's integrity and scan handlers. */
    public CoreConfig report(boolean complete) {
        CoreConfig status = new CoreConfig();
        for (ControlResult<?> result : results.values()) {
            boolean failed = result.result instanceof ResultBase && !((ResultBase) result.result).success;
            Matcher code = SCAN_CODE.matcher(String.valueOf(result.name));
            if (failed && code.find()) {
                setFlag(status, code.group(1), code.group(2));
            }
        }
        dispatcher.dispatch(status, complete);
        return status;
    }

    private static void setFlag(CoreConfig status, String code, String sub) {
        switch (code) {
            case "1": status.scanCode1 = true; break;
            case "2": status.scanCode2 = true; break;
            case "3": status.scanCode3 = true; status.scanCode3Sub3 |= "3".equals(sub); break;
            case "4": status.scanCode4 = true; break;
            case "5": status.scanCode5 = true; break;
            case "6": status.scanCode6 = true; break;
            case "7": status.scanCode7 = true; break;
            case "8": status.scanCode8 = true; break;
            case "9": status.scanCode9 = true; break;
            case "10": status.scanCode10 = true; break;
            case "11": status.scanCode11 = true; break;
            default: break;
        }
    }

    private static long intervalSeconds(Check<?> check) {
        ScheduleAnnotation schedule = check.getClass().getAnnotation(ScheduleAnnotation.class);
        if (schedule != null) {
            return Math.max(1, schedule.timeUnit().toSeconds(schedule.interval()));
        }
        CheckInterval interval = check.getClass().getAnnotation(CheckInterval.class);
        if (interval != null) {
            return Math.max(1, interval.timeUnit().toSeconds(interval.interval()));
        }
        return 60;
    }

    /** The fingerprint: each provider's key with its value, or with why it has none. */
    public Map<String, Object> fingerprint() {
        Map<String, Object> values = new java.util.LinkedHashMap<>();
        for (ValueProvider provider : providers) {
            String key = provider.getKey();
            MinSdkAnnotation range = provider.getClass().getAnnotation(MinSdkAnnotation.class);
            if (range != null && (Build.VERSION.SDK_INT < range.from() || Build.VERSION.SDK_INT > range.to())) {
                values.put(key, "unavailable on API " + Build.VERSION.SDK_INT);
                continue;
            }
            ProviderCallback2 callback = new ProviderCallback2();
            try {
                provider.perform(callback);
                values.put(key, callback.await());
            } catch (Throwable e) {
                values.put(key, "error: " + e);
            }
        }
        return values;
    }

    /** The callback a provider answers through, under each name providers cast it to. */
    public static final class ProviderCallback2 implements ValueCallback, ResultReporter, ProviderCallback {
        private final CountDownLatch done = new CountDownLatch(1);
        private Object value;

        @Override
        public void onSuccess(InfoValue info) {
            value = info == null ? null : info.value;
            done.countDown();
        }

        @Override
        public void onFailure(Exception e) {
            value = "error: " + e.getMessage();
            done.countDown();
        }

        Object await() throws InterruptedException {
            return done.await(10, TimeUnit.SECONDS) ? value : "timed out";
        }
    }
}
