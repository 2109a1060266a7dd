package unnamed;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.Identifier;

import java.util.List;

/**
 * A camera filter: CameraX runs process through CameraFilter.filter.
 */
public interface ProcessorChain extends CameraFilter {

    /**
     * Single shared store, built once when the interface is loaded.
     */
    Identifier STORE = Identifier.create(new Object());

    Identifier getStore();

    List<CameraInfo> process(List<CameraInfo> inputRequests);

    @Override
    default List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
        return process(cameraInfos);
    }

    @Override
    default Identifier getIdentifier() {
        return getStore();
    }
}
