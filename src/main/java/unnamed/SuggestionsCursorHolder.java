package unnamed;

import android.database.Cursor;

/** Holds the cursor of the suggestions shown now. */
public abstract class SuggestionsCursorHolder implements SuggestionCursorFilter.AdapterHost {
    public Cursor currentCursor;
}
