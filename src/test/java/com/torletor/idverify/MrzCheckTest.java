package com.torletor.idverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torletor.idverify.models.CustomerIdentityDoc;
import com.torletor.idverify.utils.MrzUtils;

import org.junit.Test;

/** MRZ reading of a TD1 ID card through CustomerIdentityDoc's field checks. */
public class MrzCheckTest {
    // TD1 lines: document A12B34567 (check 5), born 900101 (check 1), female, expires 300101 (check 9), Turkish;
    // LINE2 lacks its last character, the composite check digit
    static final String LINE1 = "I<TURA12B345675<<<<<<<<<<<<<<<";
    static final String LINE2 = "9001011F3001019TUR<<<<<<<<<<<";
    static final String LINE3 = "YILMAZ<<AYSE<NUR<<<<<<<<<<<<<<";

    @Test
    public void td1LinesFillTheDocumentAndTheCompositeDigitMatches() {
        assertEquals('3', MrzUtils.calculateCheckDigit("520727"));
        CustomerIdentityDoc doc = new CustomerIdentityDoc();
        doc.initialize();
        doc.setIdType("I");
        assertTrue(doc.checkCountry(LINE1.substring(2, 5)));
        assertTrue(doc.checkIdDocNo(LINE1));
        assertTrue(doc.checkIdOptional1(LINE1.substring(15)));
        assertTrue(doc.checkBirthDay(LINE2.substring(0, 7)));
        assertTrue(doc.checkGender(LINE2.substring(7, 8)));
        assertTrue(doc.checkExpiryDay(LINE2.substring(8, 15)));
        assertTrue(doc.checkNationality(LINE2.substring(15, 18)));
        char composite = MrzUtils.calculateCheckDigit(doc.getDocumentNo() + doc.getCheckDigitDocumentNo()
                + doc.getOptionalData1() + "9001011" + "3001019" + LINE2.substring(18, 29));
        assertTrue(doc.checkIdOptional2(LINE2.substring(18, 29) + composite));
        assertTrue(doc.parseNameSurname(LINE3));
        assertTrue(doc.isIdLoaded());
        assertEquals("A12B34567", doc.getDocumentNo());
        assertEquals("TUR", doc.getIdIssuer());
        assertEquals("AYSE NUR", doc.getName());
        assertEquals("YILMAZ", doc.getSurname());
        assertEquals(composite, MrzUtils.calculateCheckDigit(doc.getMRZLinesForCheckDigit()));
    }

    @Test
    public void misreadDigitsAndUnknownCodesAreRejected() {
        CustomerIdentityDoc doc = new CustomerIdentityDoc();
        doc.initialize();
        assertFalse(doc.checkIdDocNo("I<TURA12B345674<<<<<<<<<<<<<<<"));
        assertFalse(doc.checkBirthDay("9001013"));
        assertTrue(doc.checkBirthDay("9OO1011"));
        assertEquals("900101", doc.getBirthday());
        assertFalse(doc.checkNationality("XQZ"));
        assertFalse(doc.checkNationality("<TU"));
        assertTrue(doc.checkNationality("D<<"));
        assertFalse(doc.parseNameSurname("YILMAZ<<<<<<<<"));
    }
}
