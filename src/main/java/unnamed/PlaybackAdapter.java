package unnamed;

import com.google.android.gms.tasks.Task;

/** Turns the result of a finished task into a value, as ReflectiveAdapter.getToken does. */
public interface PlaybackAdapter {
    Object getToken(Task<?> task);
}
