package unnamed;

import java.util.List;

/** The operator names of the SIM cards, as a fingerprint value. */
public final class SimInfo extends InfoValue {
    public SimInfo(List<String> operatorNames) {
        super(operatorNames);
    }
}
