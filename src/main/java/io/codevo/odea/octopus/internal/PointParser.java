/*
 * Parses two integer parts into a Point2, falling back to (0, 0) on any parse or index failure,
 * the same value defaultValue() returns.
 */
package io.codevo.odea.octopus.internal;

import androidx.annotation.NonNull;

import unnamed.PointLike;

public final class PointParser extends Parsers.AbstractParser {

    @NonNull
    @Override
    public final Object parseParts(@NonNull String[] parts) {
        Point2 point2;
        try {
            point2 = new Point2(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        } catch (Exception ex) {
            point2 = new Point2(0, 0);
        }
        return point2;
    }

    @NonNull
    @Override
    public final Object defaultValue() {
        return new Point2(0, 0);
    }

    /**
     * Integer point exposed through PointLike as floats. isNonZero() is false only at the origin,
     * which is also the fallback, so a parsed "0 0" and a failed parse look the same.
     */
    public static final class Point2 implements PointLike {

        public final int x;
        public final int y;

        public Point2(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public final float getX() {
            return x;
        }

        @Override
        public final float getY() {
            return y;
        }

        @Override
        public final boolean isNonZero() {
            return x != 0 || y != 0;
        }
    }
}
