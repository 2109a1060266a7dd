package com.dratelix.odeabank.enverify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratelix.odeabank.start.JsHost;
import com.dratelix.odeabank.start.Played;
import com.dratelix.odeabank.start.Start;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** EnVerify's OCR step: the camera of the identity screen sees an identity card's front, then its back. */
@RunWith(RobolectricTestRunner.class)
public class EnverifyOcrTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void untrust() {
        Start.untrust();
    }

    /** JS starts the verification and its OCR step; the camera sees the front, then a back with these MRZ lines. */
    private List<String> scan(Played app, String... back) throws Exception {
        File front = folder.newFile("front.png"), backFile = folder.newFile("back.png");
        ImageIO.write(IdCardImages.card(IdCardImages.FRONT), "png", front);
        ImageIO.write(IdCardImages.card(back), "png", backFile);
        return app.play(IdVerifyStart.lines("", "", "", "EnVerifyManager.startOCR()",
                "@analyze " + front, "@wait AdjustTransactionStartEvent", "@analyze " + front, "@sleep 5", "@analyze " + front,
                "@analyze " + backFile, "@analyze " + backFile, "@sleep 3", "@analyze " + backFile, "@analyze " + backFile));
    }

    @Test
    public void theCardReadGoesToTheBackOfficeAndToJs() throws Exception {
        Played app = new Played();
        List<String> printed = scan(app, IdCardImages.back(null));
        printed.addAll(app.play("@sleep 2", "@wait OcrDataUpdated"));
        String data = null;
        for (String line : printed) {
            if (line.startsWith("event EnVerifyManager.event {\"data\"") && line.contains("OcrDataUpdated")) data = line;
        }
        assertTrue(String.valueOf(printed), data != null);
        for (String field : new String[]{"\"identityNo\":\"12345678950\"", "\"name\":\"AYSE\"", "\"surname\":\"YILMAZ\"",
                "\"documentNo\":\"A12B34567\"", "\"gender\":\"F\"", "\"nationality\":\"TUR\""}) {
            assertTrue(data, data.contains(field));
        }
        assertTrue(String.valueOf(JsHost.servers.get("backoffice")).contains("Verify/IDDoc/Add"));
        app.host.report();
    }

    @Test
    public void aBackWhoseDocumentNumberCheckDigitFailsIsNotTaken() throws Exception {
        Played app = new Played();
        String[] back = IdCardImages.back(null);
        back[0] = back[0].replace("A12B345675", "A12B345674");
        List<String> printed = scan(app, back);
        assertTrue(String.valueOf(printed), printed.contains("event EnVerifyManager.event {\"event\":\"AdjustTransactionStartEvent\"}"));
        assertFalse(String.valueOf(printed), String.valueOf(printed).contains("OcrDataUpdated"));
        assertFalse(String.valueOf(JsHost.servers.get("backoffice")).contains("Verify/IDDoc/Add"));
        app.host.report();
    }
}
