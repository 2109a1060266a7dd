package com.dratelix.odeabank.ocr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import unnamed.IbanValidator;

/** The rules LivePreviewActivity reads each recognized text block by (IbanValidator.findIbanMatches). */
public class IbanMatchesTest {
    static final String IBAN = "TR\\d{24}";

    @Test
    public void ibanModesKeepOnlyMatchesThatPassTheMod97Check() {
        assertEquals(Collections.singletonList("TR330006100519786457841326"),
                IbanValidator.findIbanMatches(2, "IBAN: tr33 0006 1005 1978 6457 8413 26\nName", IBAN));
        assertEquals(Collections.emptyList(), IbanValidator.findIbanMatches(2, "TR33 0006 1005 1978 6457 8413 27", IBAN));
        // A letter O is read as the digit 0 before the check.
        assertEquals(Collections.singletonList("TR330006100519786457841326"),
                IbanValidator.findIbanMatches(2, "TR33 OOO6 1005 1978 6457 8413 26", "TR[0-9O]{24}"));
    }

    @Test
    public void mode3JoinsTheLinesAndMode2KeepsThemApart() {
        String twoLines = "TR33 0006 1005 1978\n6457 8413 26";
        assertEquals(Collections.singletonList("TR330006100519786457841326"), IbanValidator.findIbanMatches(3, twoLines, IBAN));
        assertEquals(Collections.emptyList(), IbanValidator.findIbanMatches(2, twoLines, IBAN));
    }

    @Test
    public void cardNumberModeGivesTheMatchesAsReadAndOtherModesNone() {
        String card = "  4111 1111 1111 1111  12/28 ";
        assertEquals(Arrays.asList("4111 1111 1111 1111"), IbanValidator.findIbanMatches(1, card, "\\d{4} \\d{4} \\d{4} \\d{4}"));
        assertEquals(Collections.emptyList(), IbanValidator.findIbanMatches(4, card, "\\d{4} \\d{4} \\d{4} \\d{4}"));
    }
}
