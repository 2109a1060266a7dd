package com.torletor.idverify;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.mlkit.vision.text.Text;
import com.torletor.idverify.carddetector.MrzParser;
import com.torletor.idverify.models.CustomerIdentityDoc;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.utils.MrzUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The back of a Turkish ID card read from ML Kit text by MrzParser.parseDocumentText. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MrzTextTest {
    // document A12B34567 (check 5), identity number 12345678950 (valid), born 900101, female, expires 300101
    static final String LINE1 = "I<TURA12B345675<12345678950<<<";
    static final String LINE2_BODY = "9001011F3001019TUR<<<<<<<<<<<";
    static final String LINE3 = "YILMAZ<<AYSE<<<<<<<<<<<<<<<<<<";

    private CustomerIdentityDoc doc;
    private VSession session;

    @Before
    public void setUp() {
        doc = CustomerIdentityDoc.getInstance();
        doc.initialize();
        doc.setIdType("I");
        doc.setIdIssuer("TUR");
        session = VSession.getInstance();
        session.setOcrMode(0);
    }

    private static Text.Line line(String s) {
        List<Point> corners = List.of(new Point(55, 330), new Point(600, 330), new Point(600, 360), new Point(55, 360));
        return new Text.Line(s, new Rect(55, 330, 600, 360), corners, "und", new Matrix(), Collections.emptyList(), 1f, 0f);
    }

    private static Text backOfCard() {
        String composite = String.valueOf(MrzUtils.calculateCheckDigit(LINE1.substring(5, 30)
                + LINE2_BODY.substring(0, 7) + LINE2_BODY.substring(8, 15) + LINE2_BODY.substring(18, 29)));
        List<Text.Line> lines = new ArrayList<>();
        lines.add(line(LINE1));
        lines.add(line(LINE2_BODY + composite));
        lines.add(line(LINE3));
        Text.TextBlock block = new Text.TextBlock("", new Rect(), Collections.emptyList(), "und", new Matrix(), lines);
        return new Text("", List.of(block));
    }

    @Test
    public void namesVotedOverTwoFramesLoadTheIdentityNumber() {
        assertEquals(3, MrzParser.parseDocumentText(backOfCard(), doc, session));
        assertEquals(1, MrzParser.parseDocumentText(backOfCard(), doc, session));
        assertEquals("12345678950", doc.getIdentityNo());
        assertEquals("A12B34567", doc.getDocumentNo());
        assertEquals("YILMAZ", doc.getSurname());
    }

    @Test
    public void anMrzNumberOtherThanTheFrontOneIsAMismatch() {
        doc.setFrontIdentityNo("10000000146");
        MrzParser.parseDocumentText(backOfCard(), doc, session);
        assertEquals(2, MrzParser.parseDocumentText(backOfCard(), doc, session));
    }
}
