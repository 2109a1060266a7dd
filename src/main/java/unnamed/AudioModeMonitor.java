/*
 * Tracks whether audio is in MODE_IN_COMMUNICATION and mirrors that into inCall,
 * DeviceState.current.callStartTime and the tracker's activate and deactivate calls. On API 31 and
 * later, start() registers an AudioManager mode listener. On older versions it schedules PollTask
 * at a fixed rate of pollIntervalSeconds. stop() undoes whichever of the two was set up, and the
 * constructor begins loading the interval asynchronously.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import io.codevo.odea.octopus.internal.ParameterManager;
import io.codevo.odea.octopus.internal.ThreadPools;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class AudioModeMonitor extends BaseMonitor {
    public final Context context;
    public final ParameterManager settings;
    public final DetectionTracker tracker;

    /**
     * Holds the last mode state seen. PollTask compares against it so that it reacts only to
     * transitions.
     */
    public boolean inCall = false;
    /**
     * Written on the default executor by loadPollInterval. start() uses whatever value is present
     * when it runs, which is 0 if the load has not yet finished.
     */
    public int pollIntervalSeconds = 0;
    public ScheduledFuture pollTask;
    public ModeChangeListener modeListener;

    public AudioModeMonitor(Context context, DetectionTracker guard, ParameterManager settingsManager, EventBus eventBus) {
        super(eventBus);

        this.context = context;
        this.tracker = guard;
        this.settings = settingsManager;

        loadPollInterval();
    }

    @Override
    public final String[] getRequiredKeys() {
        return new String[]{(String) RemoteConfigKeys.VOICE_CALL.getValue()};
    }

    public final class ModeChangeListener implements AudioManager.OnModeChangedListener {
        @Override
        public final void onModeChanged(int mode) {
            if (mode == AudioManager.MODE_IN_COMMUNICATION) {
                inCall = true;
                Logger2.log("#VCSSS01#");
                DeviceState.current.callStartTime = System.currentTimeMillis();
                tracker.activate(AudioModeMonitor.class);
            } else {
                inCall = false;
                Logger2.log("#VCSSS02#");
                DeviceState.current.callStartTime = null;
                tracker.deactivate(AudioModeMonitor.class);
            }
        }
    }

    public final class PollTask implements Runnable {
        @Override
        public final void run() {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            // Reacts only on a change: entering communication mode while inCall is false, or
            // leaving it while inCall is true. Repeated polls in the same mode do nothing.
            if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                if (!inCall) {
                    inCall = true;
                    Logger2.log("#VCSSS01#");
                    DeviceState.current.callStartTime = System.currentTimeMillis();
                    tracker.activate(AudioModeMonitor.class);
                }
            } else {
                if (inCall) {
                    inCall = false;
                    Logger2.log("#VCSSS02#");
                    DeviceState.current.callStartTime = null;
                    tracker.deactivate(AudioModeMonitor.class);
                }
            }
        }
    }

    @Override
    public final void start() {
        // A second start() before stop() returns without registering again.
        if (started) {
            return;
        }

        try {
            Logger2.log("#VCSSS03#");
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // A listener is available from API 31; older versions poll the audio mode.
                if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                    DeviceState.current.callStartTime = System.currentTimeMillis();
                    tracker.activate(AudioModeMonitor.class);
                }

                Logger2.log("#VCSSS10#");
                modeListener = new ModeChangeListener();
                audioManager.addOnModeChangedListener(ThreadPools.defaultExecutor, modeListener);
            } else {
                Logger2.log("#VCSSS11#");
                // An initial delay of 0 runs the first check immediately, then repeats every
                // pollIntervalSeconds seconds.
                pollTask = Clock.scheduleAtFixedRate(new PollTask(), 0L, pollIntervalSeconds, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            Logger2.log("#VCSSS09#" + e.getMessage());
        }

        // Set even when setup threw, so a failed start still needs stop() before start() will try
        // again.
        started = true;
    }

    @Override
    public final void stop() {
        if (!started) {
            return;
        }

        // Cleared before teardown, so the start time is dropped even if teardown throws.
        DeviceState.current.callStartTime = null;

        try {
            Logger2.log("#VCSSS04#");

            if (pollTask != null) {
                Logger2.log("#VCSSS05#");
                // Passing false lets a check that is already running finish rather than be
                // interrupted.
                pollTask.cancel(false);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && modeListener != null) {
                Logger2.log("#VCSSS06#");
                ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).removeOnModeChangedListener(modeListener);
                modeListener = null;
            }

            Logger2.log("#VCSSS07#");
            tracker.deactivate(AudioModeMonitor.class);
        } catch (Exception e) {
            Logger2.log("#VCSSS08#" + e.getMessage());
        }

        started = false;
    }

    @Override
    public final void loadPollInterval() {
        ThreadPools.defaultExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The parameter is unboxed from Integer. A positive value starts polling, and zero
                // or below stops it.
                pollIntervalSeconds = (Integer) settings.getParameter(FeatureKeys.VOICE_CALL_POLL_INTERVAL);

                if (pollIntervalSeconds > 0) {
                    startPolling();
                } else {
                    stopPolling();
                }
            }
        });
    }
}
