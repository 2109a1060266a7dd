package unnamed;

import java.io.IOException;

public class StringValueFactory extends AbstractNameStyle
{
    @Override
    public ASN1Primitive2 createValue(final SequenceElementA sequenceElementA, String s) {
        // A leading '#' marks a hex-encoded value
        if (s.length() != 0 && s.charAt(0) == '#') {
            try {
                // Decoding starts at offset 1, so the '#' is not part of the hex.
                return this.decodeHexValue(s, 1);
            }
            catch (IOException ex) {
                throw new RuntimeException("can't recode value for oid " + sequenceElementA.getId());
            }
        }
        // A leading backslash is dropped, letting a literal value begin with '#'.
        if (s.length() != 0 && s.charAt(0) == '\\') {
            s = s.substring(1);
        }
        // Email and domain component become IA5 strings, date of birth a generalized time, and
        // country, serial, dnQualifier and telephone printable strings. Everything else becomes
        // UTF-8.
        if (!sequenceElementA.matches(NameStyleOids.EMAIL_ADDRESS) && !sequenceElementA.matches(NameStyleOids.DOMAIN_COMPONENT)) {
            if (sequenceElementA.matches(NameStyleOids.DATE_OF_BIRTH)) {
                return new GeneralizedTimeValue(s);
            }
            if (!sequenceElementA.matches(NameStyleOids.COUNTRY) && !sequenceElementA.matches(NameStyleOids.SERIAL_NUMBER) && !sequenceElementA.matches(NameStyleOids.DN_QUALIFIER) && !sequenceElementA.matches(NameStyleOids.TELEPHONE_NUMBER)) {
                return new Utf8StringValue(s);
            }
            return new PrintableStringValue(s);
        }
        return new Ia5StringValue(s);
    }
}
