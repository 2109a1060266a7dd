/*
 * Reads visibility and z-index from PolylineOptionsData for ZOrderRegistry; other object types
 * fail the cast.
 */
package unnamed;

public final class PolylineZOrderAccessor implements ZOrderRegistry.ZOrderAccessor {
    public final boolean isVisible(Object object) {
        return ((PolylineOptionsData) object).visible;
    }

    public final int getZIndex(Object object) {
        return ((PolylineOptionsData) object).zIndex;
    }
}
