/*
 * Gathers static helpers that hold no shared state and can be called in any order: an int binomial
 * coefficient and a counting routine built on it, React Native bridge readers that copy
 * ReadableArray and ReadableMap into plain Java values, index and range checks that throw
 * IndexOutOfBoundsException with formatted messages, a fatal-error rethrow, class lookup,
 * recursive file deletion and quiet closing. Eleven ProtectedValue constants and a shared INSTANCE
 * are created once when the class initializes. INSTANCE also serves as a ValueSupplier2 whose
 * get() returns the result of a delegated call.
 */
package unnamed;

import android.content.Context;

import com.facebook.react.bridge.JSApplicationCausedNativeException;
import com.facebook.react.bridge.NoSuchKeyException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.io.Closeable;
import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class GeneralUtils2 implements ValueSupplier2 {
    public static final ProtectedValue encodedValue1;
    public static final ProtectedValue encodedValue2;
    public static final ProtectedValue encodedValue3;
    public static final ProtectedValue encodedValue4;
    public static final ProtectedValue encodedValue5;
    public static final ProtectedValue encodedValue6;
    public static final ProtectedValue encodedValue7;
    public static final ProtectedValue encodedValue8;
    public static final ProtectedValue encodedValue9;
    public static final ProtectedValue encodedValue10;
    public static final ProtectedValue encodedValue11;
    public static final GeneralUtils2 INSTANCE;
    /**
     * Mutable static flag, false by default; no method of this class reads or writes it.
     */
    public static boolean enabled;

    static {
        // INSTANCE is assigned before the ProtectedValue fields within this one-time class
        // initializer, and each value is built from a fixed string and the argument 0.
        INSTANCE = new GeneralUtils2();
        encodedValue1 = new ProtectedValue("Zh8oWEa64uT1j9UkOr4=", 0);
        encodedValue2 = new ProtectedValue("OdOQXRl2WuGqQ20ha2g=", 0);
        encodedValue3 = new ProtectedValue("4+/FEMNKD6xwfzhhvVk=", 0);
        encodedValue4 = new ProtectedValue("Kj7frQqbFRG5rjPZcp266rA3fRgR7ijreOtp2yg=", 0);
        encodedValue5 = new ProtectedValue("barmBE0PLLj+Oj1AOBaZAPaLU7ZAeVBIOCpMeGm7VAgZf8gGhIYM2+VIOGQ5E4VU", 0);
        encodedValue6 = new ProtectedValue("cxvO+1O+BEfgizuqIquwq8g2bExSyg==", 0);
        encodedValue7 = new ProtectedValue("ji7Hfa6LDcEdvjYsw4uPPAULbcqE8TA0x+k=", 0);
        encodedValue8 = new ProtectedValue("RbBi2GUVqGTWIJWrCgQdlOWV0XM=", 0);
        encodedValue9 = new ProtectedValue("YxOp90O2Y0vwg1yUNqnSjPg+C0BCwg==", 0);
        encodedValue10 = new ProtectedValue("u5XbcZswEc0oBTQU6Cm5JjCwdMaqTiw46lRtBw==", 0);
        encodedValue11 = new ProtectedValue("jyYpJq+D45octtNCy4NA", 0);
    }

    /**
     * Computes C(n, k) with j set to the smaller of k and n-k and temp to the larger. It
     * multiplies n, n-1, …, temp+1 into num and divides by 1, 2, …, j as it goes, finishing any
     * remaining divisions afterward. Each division is exact because a product of t consecutive
     * integers is divisible by t!. Example: binomial(5, 2) gives temp 3 and j 2; i=5 makes num 5,
     * i=4 makes 20/2=10, and the result is 10. binomial(3, 0) multiplies nothing and returns 1.
     * The running product must stay within int range.
     */
    public static int binomial(int n, int k) {
        int temp;
        int i = n;
        int j = k;
        if (i - j > j) {
            temp = i - j;
        } else {
            temp = j;
            j = i - j;
        }
        int divisor = 1;
        int num = 1;
        while (i > temp) {
            int factor = i;
            num *= factor;
            if (divisor <= j) {
                num /= divisor;
                divisor++;
            }
            i--;
        }
        while (divisor <= j) {
            num /= divisor;
            divisor++;
        }
        return num;
    }

    /**
     * Only NoSuchKeyException is translated into JSApplicationCausedNativeException carrying the
     * caller's message; any other exception from getInt propagates unchanged.
     */
    public static int getIntOrThrow(String keyName, String errorMessage, ReadableMap data) {
        try {
            return data.getInt(keyName);
        } catch (NoSuchKeyException e) {
            throw new JSApplicationCausedNativeException(errorMessage);
        }
    }

    /**
     * Loops over every bucket except the last. For bucket i it tries each value from 1 to
     * cellCounts[i]-1, with summedRemaining as the running total minus that value and coins as the
     * number of buckets from i on. It adds C(summedRemaining-1, coins-2) minus the corrections
     * below. An empty array makes buckets -1 and returns 0.
     */
    public static int countArrangements(int maxWidth, int[] cellCounts, boolean noNarrow) {
        int summed = 0;

        for (int next : cellCounts) summed = summed + next;
        int buckets = cellCounts.length - 1;
        int bucketsUsed = 0;
        int validArrangements = 0;
        for (int i = 0; i < buckets; i++) {
            int flag = 1 << i;
            bucketsUsed = bucketsUsed | flag;
            int each = 1;
            while (each < cellCounts[i]) {
                int summedRemaining = summed - each;
                int coins = cellCounts.length - i;
                int thisArrangements = binomial(summedRemaining - 1, coins - 2);
                if (noNarrow) {
                    // Bit i is set during the first try of bucket i and cleared after it. The
                    // noNarrow subtraction therefore needs every bit clear, which never holds on a
                    // bucket's first try.
                    if ((bucketsUsed == 0) && (summedRemaining - (coins - 1) >= (coins - 1))) {
                        thisArrangements = thisArrangements - binomial(summedRemaining - coins, coins - 2);
                    }
                }
                if (coins - 1 > 1) {
                    int minusSum = 0;
                    // With more than two buckets left, sums C(summedRemaining-j-1, coins-3) for j
                    // from summedRemaining-(coins-2) down to maxWidth+1. The range is empty when
                    // that start is at most maxWidth.
                    for (int j = summedRemaining - (coins - 2); j > maxWidth; j--) {
                        minusSum = minusSum + binomial(summedRemaining - j - 1, coins - 3);
                    }
                    thisArrangements = thisArrangements - ((buckets - i) * minusSum);
                } else if (summedRemaining > maxWidth) {
                    thisArrangements = thisArrangements - 1;
                }

                validArrangements = validArrangements + thisArrangements;
                each++;
                bucketsUsed = bucketsUsed & ~flag;
            }
            // After the loop, each equals cellCounts[i], or 1 if cellCounts[i] <= 1, and that
            // amount leaves the running total before the next bucket.
            summed = summed - each;
        }
        // Example: cellCounts {2, 3}, maxWidth 10, noNarrow false gives summed 5 and buckets 1.
        // The single try has summedRemaining 4 and coins 2, adding C(3, 0)=1 with no subtraction
        // since 4 <= 10, so the method returns 1.
        return validArrangements;
    }

    public static boolean isAtLeastTwo(int i) {
        return i >= 2;
    }

    public static int[] toIntArray(ReadableArray data) {
        // The array is sized from data.size() and filled index for index through getInt.
        int[] arr = new int[data.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = data.getInt(i);
        }
        return arr;
    }

    public static HashMap toIntHashMap(ReadableMap data) {
        ReadableMapKeySetIterator it = data.keySetIterator();
        // Raw HashMap holding each key of the map once, mapped to its getInt value.
        HashMap hashMap = new HashMap();
        while (it.hasNextKey()) {
            String next = it.nextKey();
            hashMap.put(next, data.getInt(next));

        }
        return hashMap;
    }

    /**
     * VirtualMachineError, ThreadDeath and LinkageError are rethrown with their own type. Any
     * other Throwable returns normally, so a catch block can call this first and then handle the
     * rest.
     */
    public static void rethrowFatal(Throwable th) {
        if (th instanceof VirtualMachineError) {
            throw ((VirtualMachineError) th);
        } else if (th instanceof ThreadDeath) {
            throw ((ThreadDeath) th);
        } else if (th instanceof LinkageError) {
            throw ((LinkageError) th);
        }
    }

    public static final Class loadClassOrNull(ClassLoader classLoader, String fqName) {
        ParamChecks.checkNotNull(classLoader, "<this>");
        ParamChecks.checkNotNull(fqName, "fqName");
        try {
            // The false argument loads the class without running its static initializers. A
            // missing class yields null instead of an exception.
            return Class.forName(fqName, false, classLoader);
        } catch (ClassNotFoundException ignored) {
            return null;
        }
    }

    public static void checkElementIndex(int index, int size) {
        String badElementIndex;
        // Valid element indexes are 0 to size-1. A negative index is reported first, even when
        // size is negative; otherwise a negative size raises IllegalArgumentException. Example:
        // index 5 with size 5 gets the "must be less than size" message.
        if (index < 0 || index >= size) {
            if (index < 0) {
                badElementIndex = Checks.format("%s (%s) must not be negative", "index", index);
            } else if (size >= 0) {
                badElementIndex = Checks.format("%s (%s) must be less than size (%s)", "index", index, size);
            } else {
                throw new IllegalArgumentException(StringSlicer.join("negative size: ", size));
            }
            throw new IndexOutOfBoundsException(badElementIndex);
        }
    }

    /**
     * Same checks and messages as checkElementIndex.
     */
    public static void checkElementIndexAlt(int index, int size) {
        String badElementIndex;
        if (index < 0 || index >= size) {
            if (index < 0) {
                badElementIndex = Checks.format("%s (%s) must not be negative", "index", index);
            } else if (size >= 0) {
                badElementIndex = Checks.format("%s (%s) must be less than size (%s)", "index", index, size);
            } else {
                throw new IllegalArgumentException(StringSlicer.join("negative size: ", size));
            }
            throw new IndexOutOfBoundsException(badElementIndex);
        }
    }

    public static void checkPositionIndex(int index, int size) {
        // Position indexes run from 0 to size inclusive: with size 5, index 5 passes and 6 fails.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(positionIndexMessage(index, size, "index"));
        }
    }

    /**
     * Same check as checkPositionIndex, with the message from positionIndexMessageAlt.
     */
    public static void checkPositionIndexAlt(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(positionIndexMessageAlt(index, size, "index"));
        }
    }

    public static void checkRangeBounds(int start, int end, int size) {
        String str;
        // Accepts 0 <= start <= end <= size. The message follows the first failure: start outside
        // 0..size, then end outside 0..size, else end before start. For example, start 3, end 2,
        // size 5 reports end before start.
        if (!((start >= 0) && (end >= start)) || (end > size)) {
            if ((start < 0) || (start > size)) {
                str = positionIndexMessage(start, size, "start index");
            } else if ((end < 0) || (end > size)) {
                str = positionIndexMessage(end, size, "end index");
            } else {
                str = Checks.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(str);
        }
    }

    /**
     * Same rule as checkRangeBounds, with messages from positionIndexMessageAlt.
     */
    public static void checkRangeBoundsAlt(int start, int end, int size) {
        String str;
        if (!((start >= 0) && (end >= start)) || (end > size)) {
            if ((start < 0) || (start > size)) {
                str = positionIndexMessageAlt(start, size, "start index");
            } else if ((end < 0) || (end > size)) {
                str = positionIndexMessageAlt(end, size, "end index");
            } else {
                str = Checks.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(str);
        }
    }

    /**
     * Only builds the text for an index already known to be out of range; a negative size throws
     * IllegalArgumentException instead.
     */
    public static String positionIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return Checks.format("%s (%s) must not be negative", desc, index);
        } else if (size >= 0) {
            return Checks.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        } else {
            throw new IllegalArgumentException(StringSlicer.join("negative size: ", size));
        }
    }

    /**
     * Same text as positionIndexMessage.
     */
    public static String positionIndexMessageAlt(int index, int size, String desc) {
        if (index < 0) {
            return Checks.format("%s (%s) must not be negative", desc, index);
        } else if (size >= 0) {
            return Checks.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        } else {
            throw new IllegalArgumentException(StringSlicer.join("negative size: ", size));
        }
    }

    /**
     * Removes the FV, SL and SLX entries under the app files directory when present. Any exception
     * ends the attempt silently, so entries after a failing one stay.
     */
    public static void clearLegacyFiles(Context context) {
        try {
            File oldFileReceiver = new File(context.getFilesDir(), "FV");
            if (oldFileReceiver.exists()) {
                deleteRecursively(oldFileReceiver);
            }
            File oldFileSender = new File(context.getFilesDir(), "SL");
            if (oldFileSender.exists()) {
                deleteRecursively(oldFileSender);
            }
            File oldFileSender2 = new File(context.getFilesDir(), "SLX");
            if (oldFileSender2.exists()) {
                deleteRecursively(oldFileSender2);
            }
        } catch (final Exception e) {
            // Ignore
        }
    }

    /**
     * Children are deleted before their directory because File.delete removes a directory only
     * when it is empty.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * A null argument does nothing, and every Throwable from close, Errors included, is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
            // Squelch exceptions thrown while closing
        }
    }

    @Override
    public Object get() {
        // Reading ListHolder.values initializes ListHolder's class, if not yet done, before the
        // call whose result get() returns.
        List values = ListHolder.values;
        return com.google.android.gms.internal.measurement.k1.b.zza().t();
    }
}
