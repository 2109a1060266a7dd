/*
 * Immutable holder that copies three components out of a ComponentSetBuilder; each is cast to its
 * concrete type, so a builder slot of the wrong type fails with ClassCastException at
 * construction.
 */
package unnamed;

public final class ComponentSet {
    public final PrimaryComponent primary;
    public final SecondaryComponent secondary;
    public final TertiaryComponent tertiary;

    public ComponentSet(ComponentSetBuilder builder) {
        this.primary = (PrimaryComponent) builder.primary;
        this.secondary = (SecondaryComponent) builder.secondary;
        this.tertiary = (TertiaryComponent) builder.tertiary;
    }
}
