package unnamed;

/** Turns the result of a finished task into a value, as ReflectiveAdapter.getToken does. */
public interface PlaybackAdapter {
    Object getToken(Task1 task);
}
