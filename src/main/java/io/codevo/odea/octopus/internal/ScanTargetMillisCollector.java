package io.codevo.odea.octopus.internal;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CollectorProviderBase;
import unnamed.CollectorResult;
import unnamed.ResultEntry;
import unnamed.ScheduleAnnotation;

/**
 * A hooking tool's server listening on the device: its default loopback port accepts a connection
 * within the probe's time in milliseconds.
 */
@ScheduleAnnotation(interval = 1, timeUnit = TimeUnit.MINUTES)
public class ScanTargetMillisCollector extends CollectorProviderBase {
    static final int[] PORTS = {27042};
    static final int TIMEOUT_MILLIS = 200;

    @Override
    public final void perform(Check.Emitter<CollectorResult> emitter) {
        List<ResultEntry<Object>> found = new ArrayList<>();
        for (int port : PORTS) {
            long start = System.currentTimeMillis();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), TIMEOUT_MILLIS);
                found.add(new ResultEntry<>(String.valueOf(port), null, System.currentTimeMillis() - start));
            } catch (Exception e) {
                // Nothing listens there.
            }
        }
        emitter.onResult(found.isEmpty() ? CollectorProviderBase.emptyResult() : new CollectorResult(false, found));
    }

    @Override
    public final String getId() {
        return "CDV-SC-3-13";
    }
}
