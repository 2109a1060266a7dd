/*
 * Holds a volatile instance slot and a string constant built from a byte array.
 */
package unnamed;

public final class LabelHolder {
    public static volatile LabelHolder instance;

    public static final String LABEL = new String(new byte[]{(byte) 25684, (byte) 76, (byte) 83});
}
