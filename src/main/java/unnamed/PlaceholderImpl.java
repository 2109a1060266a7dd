/*
 * An empty implementation of Placeholder, with no members or state.
 */
package unnamed;

public final class PlaceholderImpl implements Placeholder {
}
