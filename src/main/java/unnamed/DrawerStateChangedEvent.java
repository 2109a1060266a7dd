/*
 * Packages a drawer state change as a React Native UI event. The constructor records the state,
 * getEventName supplies the name under which the event is dispatched, and getEventData turns the
 * state into the payload map.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public final class DrawerStateChangedEvent extends Event<DrawerStateChangedEvent> {
    public final int drawerState;

    @Override
    public final String getEventName() {
        return "topDrawerStateChanged";
    }

    /**
     * viewId and viewTag pass straight to the Event constructor; only drawerState is stored here.
     */
    public DrawerStateChangedEvent(int viewId, int viewTag, int drawerState) {
        super(viewId, viewTag);

        this.drawerState = drawerState;
    }

    @Override
    public final WritableMap getEventData() {
        WritableMap eventData = Arguments.createMap();

        // An int widens to a double exactly, so a state of 2 is sent as 2.0.
        eventData.putDouble("drawerState", (double)this.drawerState);

        return eventData;
    }

}
