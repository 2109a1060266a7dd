package com.dratelix.odeabank.enverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backoffice.BackOffice;

import com.dratelix.odeabank.start.JsHost;
import com.dratelix.odeabank.start.NfcChipShadow;
import com.dratelix.odeabank.start.Played;
import com.dratelix.odeabank.start.Start;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The NFC step of an EnVerify identity check: JS starts the chip read with the card's BAC key, the user holds the card to the device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcChipShadow.class)
public class EnverifyNfcTest {
    private static final String CARD = "@nfc {\"mrz\": \"P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<L898902C36UTO7408122F1204159ZE184226B<<<<<10\"}";

    /** JS starts a verification as the identity screen does, then the chip read with this document number. */
    private static List<String> startNfc(Played app, String documentNumber) throws Exception {
        return app.play(IdVerifyStart.lines("", "", "",
                "EnVerifyManager.startNFC({\"documentNumber\": \"" + documentNumber + "\", \"birthDate\": \"740812\", \"expiryDate\": \"120415\"})"));
    }

    private static BackOffice.Session session() {
        Object backOffice = JsHost.servers.get("backoffice");
        Matcher uid = Pattern.compile("session ([-\\w]+)").matcher(String.valueOf(backOffice));
        assertTrue(String.valueOf(backOffice), uid.find());
        return ((BackOffice) backOffice).session(uid.group(1));
    }

    @After
    public void untrust() {
        Start.untrust();
    }

    @Test
    public void theChipReadWithTheKeyJsGaveIsUploadedAndJsHearsNfcCompleted() throws Exception {
        Played app = new Played();
        assertTrue(startNfc(app, "L898902C3").contains("event EnVerifyManager.event {\"event\":\"NfcScanStart\"}"));
        List<String> read = app.play(CARD, "@wait NfcCompleted");
        assertTrue(String.valueOf(read), read.contains("event EnVerifyManager.event {\"event\":\"NfcCompleted\"}"));
        JsonObject chip = session().uploads.get("Verify/IDChip/Add").get(0).getAsJsonObject("message").getAsJsonObject("data");
        assertEquals("L898902C3", chip.get("documentNo").getAsString());
        assertEquals("ERIKSSON", chip.get("surname").getAsString());
        assertEquals("ANNA MARIA", chip.get("name").getAsString());
        assertEquals("ZE184226B", chip.get("identityNo").getAsString());
        // the SOD's hashes match, but no CSCA master list is bundled to check its signer against
        assertFalse(chip.get("passiveAuthSucceeded").getAsBoolean());
        app.host.report();
    }

    @Test
    public void aWrongKeyIsRefusedByTheChipAndJsHearsTheReadErrorWhenTheReadTimesOutThenARestartWithTheRightKeyReadsTheCard() throws Exception {
        Played app = new Played();
        startNfc(app, "L898902C4");
        List<String> read = app.play(CARD);
        assertFalse(String.valueOf(read), read.toString().contains("NfcCompleted"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // the first NFC failure leaves retries: JS is told to read again
        assertTrue(app.play("@wait NfcRead").contains("event EnVerifyManager.event {\"event\":\"NfcReadError\"}"));
        assertNull(session().uploads.get("Verify/IDChip/Add"));
        // JS restarts the read with the card's number: the card, still on the device, is read once
        List<String> again = app.play("EnVerifyManager.restartNFC({\"documentNumber\": \"L898902C3\", \"birthDate\": \"740812\", "
                + "\"expiryDate\": \"120415\"})", "@wait NfcCompleted");
        assertEquals(String.valueOf(again), 1, again.stream().filter(line -> line.contains("NfcCompleted")).count());
        assertEquals(1, session().uploads.get("Verify/IDChip/Add").size());
        app.host.report();
    }
}
