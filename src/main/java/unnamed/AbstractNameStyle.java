/*
 * Gives default distinguished-name behaviour to name styles: an order-independent hash, parsing of
 * attribute value strings, and equality that pairs off RDNs between two names. getKind combines
 * each attribute identifier's hash with hashName of its value using XOR. isAssignable picks a scan
 * direction, then has removeMatchingRdn consume one matching RDN from the second name for each RDN
 * of the first. The matching test (matchRdn) and value creation (createValue) are the overridable
 * steps.
 */
package unnamed;

import io.codevo.odea.sealmfa.ParsingException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class AbstractNameStyle implements SymbolTable
{
    /**
     * Makes a shallow copy: keys and values are shared with the source, and only the table itself
     * is new.
     */
    public static Hashtable cloneHashtable(Hashtable table)
    {
        Hashtable copy = new Hashtable();
        Enumeration keys = table.keys();
        while (keys.hasMoreElements())
        {
            Object key = keys.nextElement();
            copy.put(key, table.get(key));
        }

        return copy;
    }


    @Override
    public int getKind(DistinguishedName x) {
        // XOR makes the result independent of RDN order. An identical type-and-value pair seen
        // twice cancels to 0. Multi-valued RDNs add every value, while single-valued ones add only
        // getFirst().
        RelativeName[] rdns = x.getParts();
        int hash = 0;
        for (int i = 0; i != rdns.length; i++) {
            if (rdns[i].isMultiValued()) {
                DualFieldSequence[] values = rdns[i].getValues();
                for (int j = 0; j != values.length; j++) {
                    hash = hash ^ values[j].getIdentifier().hashCode() ^ this.hashName(values[j].getParameters());
                }
            } else {
                hash = hash ^ rdns[i].getFirst().getIdentifier().hashCode() ^ this.hashName(rdns[i].getFirst().getParameters());
            }
        }
        return hash;
    }

    @Override
    public SequenceElementB findField(SequenceElementA fieldType, String x) {
        // A leading '#' sends the text to createPrimitive from offset 1, skipping the marker. An
        // IOException is rethrown as ParsingException naming the field type's id.
        if (x.length() != 0 && x.charAt(0) == '#') {
            try {
                return NameValueUtils.createPrimitive(x,1);
            } catch (IOException e) {
                 throw new ParsingException("can't recode value for oid " + fieldType.getId());
            }
        } else {
            // Only one leading backslash is removed. An empty string skips both branches and goes
            // to createValue unchanged.
            if (x.length() != 0 && x.charAt(0) == '\\') {
                x = x.substring(1);
            }
            return createValue(fieldType, x);
        }
    }

    @Override
    public boolean isAssignable(DistinguishedName fromValue, DistinguishedName toValue) {
        // Names of different sizes never match. Index 0 is read below, so both names must have at
        // least one RDN.
        if (fromValue.size() != toValue.size()) {
            return false;
        }
        RelativeName[] subjRdns = fromValue.getParts();
        RelativeName[] fromBytes = toValue.getParts();

        DualFieldSequence firstSubject = subjRdns[0].getFirst();
        DualFieldSequence firstAssertion = fromBytes[0].getFirst();
        boolean foundMatch = false;
        if (firstSubject != null && firstAssertion != null) {
            // When the first attribute types differ, foundMatch becomes true and removeMatchingRdn
            // scans from the end, treating the second name as stored in reverse order.
            foundMatch = !(firstSubject.getIdentifier().sameAs(firstAssertion.getIdentifier()));
        }
        for (int i = 0; i != subjRdns.length; i++) {
            RelativeName rdn = subjRdns[i];
            // Each subject RDN must claim a distinct RDN from fromBytes. One failure ends the
            // check with false.
            if (!this.removeMatchingRdn(foundMatch, rdn, fromBytes)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Nulls the first matching entry so it cannot be matched again. forward=true scans from the
     * last index down to 0. It returns false when no non-null entry matches.
     */
    public final boolean removeMatchingRdn(boolean forward, RelativeName toMatch, RelativeName[] from) {
        if (forward) {
            for (int i = from.length - 1; i >= 0; i--) {
                RelativeName rdn = from[i];
                if (rdn != null && matchRdn(toMatch, rdn)) {
                    from[i] = null;
                    return true;
                }
            }
        } else {
            for (int i = 0; i != from.length; i++) {
                RelativeName rdn = from[i];
                if (rdn != null && matchRdn(toMatch, rdn)) {
                    from[i] = null;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Override point for RDN comparison. The default defers to NameValueUtils.rdnEquals.
     */
    public boolean matchRdn(RelativeName subjectRdn, RelativeName fromBytesRdn) {
        return NameValueUtils.rdnEquals(subjectRdn, fromBytesRdn);
    }

    /**
     * The default ignores fieldType and wraps the raw text in a StringValue.
     */
    public SequenceElementB createValue(SequenceElementA fieldType, String valueStr) {
        return new StringValue(valueStr);
    }

    /**
     * Hashes the canonicalized string form of the value, so getKind gives equal hashes to values
     * whose canonical strings are equal.
     */
    public final int hashName(SequenceElementB valueSeq) {
        return NameValueUtils.canonicalize(NameValueUtils.valueToString(valueSeq)).hashCode();
    }


}
