package unnamed;

import java.util.List;

public interface ProcessorChain {

    /**
     * Single shared store, built once when the interface is loaded.
     */
    Store STORE = new Store(new Object());

    Store getStore();

    List<CaptureControl> process(List<CaptureControl> inputRequests);
}
