package unnamed;

import java.util.List;

/** A fingerprint value that is a list. */
public final class InfoListValue extends InfoValue {
    public InfoListValue(List values) {
        super(values);
    }
}
