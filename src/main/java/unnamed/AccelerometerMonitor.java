/*
 * Collects accelerometer readings into a bounded queue and, on a repeating schedule, reduces the
 * readings from the last windowSeconds into trimmed per-axis variances. start() subscribes the
 * start and stop listeners to the event bus and begins collecting; stop() unsubscribes them and
 * halts everything. Collecting means two things: sensor callbacks, which onSensorChanged appends
 * to samples, and the scheduled sampleTask, which reads a copy of that queue and appends one
 * AxisMeasurement to DeviceState.current.measurements. loadPollInterval reads the window length on
 * a background executor and calls startPolling when it is above zero, otherwise stopPolling.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import io.codevo.odea.octopus.internal.ParameterManager;
import io.codevo.odea.octopus.internal.ThreadPools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class AccelerometerMonitor extends BaseMonitor implements SensorEventListener {
    /**
     * One reading: the three axis values and the wall-clock time in milliseconds when the callback
     * received it.
     */
    public static final class Sample {
        public final Float[] values;
        public final long timestamp;

        public Sample(Float[] values, long timestamp) {
            this.values = values;
            this.timestamp = timestamp;
        }
    }

    public final ParameterManager settings;
    public final SensorManager sensorManager;
    public final Sensor sensor;
    public final StartListener startListener;
    public final StopListener stopListener;
    /**
     * Used both as the repeat period of sampleTask and as its look-back length. Only a value above
     * 0 makes loadPollInterval call startPolling().
     */
    public Long windowSeconds = 0L;
    /**
     * Handle of the repeating sampleTask. It is set by startCollecting and cancelled by
     * StopListener and stop().
     */
    public ScheduledFuture scheduledTask;

    /**
     * Written by onSensorChanged and copied by sampleTask on the scheduler, which is why a
     * concurrent queue is used; onSensorChanged caps it at 2000 entries.
     */
    public final ConcurrentLinkedQueue<Sample> samples = new ConcurrentLinkedQueue();

    /**
     * True while sensor callbacks and sampleTask are active, so repeated start or stop events do
     * nothing.
     */
    public boolean running = false;

    /**
     * Registers for sensor callbacks at the normal rate and schedules sampleTask with no initial
     * delay, repeating every windowSeconds seconds. It does not check running itself:
     * StartListener checks running before calling it, and start() checks started.
     */
    private void startCollecting() {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        scheduledTask = Clock.scheduleRepeating(sampleTask, 0L, windowSeconds, TimeUnit.SECONDS);
        running = true;
    }

    public AccelerometerMonitor(
        EventBus eventBus,
        ParameterManager parameterManager,
        Context ctx
    ) {
        super(eventBus);

        this.settings = parameterManager;
        this.sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without an accelerometer; start() checks for
        // that case.
        this.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        startListener = new StartListener();
        stopListener = new StopListener();
        // Runs asynchronously, so windowSeconds can still be 0 when the constructor returns.
        loadPollInterval();
    }

    // Accessor used by the start listener
    public static void start(final AccelerometerMonitor monitor) {
        monitor.startCollecting();
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        return;
    }

    public void onSensorChanged(SensorEvent event) {
        // Ignores events from any other sensor type.
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)
            return;

        Float[] values = { event.values[0], event.values[1], event.values[2] };
        // Wall-clock milliseconds, so that sampleTask can compare them with
        // System.currentTimeMillis().
        long timestamp = System.currentTimeMillis();
        // Drops the oldest entries while the queue holds 2000, so at most 2000 samples remain
        // after the add.
        while (samples.size() == 2000)
            samples.poll();
        samples.add(new Sample(values, timestamp));
    }

    public final class StartListener implements EventListener {
        @Override
        public final void onEvent(Event event) {
            if (running)
                return;
            start(AccelerometerMonitor.this);
        }
    }

    /**
     * Arithmetic mean, or 0 for an empty list; for example [1, 2, 6] gives 9 / 3 = 3.
     */
    public static float mean(ArrayList<Float> values) {
        if (values.isEmpty())
            return 0;

        float sum = 0;
        for (Float v : values) {
            sum += v;
        }
        return sum / values.size();
    }

    /**
     * Population variance around the given mean, dividing by n rather than n − 1, or 0 for an
     * empty list; for example [1, 2, 6] with mean 3 gives (4 + 1 + 9) / 3 ≈ 4.67.
     */
    public static float variance(ArrayList<Float> values, float mean) {
        if (values.isEmpty())
            return 0;

        float sum = 0;
        for (Float v : values) {
            float diff = v - mean;
            sum += diff * diff;
        }
        return sum / values.size();
    }

    public final Runnable sampleTask = new Runnable() {
        public void run() {
            // The field is read once, so the window start uses a single value even if
            // loadPollInterval changes it meanwhile.
            Long windowSeconds = AccelerometerMonitor.this.windowSeconds;
            long now = System.currentTimeMillis();
            long start = now - windowSeconds * 1000;
            // Works on a snapshot, so onSensorChanged can keep appending during the computation.
            ArrayList<Sample> samples = new ArrayList<Sample>(AccelerometerMonitor.this.samples);

            ArrayList<Float> x = new ArrayList<Float>();
            ArrayList<Float> y = new ArrayList<Float>();
            ArrayList<Float> z = new ArrayList<Float>();

            // Collect samples inside the time window
            for (Sample sample : samples) {
                // Keeps samples at or after now minus the window; older entries stay in the queue
                // until the 2000-entry cap pushes them out.
                if (sample.timestamp >= start) {
                    x.add(sample.values[0]);
                    y.add(sample.values[1]);
                    z.add(sample.values[2]);
                }
            }

            // Taken before trimming, so sampleCount reports every sample in the window.
            int count = x.size();

            // Number of extreme values trimmed from each end
            int window = 1 + count / 40;

            // Each axis is sorted separately, so trimming removes the smallest and largest values
            // of each axis independently.
            Collections.sort(x);
            Collections.sort(y);
            Collections.sort(z);

            // Trims only when there are more than 10 samples. With 100 samples, window is 1 + 100
            // / 40 = 3 and indexes 3 to 96 remain, which is 94 values. With 11 samples, window is
            // 1 and 9 values remain.
            if (count > 10) {
                x = new ArrayList<Float>(x.subList(window, count - window));
                y = new ArrayList<Float>(y.subList(window, count - window));
                z = new ArrayList<Float>(z.subList(window, count - window));
            }

            float meanX = mean(x);
            float meanY = mean(y);
            float meanZ = mean(z);

            float varX = variance(x, meanX);
            float varY = variance(y, meanY);
            float varZ = variance(z, meanZ);

            Logger2.log("#ADS04#");
            AxisMeasurement measure = new AxisMeasurement();
            measure.timestamp = now;
            measure.sampleCount = count;
            measure.put('x', varX);
            measure.put('y', varY);
            measure.put('z', varZ);
            // Keeps the five most recent measurements: when five are already stored, the oldest is
            // removed before the add.
            ArrayList<AxisMeasurement> measures = DeviceState.current.measurements;
            if (measures.size() == 5)
                measures.remove(0);
            measures.add(measure);
            return;
        }
    };

    /**
     * On a CollectionStopEvent, stops sensor callbacks and cancels sampleTask, interrupting it if
     * it is running. The listeners stay subscribed, so a later start event can resume collecting.
     */
    public final class StopListener implements EventListener {
        @Override
        public final void onEvent(Event event) {
            if (!running)
                return;

            sensorManager.unregisterListener(AccelerometerMonitor.this);
            scheduledTask.cancel(true);
            running = false;
        }
    }

    @Override
    public final String[] getRequiredKeys() {
        // The single remote configuration key this monitor needs.
        return new String[]{(String) RemoteConfigKeys.accelerometerParam.getValue()};
    }

    @Override
    public final void loadPollInterval() {
        ThreadPools.defaultExecutor.execute(new Runnable() {
            public void run() {
                windowSeconds = (Long) settings.getParameter(FeatureKeys.accelerometerWindow);
                // A positive window enables polling; zero or a negative value disables it.
                if (windowSeconds > 0)
                    startPolling();
                else
                    stopPolling();
            }
        });
    }

    @Override
    public final void start() {
        if (started)
            return;

        // started stays false here, so a later start() checks for the sensor again.
        if (sensor == null) {
            Logger2.log("#ADS02#");
            return;
        }

        Logger2.log("#ADS01#");
        // Subscribes before collecting, so later collection events can pause and resume sampling
        // without a new start().
        bus.subscribe(null, CollectionStartEvent.class, startListener);
        bus.subscribe(null, CollectionStopEvent.class, stopListener);
        startCollecting();
        started = true;
    }

    @Override
    public final void stop() {
        if (!started)
            return;

        Logger2.log("#ADS03#");
        bus.unsubscribe(CollectionStartEvent.class, startListener);
        bus.unsubscribe(CollectionStopEvent.class, stopListener);
        sensorManager.unregisterListener(this);
        scheduledTask.cancel(true);
        // Both flags are cleared, so the next start() subscribes and starts again.
        running = false;
        started = false;
    }

}
