/*
 * Maps an integer to a UniversalTagType constant. The numbers match ASN.1 universal tag numbers,
 * for example 1 BOOLEAN, 2 INTEGER, 16 SEQUENCE and 17 SET.
 */
package unnamed;

public final class ValueTypeLookup {

    // Returns the corresponding type based on the given ID.
    public static UniversalTagType forId(final int i) {
        // Switch statement to match the given ID against supported values.
        switch (i) {
          case 1:
            return BooleanTag.TYPE;
          case 2:
            return IntegerTag.TYPE;
          case 3:
            return BitStringTag.TYPE;
          case 4:
            return OctetStringTag.TYPE;
          case 5:
            return NullTag.TYPE;
          case 6:
            return ObjectIdentifierTag.TYPE;
          case 7:
            return ObjectDescriptorTag.TYPE;
          case 8:
            return ExternalTag.TYPE;
          case 10:
            return EnumeratedTag.TYPE;
          case 12:
            return Utf8StringTag.TYPE;
          case 13:
            return RelativeOidTag.TYPE;
          case 16:
            return SequenceTag.TYPE;
          case 17:
            return SetTag.TYPE;
          case 18:
            return NumericStringTag.TYPE;
          case 19:
            return PrintableStringTag.TYPE;
          case 20:
            return T61StringTag.TYPE;
          case 21:
            return VideotexStringTag.TYPE;
          case 22:
            return Ia5StringTag.TYPE;
          case 23:
            return UtcTimeTag.TYPE;
          case 24:
            return GeneralizedTimeTag.TYPE;
          case 25:
            return GraphicStringTag.TYPE;
          case 26:
            return VisibleStringTag.TYPE;
          case 27:
            return GeneralStringTag.TYPE;
          case 28:
            return UniversalStringTag.TYPE;
          case 30:
            return BmpStringTag.TYPE;
          // Returns null rather than throwing for any number without a case, such as 0, 9, 11, 14,
          // 15, 29, negatives or anything above 30, so callers must handle null.
          default:
            return null;
        }
    }
}
