package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Start-up steps run in list order; a step that throws stops the chain. */
public class TaskChain {
    public final List<InitTask> tasks = new ArrayList<>();

    public void run() throws Exception {
        for (InitTask task : new ArrayList<>(tasks)) {
            task.run();
        }
    }
}
