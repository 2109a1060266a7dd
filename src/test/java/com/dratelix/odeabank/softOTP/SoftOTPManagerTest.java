package com.dratelix.odeabank.softOTP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dratelix.odeabank.start.Played;
import com.facebook.react.bridge.BaseJavaModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.OtpProvider;

/**
 * Plays JavaScript against SoftOtpManager as ThirtyFourthPackage(1) creates it. Each activation
 * syncs the token to a server time 10 s into a 30 s step, so the codes of one test share a step.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftOTPManagerTest {
    /** Serial ODB0000001, a 16-byte secret, a nonce and the code's check value (SHA-256). */
    static final String CODE = "4F444230303030303031101112131415161718191A1B1C1D1E1FA0A1A2A3A4A5A6A7A8A9AAABACADAEAFF46B63B1";
    static final String TIME = "2026-12-01T10:00:10.000";

    private Played js;

    @Before
    public void boot() {
        OtpProvider.instance = null;
        js = new Played();
    }

    private String activate(String password) throws Exception {
        return answer("SoftOtpManager.activate(\"" + CODE + "\", \"" + TIME + "\", \"" + password + "\")");
    }

    /** The one line a call printed, less "promise SoftOtpManager.method ". */
    private String answer(String line) throws Exception {
        List<String> printed = js.play(line);
        assertEquals(printed.toString(), 1, printed.size());
        return printed.get(0).replaceFirst("^promise SoftOtpManager\\.\\w+ ", "");
    }

    private static String code(String answer) {
        assertTrue(answer, answer.matches("resolve \\[\"\\d+\"\\]"));
        return answer.substring(10, answer.length() - 2);
    }

    @Test
    public void activationWithAPasswordResolvesTheFirstCodeOfTheStep() throws Exception {
        assertEquals("resolve [0]", answer("SoftOtpManager.status()"));
        assertEquals("reject [\"1\",\"message.PASSO_GENERIC_ERROR\"]", answer("SoftOtpManager.generateOtp(\"258014\")"));
        String first = code(activate("258014"));
        assertEquals(6, first.length());
        assertEquals("resolve [1]", answer("SoftOtpManager.status()"));
        assertEquals(first, code(answer("SoftOtpManager.generateOtp(\"258014\")")));
    }

    @Test
    public void activationWithoutAPasswordKeepsAnEasyPinThatOpensTheToken() throws Exception {
        String first = code(activate(""));
        assertTrue(answer("SoftOtpManager.info()").contains("\"hasEasyPin\":true"));
        assertEquals(first, code(answer("SoftOtpManager.generateOtp(null)")));
        assertEquals("resolve [true]", answer("SoftOtpManager.deactivate(null)"));
    }

    @Test
    public void activationRefusesAWeakPasswordAndAMistypedCode() throws Exception {
        assertEquals("reject [\"10\",\"Password weak\"]", activate("123456"));
        assertEquals("reject [\"5\",\"Activation code check failed\"]",
                answer("SoftOtpManager.activate(\"" + CODE.replace("A0A1", "A0A2") + "\", \"" + TIME + "\", \"258014\")"));
        assertEquals("resolve [0]", answer("SoftOtpManager.status()"));
    }

    @Test
    public void theSyncedServerTimeDecidesTheCode() throws Exception {
        String first = code(activate("258014"));
        assertEquals("resolve [true]", answer("SoftOtpManager.syncServerTime(\"2026-12-01T10:01:10.000\")"));
        String minuteLater = code(answer("SoftOtpManager.generateOtp(\"258014\")"));
        assertNotEquals(first, minuteLater);
        assertEquals("resolve [true]", answer("SoftOtpManager.syncServerTime(\"" + TIME + "\")"));
        assertEquals(first, code(answer("SoftOtpManager.generateOtp(\"258014\")")));
    }

    @Test
    public void aSignatureCodeDependsOnTheSignedFields() throws Exception {
        activate("258014");
        String transfer = "SoftOtpManager.generateSignature([\"TR330006100519786457841326\", \"100.00\"], \"258014\")";
        String signature = code(answer(transfer));
        assertEquals(8, signature.length());
        assertEquals(signature, code(answer(transfer)));
        assertNotEquals(signature, code(answer(transfer.replace("100.00", "900.00"))));
    }

    @Test
    public void infoAndStatusReadTheActivatedToken() throws Exception {
        assertTrue(answer("SoftOtpManager.info()").contains("\"serialNumber\":\"N\\/A\",\"status\":0"));
        activate("258014");
        String info = answer("SoftOtpManager.info()");
        for (String value : Arrays.asList("\"status\":1", "\"serialNumber\":\"ODB0000001\"", "\"passwordMin\":6",
                "\"passwordMax\":8", "\"passwordFatal\":5", "\"passwordFatalCounter\":5", "\"hasEasyPin\":false",
                "\"timeStep\":30", "\"authenticationMode\":\"RO\"")) {
            assertTrue(info, info.contains(value));
        }
        assertEquals("resolve [{\"eventBased\":false,\"eventCounter\":0,\"lastTimeUsed\":0,\"status\":1,\"timeBased\":true,\"timeStep\":30}]",
                answer("SoftOtpManager.signInfo()"));
        assertEquals("resolve [\"ODB0000001\"]", answer("SoftOtpManager.serialNumber()"));
    }

    @Test
    public void deactivationNeedsTheRightPasswordOrAnActivatedToken() throws Exception {
        assertEquals("reject [\"-999\",\"\"]", answer("SoftOtpManager.deactivate(null)"));
        activate("258014");
        assertEquals("reject [\"-999\",\"\"]", answer("SoftOtpManager.deactivate(\"999111\")"));
        assertEquals("resolve [1]", answer("SoftOtpManager.status()"));
        assertEquals("resolve [true]", answer("SoftOtpManager.deactivate(\"258014\")"));
        assertEquals("resolve [0]", answer("SoftOtpManager.status()"));
    }

    @Test
    public void wrongPasswordsAreCountedAndTheSixthLocksTheToken() throws Exception {
        activate("258014");
        for (int i = 0; i < 5; i++) {
            assertEquals("reject [\"7\",\"message.PASSO_PASSWORD_NOT_VALID\"]", answer("SoftOtpManager.generateOtp(\"999111\")"));
        }
        assertTrue(answer("SoftOtpManager.info()").contains("\"passwordFatalCounter\":0"));
        assertEquals("reject [\"8\",\"message.PASSO_TOO_MANY_INCORRECT_ATTEMPT\"]", answer("SoftOtpManager.generateOtp(\"999111\")"));
        assertEquals("resolve [2]", answer("SoftOtpManager.status()"));
        assertEquals("reject [\"8\",\"message.PASSO_TOO_MANY_INCORRECT_ATTEMPT\"]", answer("SoftOtpManager.generateOtp(\"258014\")"));
    }

    @Test
    public void constantsTellTheDeviceAndTheAppVersion() {
        Map<String, Object> constants = ((BaseJavaModule) js.host.modules.get("SoftOtpManager")).getConstants();
        assertEquals("4.116.2", constants.get("appVersion"));
        assertEquals("94173", constants.get("appBuildNumber"));
        assertEquals(false, constants.get("isRooted"));
        assertEquals(String.valueOf(android.os.Build.MODEL), constants.get("model"));
    }
}
