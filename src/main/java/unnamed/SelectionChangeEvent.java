/*
 * React Native event that reports a view's selection range under the name topSelectionChange, with
 * data shaped as a selection map holding start and end.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public final class SelectionChangeEvent extends Event<SelectionChangeEvent> {
  public final int end;
  public final int start;

  public SelectionChangeEvent(int viewId, int surfaceId, int start, int end) {
    super(viewId, surfaceId);
    this.start = start;
    this.end = end;
  }

  @Override
  public String getEventName() {
    return "topSelectionChange";
  }

  @Override
  public WritableMap getEventData() {
    // The range goes into a nested map placed under "selection", not at the top level.
    WritableMap event = Arguments.createMap();
    WritableMap range = Arguments.createMap();
    range.putInt("end", this.end);
    range.putInt("start", this.start);

    event.putMap("selection", range);
    return event;
  }
}
