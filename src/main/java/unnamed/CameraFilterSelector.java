/*
 * Chooses cameras by running an ordered chain of ProcessorChain filters over the available
 * cameras. filterCameras collects each camera's getCameraInfo() value, applyFilters narrows that
 * list one filter at a time, and the cameras whose values remain are returned. The same filter set
 * can be handed to CameraX as a CameraSelector, and getLensFacing reports the single lens-facing
 * requirement among the filters. Each of the two defaults holds one LensFacingFilter.
 */
package unnamed;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.CameraInternal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraFilterSelector {
    public static final CameraFilterSelector DEFAULT_BACK;
    public static final CameraFilterSelector DEFAULT_FRONT;
    /**
     * Insertion order is the order in which applyFilters and toCameraSelector apply the filters;
     * the constructor stores the given set itself, so later changes to that set show here.
     */
    public final LinkedHashSet<ProcessorChain> filters;

    static {
        LinkedHashSet<ProcessorChain> backFilters = new LinkedHashSet<>();
        backFilters.add(new LensFacingFilter(0));
        CameraFilterSelector backSelector = new CameraFilterSelector(backFilters);
        DEFAULT_BACK = backSelector;
        LinkedHashSet<ProcessorChain> frontFilters = new LinkedHashSet<>();
        frontFilters.add(new LensFacingFilter(1));
        CameraFilterSelector frontSelector = new CameraFilterSelector(frontFilters);
        DEFAULT_FRONT = frontSelector;
    }

    public CameraFilterSelector(LinkedHashSet<ProcessorChain> filters) {
        this.filters = filters;
    }

    /**
     * The same filters, in the same order, as CameraX's own selector, which bindToLifecycle takes.
     */
    public final CameraSelector toCameraSelector() {
        CameraSelector.Builder builder = new CameraSelector.Builder();
        for (ProcessorChain filter : filters) {
            builder.addCameraFilter(filter);
        }
        return builder.build();
    }

    public final LinkedHashSet<CameraInternal> filterCameras(LinkedHashSet<CameraInternal> cameras) {
        // Collects one value per camera through getCameraInfo(), then keeps each camera whose value survives
        // filtering, preserving the input order.
        ArrayList cameraInfos = new ArrayList();
        Iterator<CameraInternal> it = cameras.iterator();
        while (it.hasNext()) {
            cameraInfos.add(it.next().getCameraInfo());
        }
        List filtered = applyFilters(cameraInfos);
        LinkedHashSet<CameraInternal> selected = new LinkedHashSet<>();
        Iterator<CameraInternal> it2 = cameras.iterator();
        while (it2.hasNext()) {
            CameraInternal camera = it2.next();
            // Matching uses equals, so cameras with equal getCameraInfo() values are kept or dropped together.
            if (filtered.contains(camera.getCameraInfo())) {
                selected.add(camera);
            }
        }
        return selected;
    }

    /**
     * Each filter sees only the previous filter's output, as an unmodifiable view. With no
     * filters, the result is an unchanged copy of the input.
     */
    public final List applyFilters(ArrayList cameraInfos) {
        ArrayList remaining = new ArrayList(cameraInfos);
        List current = new ArrayList(cameraInfos);
        Iterator<ProcessorChain> it = filters.iterator();
        while (it.hasNext()) {
            ProcessorChain filter = it.next();
            List output = filter.process(Collections.unmodifiableList(current));
            // An empty result from any filter aborts the whole selection instead of returning no
            // cameras.
            if (output.isEmpty()) {
                throw new IllegalArgumentException("No available camera can be found.");
            }
            // remaining shrinks to each output in turn, so a filter may only drop elements, never
            // add back one an earlier filter removed or one that was never in the input.
            if (!remaining.containsAll(output)) {
                throw new IllegalArgumentException("The output isn't contained in the input.");
            }
            remaining.retainAll(output);
            current = output;
        }
        return current;
    }

    /**
     * Returns null when no LensFacingFilter is present. Repeated filters with the same value are
     * accepted: facings 1 and 1 give 1, while 1 and 0 throw.
     */
    public final Integer getLensFacing() {
        Iterator<ProcessorChain> it = filters.iterator();
        Integer lensFacing = null;
        while (it.hasNext()) {
            ProcessorChain filter = it.next();
            if (filter instanceof LensFacingFilter) {
                Integer filterLensFacing = ((LensFacingFilter) filter).lensFacing;
                if (lensFacing == null) {
                    lensFacing = filterLensFacing;
                } else if (!lensFacing.equals(filterLensFacing)) {
                    throw new IllegalStateException("Multiple conflicting lens facing requirements exist.");
                }
            }
        }
        return lensFacing;
    }
}
