package unnamed;

import android.text.InputFilter;
import android.text.TextWatcher;

/**
 * Filters and watches text input and also reports its value and state.
 */
public interface ValidatedInputFilter extends InputFilter, TextWatcher {

    boolean isEmpty();
    String getValue();
    boolean isValid();

}
