/*
 * Decides whether this task is activated with the detection scheduler, from access flags read from
 * the parameter manager and from the current scan state. The constructor starts an asynchronous
 * read of the flags, which starts polling if any flag is set and stops it otherwise. start()
 * subscribes a listener for config delegate events on the default executor and evaluates the
 * processor's current state. After that, each event re-evaluates until the task is enabled. stop()
 * unsubscribes, clears enabled and deactivates the scheduler entry; the started guard makes
 * repeated start or stop calls no-ops.
 */
package io.codevo.odea.octopus.internal;

import androidx.annotation.NonNull;

import java.util.HashSet;

import unnamed.BaseMonitor;
import unnamed.CheckupDefaults;
import unnamed.CoreConfig;
import unnamed.DetectionTracker;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.Event;
import unnamed.FeatureKeys;
import unnamed.Kv4Delegate;
import unnamed.Logger2;
import unnamed.RemoteConfigKeys;
import unnamed.ScanResultConsumer;
import unnamed.ScanResultProcessor;

public final class FeatureToggleTask extends BaseMonitor {

    public final ScanResultConsumer config;
    public final ParameterManager settings;
    public final DetectionTracker scheduler;

    public boolean enabled = false;
    public StateListener listener;

    public FeatureToggleTask(@NonNull EventBus eventBus, @NonNull ScanResultProcessor scanResultProcessor, ParameterManager settings, DetectionTracker scheduler) {
        super(eventBus);
        this.config = scanResultProcessor;
        this.settings = settings;
        this.scheduler = scheduler;
        // Called after the fields are assigned because the queued task reads settings; its outcome
        // arrives asynchronously, possibly after start().
        loadPollInterval();
    }

    @Override
    public final synchronized void start() {
        if (started) {
            return;
        }
        Logger2.debug("#SSS04#");
        listener = new StateListener();
        bus.subscribe(ThreadPools.defaultExecutor, Kv4Delegate.class, listener);
        // Evaluating right away lets a state that existed before the first event enable the task.
        evaluate(((ScanResultProcessor) config).state);
        started = true;
    }

    @Override
    public final String[] getRequiredKeys() {
        return new String[]{
                (String) RemoteConfigKeys.featureToggleKey.deserialize()
        };
    }

    @Override
    public final void loadPollInterval() {
        ThreadPools.defaultExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AccessStatus accessStatus = (AccessStatus) settings.getParameter(FeatureKeys.accessStatusKey);
                // Only whether this set ends up empty matters: any set flag starts polling and no
                // flags stop it.
                HashSet<AccessStatus.AccessFlag> accessFlags = new HashSet<>();
                for (AccessStatus.AccessFlag flag : AccessStatus.AccessFlag.values()) {
                    if (accessStatus.hasFlag(flag)) {
                        accessFlags.add(flag);
                    }
                }
                if (accessFlags.size() > 0) {
                   startPolling();
                } else {
                    stopPolling();
                }
            }
        });
    }

    @Override
    public final synchronized void stop() {
        if (!started) {
            return;
        }
        Logger2.debug("#SSS05#");
        bus.unsubscribe(Kv4Delegate.class, listener);
        listener = null;
        enabled = false;
        // Mirrors the activate call in evaluate, both keyed by this class.
        scheduler.deactivate(FeatureToggleTask.class);
        started = false;
    }

    public final void evaluate(CoreConfig state) {
        AccessStatus accessStatus = (AccessStatus) settings.getParameter(FeatureKeys.accessStatusKey);
        boolean shouldEnable;
        // ALWAYS_ENABLED wins whatever the state is, and otherwise a null state disables. Each
        // remaining flag needs its own state condition; for example, MALWARE_DETECTED enables only
        // when hasMalware() is true, and UNKNOWN_SRC_ACCESSIBILITY_ENABLED also needs at least one
        // enabled unknown-sources rule.
        if (accessStatus.hasFlag(AccessStatus.AccessFlag.ALWAYS_ENABLED)) {
            shouldEnable = true;
        } else if (state != null && (
                        (state.hasAccessibilityService() && accessStatus.hasFlag(AccessStatus.AccessFlag.ACCESSIBILITY_ENABLED)) ||
                            (state.hasMalware() && accessStatus.hasFlag(AccessStatus.AccessFlag.MALWARE_DETECTED)) ||
                                (state.hasAccessibilityService() && accessStatus.hasFlag(AccessStatus.AccessFlag.UNKNOWN_SRC_ACCESSIBILITY_ENABLED)
                                 && CheckupDefaults.unknownSourcesRules.entries.stream().anyMatch(rule -> rule.enabled)) ||
                                        (state.hasRemoteAccess() && accessStatus.hasFlag(AccessStatus.AccessFlag.REMOTE_ACCESS_APP_INSTALLED)))) {
            shouldEnable = true;
        } else {
            shouldEnable = false;
        }
        // Overwritten on each evaluation, but a false result does not deactivate the scheduler;
        // only stop() does that.
        enabled = shouldEnable;

        Logger2.debug("#SSS10#" + enabled);
        if (enabled) {
            Logger2.debug("#SSS07#");
            scheduler.activate(FeatureToggleTask.class);
        }
    }

    public final class StateListener implements EventListener {
        @Override
        public final void onEvent(@NonNull Event event) {
            final Kv4Delegate configDelegate = (Kv4Delegate) event;
            Logger2.debug("#SSS08#");
            // Once enabled, events are only logged and not re-evaluated, so the task stays active
            // until stop().
            if (enabled) {
                Logger2.debug("#SSS09#");
            } else {
                evaluate(configDelegate.status);
            }
        }
    }
}
