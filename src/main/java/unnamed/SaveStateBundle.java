package unnamed;

import android.os.Bundle;

/**
 * Lost internal of Play services measurement (the receiver of a bundle the measurement service
 * answers with), written from its callers (ConditionalUserPropertyTask, CurrentScreenTask): only the
 * members they use.
 */
public interface SaveStateBundle {
    void sendResult(Bundle result);

    void setResult(Bundle result);
}
