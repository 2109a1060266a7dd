package com.dratelix.odeabank.dokaTrust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow;
import com.dratelix.odeabank.R;
import com.dratelix.odeabank.start.Played;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.dokatrust.DokaTrustServer;
import unnamed.SecurePrefs;
import unnamed.TsConfirmationBottomSheet;

/**
 * Plays JavaScript against the DokaTrust module, which FortyEighthPackage creates; the SDK talks
 * gRPC over TLS to the stand-in DokaTrust server on port 443 of a loopback address (setNetwork).
 */
@RunWith(RobolectricTestRunner.class)
public class DokaTrustTest {
    private static final String HOST = "127.0.0.2";
    private DokaTrustServer server;
    private Played js;
    private final List<String> printed = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = new DokaTrustServer(443, HOST, "ayse", "1234", "654321");
        SecurePrefs.instance = null;
        DTPersistentConnectionFlow.instance = null;
        js = new Played();
    }

    @After
    public void stop() {
        if (DTPersistentConnectionFlow.instance != null) {
            DTPersistentConnectionFlow.instance.getSigner().getChannel().disconnect();
        }
        server.stop();
    }

    /** Plays the lines, then waits (in real time, running the main thread) until a printed line holds the text. */
    private String await(String text, String... lines) throws Exception {
        printed.addAll(js.play(lines));
        for (long end = System.currentTimeMillis() + 45000; System.currentTimeMillis() < end; ) {
            for (int i = 0; i < printed.size(); i++) {
                String line = printed.get(i);
                if (line.contains(text)) {
                    printed.subList(0, i + 1).clear();
                    return line;
                }
            }
            Thread.sleep(100);
            printed.addAll(js.play());
        }
        throw new AssertionError("no \"" + text + "\" in " + printed + "\nserver: " + server);
    }

    private void activate() throws Exception {
        await("activationOtpCanBeRequested", "DokaTrust.setNetwork(\"" + HOST + "\")", "DokaTrust.start(\"session-1\")",
                "DokaTrust.onListenerRegistered()", "DokaTrust.getActivatedBy(\"ayse\", \"1234\", \"\", {\"channel\": \"mobile\"})");
        server.confirmOtp("ayse", "654321");
        await("activationSuccessfull");
        await("loginAvailability");
    }

    @Test
    public void startReportsThatActivationIsAvailableOnceJsListens() throws Exception {
        assertTrue(await("resolve", "DokaTrust.setNetwork(\"" + HOST + "\")", "DokaTrust.start(\"session-1\")").contains("Başarıyla başlatıldı"));
        String availability = await("activationAvailability", "DokaTrust.onListenerRegistered()");
        assertTrue(availability, availability.contains("\"available\":true"));
    }

    @Test
    public void getIsActivatedIsFalseBeforeActivation() throws Exception {
        await("resolve", "DokaTrust.start(\"session-1\")");
        assertTrue(await("resolve", "DokaTrust.getIsActivated()").contains("false"));
    }

    @Test
    public void getActivatedByOffersTheOtpThenActivatesAndConnects() throws Exception {
        String offer = await("activationOtpCanBeRequested", "DokaTrust.setNetwork(\"" + HOST + "\")", "DokaTrust.start(\"session-1\")",
                "DokaTrust.onListenerRegistered()", "DokaTrust.getActivatedBy(\"ayse\", \"1234\", \"\", {})");
        assertTrue(offer, offer.contains("\"userId\":\"U-ayse\"") && offer.contains("\"activationId\":\"A-"));
        server.confirmOtp("ayse", "654321");
        await("activationSuccessfull");
        assertTrue(await("loginAvailability").contains("\"available\":true"));
        assertTrue(await("resolve", "DokaTrust.getIsActivated()").contains("true"));
        assertTrue(server.toString(), server.toString().contains("stream open"));
    }

    @Test
    public void getActivatedByWithAWrongPasswordFails() throws Exception {
        String failed = await("activationFailed", "DokaTrust.setNetwork(\"" + HOST + "\")", "DokaTrust.start(\"session-1\")",
                "DokaTrust.getActivatedBy(\"ayse\", \"4321\", \"\", {})");
        assertTrue(failed, failed.contains("\"reasonCode\":\"8\""));
    }

    @Test
    public void anActivationTheServerClosesFailsAndANewOneCanStart() throws Exception {
        String offer = "DokaTrust.getActivatedBy(\"ayse\", \"1234\", \"\", {})";
        await("activationOtpCanBeRequested", "DokaTrust.setNetwork(\"" + HOST + "\")", "DokaTrust.start(\"session-1\")", offer);
        server.dropActivation("ayse");
        assertTrue(await("activationFailed").contains("\"reasonCode\":\"0\""));
        await("activationOtpCanBeRequested", offer);
        await("activationFailed", "DokaTrust.cancelCurrentActivationProcess()");
    }

    @Test
    public void startLoginByAnswersTheLoginChallenge() throws Exception {
        activate();
        String login = await("loginSuccessfullWithData", "DokaTrust.startLoginBy(\"1234\", {\"channel\": \"mobile\"})");
        assertTrue(login, login.contains("\"sessionId\"") && login.contains("\"isAllowed\":\"true\""));
        assertTrue(server.toString().contains("login ayse with {channel=mobile}"));
    }

    @Test
    public void aSigningChallengeIsShownThenSignedOrCancelled() throws Exception {
        activate();
        server.sendSigningChallenge("ayse", "Transfer", "1,250.00 TRY");
        await("signingWillDisplay");
        TsConfirmationBottomSheet sheet = shownSheet(null);
        assertEquals(sheet.getString(R.string.transaction_signing_title), sheet.tvTsHeader.getText().toString());
        sheet.btnConfirm.performClick();
        await("signingSuccessfull\"");
        assertTrue(server.toString().contains("signed C-"));

        server.sendSigningChallenge("ayse", "Transfer", "99.00 TRY");
        await("signingWillDisplay");
        shownSheet(sheet).ivClose.performClick();
        await("signingDidHide");
        // the cancel reaches the server on its own stream, after the sheet has told JS
        for (long end = System.currentTimeMillis() + 5000; !server.toString().contains("cancelled C-") && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(server.toString(), server.toString().contains("cancelled C-"));
    }

    @Test
    public void removeActivationDeactivatesTheDevice() throws Exception {
        activate();
        // JS learns that the activation ended once the device has handled the server's answer
        await("activationEndedDeliberatelyNotification", "DokaTrust.removeActivation()");
        assertTrue(server.toString(), server.toString().contains("DEACTIVATION_SUCCESSFUL"));
        assertTrue(await("resolve", "DokaTrust.getIsActivated()").contains("false"));
    }

    /** The signing sheet on screen (another than the one given). */
    private TsConfirmationBottomSheet shownSheet(TsConfirmationBottomSheet before) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
            TsConfirmationBottomSheet sheet = (TsConfirmationBottomSheet) ((FragmentActivity) js.host.activity)
                    .getSupportFragmentManager().findFragmentByTag("TsConfirmationBottomSheet");
            if (sheet != null && sheet != before && sheet.getView() != null && sheet.btnConfirm.getVisibility() == View.VISIBLE) {
                return sheet;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no signing sheet shown");
    }
}
