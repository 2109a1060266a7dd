/*
 * Source of the current time as a long value.
 */
package unnamed;

public interface Clock2 {

    @Keep2
    long now();
}
