package unnamed;

import java.util.List;

/** A fixed set of Octopus detectors under one id (DetectorRegistry's "CDV-SC-3"), in their order. */
public interface DetectorSource<T> {
    String getId();

    List<T> getDetectors();
}
