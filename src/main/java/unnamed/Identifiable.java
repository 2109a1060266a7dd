/*
 * Reports whether something is enabled and gives its text label.
 */
package unnamed;

public interface Identifiable {
    boolean isEnabled();

    String getLabel();
}
