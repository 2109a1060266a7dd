package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Frames of a timeline and the view that shows them, answered by ReflectiveAdapter. */
public interface TimelineSource {
    MediaFrame getFrame(long timeUs);

    void attachView(ViewGroup container, View view);

    int getFrameIndex(long timeUs);

    boolean isReady();

    long getDurationUs();

    int getRepeatCount(long timeUs, long offsetUs);

    void setVisibility(int visibility);
}
