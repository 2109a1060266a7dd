/*
 * Fans each log event out to its listeners in insertion order. The constructor adds a
 * ContextEventHandler only when the config is enabled, so a disabled config leaves the list empty
 * and events are dropped.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class CompositeHandler implements EventHandler {
    @Override
    public final void handle(LogEvent event) {
        // The raw list is cast on iteration, so anything added that is not an EventHandler fails
        // with ClassCastException.
        for(EventHandler eventListener: (ArrayList<EventHandler>) listeners) eventListener.handle(event);
    }

    public final ArrayList listeners = new ArrayList();

    public CompositeHandler(Context context, HandlerConfig environment) {
        if (environment.isEnabled()) {
            listeners.add(new ContextEventHandler(context, environment));
        }

    }
}
