package unnamed;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Lost internal of a bundled Flutter SQLite plug-in, written from its caller (MethodCallRequest): the
 * reply to a request, a result or an error with its details.
 */
public interface ResultCallback4 {
    void success(Serializable result);

    void error(String msg, HashMap details);
}
