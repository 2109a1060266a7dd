package io.codevo.odea.octopus.internal;

/**
 * A parser that creates an {@link AccessStatus} from an integer value.
 * <p>
 * If the first part holds a valid integer, it is used as the status code. If the value is
 * invalid or not provided, a status with the code 8 is returned.
 */
public final class IntArgFactory extends ArgParsers.AbstractParser {
    @Override
    public final Object parseParts(String[] parts) {
        AccessStatus status;
        try {
            // Non-numeric text, an empty array or a null array all end in the catch and give code
            // 8.
            status = new AccessStatus(Integer.parseInt(parts[0]));
        } catch (Exception e) {
            status = new AccessStatus(8);
        }
        return status;
    }

    @Override
    public final Object defaultValue() {
        // Used when no parts are given; it matches the code used for unparsable input.
        return new AccessStatus(8);
    }
}
