/*
 * Parses the first two parts as integers into an IntPair. Any failure, such as non-numeric text or
 * fewer than two parts, gives the same (5, 0) pair that defaultValue() returns.
 */
package io.codevo.odea.octopus.internal;

import androidx.annotation.NonNull;

public final class IntPairParser extends Parsers.AbstractParser {

    @NonNull
    @Override
    public final Object parseParts(String[] parts) {
        IntPair intPair;
        try {
            intPair = new IntPair(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        } catch (Exception ex) {
            intPair = new IntPair(5, 0);
        }
        return intPair;
    }

    @NonNull
    @Override
    public final Object defaultValue() {
        return new IntPair(5, 0);
    }
}
