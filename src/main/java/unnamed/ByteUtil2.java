package unnamed;

/** A slot of the token as the status readers name it (OtpSlot under its other name). */
public final class ByteUtil2 extends OtpSlot {
}
