/*
 * Single-method contract: isAvailable gives a yes-or-no availability answer for its implementer.
 */
package unnamed;

public interface Availability {

    boolean isAvailable();

}
