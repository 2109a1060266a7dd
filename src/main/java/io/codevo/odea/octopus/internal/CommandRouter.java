package io.codevo.odea.octopus.internal;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ActionHandler;
import unnamed.ActionRegistry;
import unnamed.ActionRunnable;
import unnamed.CrashAppAction;
import unnamed.EventBus2;
import unnamed.FallbackActionHandler;
import unnamed.GeneralUtils2;
import unnamed.HandlerAction;
import unnamed.PrimaryActionHandler;
import unnamed.ShowDialogAction;
import unnamed.ThreatAction;
import unnamed.UninstallMalwareAction;

/**
 * Routes incoming JSON commands to their registered
 * {@link unnamed.ActionHandler} implementations.
 *
 * <p>The router keeps the built-in actions (crash, uninstall, dialog) keyed by
 * action type, and a set of {@link unnamed.ActionHandler} handlers keyed by
 * handler ID. When a command arrives, the router resolves the action from
 * {@link ActionRegistry}, configures it from the command payload, and
 * dispatches it to the matching handler.
 *
 * <p>The second handler is a {@link FallbackActionHandler} that wraps the
 * primary handler.
 */
public final class CommandRouter {

    /**
     * Built-in actions keyed by action type. The dispatch path never reads this map; it builds a
     * fresh action from ActionRegistry for every command.
     */
    public final EventBus2 host;
    public final HashMap<ThreatResponse.Action, Object> actions;
    public final HashMap<String, ActionHandler> handlers;

    public CommandRouter(@NonNull EventBus2 host) {
        actions = new HashMap<>();
        handlers = new HashMap<>();
        this.host = host;
        actions.put(ThreatResponse.Action.CRASH_APP, new CrashAppAction());
        actions.put(ThreatResponse.Action.UNINSTALL_MALWARE, new UninstallMalwareAction());
        actions.put(ThreatResponse.Action.SHOW_DIALOG, new ShowDialogAction());

        // Both handler entries share this one primary instance, so the fallback handler wraps the
        // same object that is registered under the first ID.
        PrimaryActionHandler primaryHandler = new PrimaryActionHandler();
        handlers.put((String) GeneralUtils2.encodedValue6.deserialize(), primaryHandler);
        handlers.put((String) GeneralUtils2.encodedValue7.deserialize(), new FallbackActionHandler(primaryHandler));
    }

    /**
     * Dispatches a command to the appropriate handler.
     *
     * <p>If the action type is unknown, the command is ignored. If a handler is
     * found for the action's handler ID, the action is executed on the given
     * activity's UI thread.
     *
     * @param command the command payload containing the action type
     * @param activity the activity whose UI thread runs the action
     */
    public final void dispatch(@Nullable JSONObject command, @NonNull final Activity activity) {
        if (command == null) {
            return;
        }
        // Unknown or missing action types yield null and are dropped without any signal back to
        // the sender.
        ThreatAction action = createAction(command);
        if (action == null) {
            return;
        }
        // Only HandlerAction results can be dispatched. Any other ThreatAction is built and
        // configured but then discarded.
        if (action instanceof HandlerAction) {
            final HandlerAction handlerAction = (HandlerAction) action;
            // A handler ID with no registered handler drops the command silently.
            final ActionHandler handler = handlers.get(handlerAction.handlerId);
            if (handler != null) {
                // The runnable is posted to the activity's UI thread, so the action runs after
                // dispatch returns, not inside it.
                activity.runOnUiThread(new ActionRunnable(this, handler, activity, handlerAction));
            }
        }
    }

    /**
     * Returns a new, configured action for the command's type, or null when the type key is absent
     * or has no registered factory.
     */
    private ThreatAction createAction(JSONObject command) {
        String keyName = (String) GeneralUtils2.encodedValue11.deserialize();
        ThreatAction action = null;
        String actionKey = null;
        try {
            actionKey = command.getString(keyName);
        } catch (Throwable ignored) {
            // a missing action type leaves the key null
        }
        ActionRegistry.Factory factory = (ActionRegistry.Factory) ActionRegistry.factories.get(actionKey);
        if (factory != null) {
            // Each factory call is expected to give a fresh action, because configure() writes
            // this command's payload into it.
            action = (ThreatAction) factory.get();
            action.configure(command);
        }
        return action;
    }
}
