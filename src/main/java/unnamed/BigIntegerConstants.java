/*
 * Shares BigInteger values for zero, one and two as implicitly static final interface fields;
 * initialized is assigned first, from a method that only builds local values and returns true.
 */
package unnamed;

import java.math.BigInteger;

public interface BigIntegerConstants {
    static final boolean initialized = initialize();

    static final BigInteger zero  = BigInteger.valueOf( 0L );
    static final BigInteger one   = BigInteger.valueOf( 1L );
    static final BigInteger two   = BigInteger.valueOf( 2L );


    static boolean initialize() {
        BigInteger three = BigInteger.valueOf( 3L );
        BigInteger four  = BigInteger.valueOf( 4L );
        BigInteger eight = BigInteger.valueOf( 8L );

        return true;
    }

}
