package unnamed;

/** What a check run is logged under. */
public class TaskInfo {
    public final String label;

    public TaskInfo(String label) {
        this.label = label;
    }
}
