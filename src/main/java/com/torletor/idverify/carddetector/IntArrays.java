/*
 * Holds the numbers 1 to 8 and returns leading slices of them as new arrays, along with a
 * decrement that throws NullPointerException on zero.
 */
package com.torletor.idverify.carddetector;

public final class IntArrays {
    public static final int[] values = {1, 2, 3, 4, 5, 6, 7, 8};

    public static int minusOne(int i) {
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }

    public static int[] copyPrefix(int i) {
        int[] result = new int[i];
        System.arraycopy(values, 0, result, 0, i);
        return result;
    }
}
