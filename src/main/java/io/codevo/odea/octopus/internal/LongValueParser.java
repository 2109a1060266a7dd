/*
 * Parses the first part as a long and falls back to the value given at construction.
 */
package io.codevo.odea.octopus.internal;

public final class LongValueParser extends Parser.AbstractParser {

    public final Long value;

    public LongValueParser(Long value) {
        this.value = value;
    }

    @Override
    public final Object parseParts(String[] parts) {
        try {
            // Catching Exception covers an empty array and non-numeric text alike: ["42"] gives
            // 42, while ["x"] or [] gives the fallback.
            return Long.parseLong(parts[0]);
        } catch (Exception ex) {
            return value;
        }
    }

    @Override
    public final Object defaultValue() {
        return value;
    }
}
