package unnamed;

import android.app.SearchableInfo;
import android.database.Cursor;
import android.view.View;

/** Gives the search suggestions of a search view from its searchable's suggestion provider. */
public abstract class SearchSuggestionsAdapter extends SuggestionsCursorHolder {
    public View view;
    public SearchableInfo query;

    public abstract CharSequence convertToString(Cursor cursor);

    public abstract Cursor runQuery(SearchableInfo searchable, String query);

    public abstract Cursor swapCursor(Cursor cursor);
}
