/*
 * Builds a fixed set of thirteen device and runtime checks under the id "CDV-SC-3". Only
 * MockLocationCheck receives the Context. The list order is the order in which the checks are
 * written.
 */
package unnamed;

import android.content.Context;

import io.codevo.odea.octopus.internal.Check;
import io.codevo.odea.octopus.internal.DeviceFlagProvider;
import io.codevo.odea.octopus.internal.HiddenApiExemption;
import io.codevo.odea.octopus.internal.HostnameVerifierCheck;
import io.codevo.odea.octopus.internal.LocationCheck;
import io.codevo.odea.octopus.internal.MockLocationCheck;
import io.codevo.odea.octopus.internal.ReflectionHookScanner;
import io.codevo.odea.octopus.internal.RunningProcessCheck;
import io.codevo.odea.octopus.internal.ScanTargetCollector;
import io.codevo.odea.octopus.internal.ScanTargetMillisCollector;
import io.codevo.odea.octopus.internal.SslTrustCheck;
import io.codevo.odea.octopus.internal.StackTraceChecker;
import io.codevo.odea.octopus.internal.StringContainsCheck;
import io.codevo.odea.octopus.internal.SystemPathCheck;

import java.util.Arrays;
import java.util.List;

final public class DetectorRegistry implements DetectorSource<Check<?>> {
    @Override
    public final String getId() {
        return "CDV-SC-3";
    }

    @Override
    public final List<Check<?>> getDetectors() {
        // Returns the same list each time, not a copy.
        return detectors;
    }

    public DetectorRegistry(Context context) {
        // Arrays.asList gives a fixed-size list: set works, but add or remove throws
        // UnsupportedOperationException.
        detectors = Arrays.asList(
                new StackTraceChecker(),
                new RunningProcessCheck(),
                new SslTrustCheck(),
                new HostnameVerifierCheck(),
                new HiddenApiExemption(),
                new ReflectionHookScanner(),
                new MockLocationCheck(context),
                new StringContainsCheck(),
                new LocationCheck(),
                new SystemPathCheck(),
                new DeviceFlagProvider(),
                new ScanTargetCollector(),
                new ScanTargetMillisCollector()
        );
    }

    public final List<Check<?>> detectors;
}
