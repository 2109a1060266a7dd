/*
 * Filtering for a search suggestions list: performFiltering, which Filter runs on a worker thread,
 * queries the adapter for the typed text and returns the cursor with its row count, and
 * publishResults, run on the UI thread, swaps that cursor into the adapter. The host is cast to
 * SearchSuggestionsAdapter and to SuggestionsCursorHolder, so the object passed in must be both.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

public final class SuggestionCursorFilter extends Filter {
    public interface AdapterHost {
    }

    public final AdapterHost host;

    public SuggestionCursorFilter(AdapterHost host) {
        this.host = host;
    }

    @Override // android.widget.Filter
    public final CharSequence convertResultToString(Object obj) {
        CharSequence convertToString;
        SearchSuggestionsAdapter adapter = (SearchSuggestionsAdapter)host;

        // Completion text for a selected row comes from the adapter's convertToString for that
        // cursor.
        convertToString = adapter.convertToString((Cursor) obj);

        return convertToString;
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(final CharSequence charSequence) {
        final String str;
        if (charSequence == null) {
            // A null constraint is queried as the empty string.
            str = "";
        } else {
            final SearchSuggestionsAdapter adapter = (SearchSuggestionsAdapter)host;
            adapter.getClass();
            str = charSequence.toString();
        }
        final View view = ((SearchSuggestionsAdapter)host).view;
        Cursor cursor = null;
        // Only query while the view is actually shown.
        if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
            try {
                final SearchSuggestionsAdapter adapter2 = (SearchSuggestionsAdapter)host;
                cursor = adapter2.runQuery(adapter2.query, str);
                if (cursor != null) {
                    // getCount runs inside the try so an exception it throws is caught and logged
                    // like a query failure.
                    cursor.getCount();
                }
            }
            catch (RuntimeException ex) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", ex);
                cursor = null;
            }
        }
        final FilterResults results = new FilterResults();
        final Cursor cursor2 = cursor;
        if (cursor2 != null) {
            results.count = cursor.getCount();
            final Cursor values = cursor2;
            results.values = values;
            return results;
        }
        // A hidden view, a null cursor or a failed query all give zero rows and null values.
        results.count = 0;
        results.values = null;
        return results;
    }

    @Override // android.widget.Filter
    public final void publishResults(final CharSequence charSequence, final FilterResults filterResults) {
        final SuggestionsCursorHolder suggestionsCursorHolder = (SuggestionsCursorHolder)host;
        final Cursor currentCursor = suggestionsCursorHolder.currentCursor;
        final Object values = filterResults.values;
        // Null values leave the current cursor in place, and the cursor already shown is not
        // swapped in again.
        if (values != null && values != currentCursor) {
            final SearchSuggestionsAdapter adapter = (SearchSuggestionsAdapter)suggestionsCursorHolder;
            adapter.swapCursor((Cursor) values);
        }
    }
}
