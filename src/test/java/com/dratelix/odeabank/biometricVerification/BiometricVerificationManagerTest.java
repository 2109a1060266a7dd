package com.dratelix.odeabank.biometricVerification;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;

import androidx.appcompat.app.AlertDialog;

import com.dratelix.odeabank.start.Played;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BiometricVerificationManagerTest {
    private static final String CHECK = "BiometricVerificationManager.isBiometricAuthenticationEnabled(\"m\", \"p\", \"c\", \"r\", \"s\")";

    private ShadowBiometricManager biometrics() {
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
    }

    @Test
    public void availabilityResolvesOrRejectsByHardwareState() throws Exception {
        Played app = new Played();
        assertEquals(Collections.singletonList("promise BiometricVerificationManager.isBiometricAuthenticationEnabled resolve [\"\"]"),
                app.play(CHECK));

        biometrics().setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE);
        assertEquals(Collections.singletonList("promise BiometricVerificationManager.isBiometricAuthenticationEnabled reject "
                + "[\"BIOMETRIC_ERROR_HW_UNAVAILABLE\",\"biometric.no-hardware\"]"), app.play(CHECK));

        biometrics().setAuthenticatorType(0);
        biometrics().setCanAuthenticate(false);
        assertEquals(Collections.singletonList("promise BiometricVerificationManager.isBiometricAuthenticationEnabled reject "
                + "[\"BIOMETRIC_ERROR_NO_HARDWARE\",\"biometric.no-hardware\"]"), app.play(CHECK));
    }

    @Test
    public void promptWithoutEnrolmentOffersPasswordLoginAndSettings() throws Exception {
        biometrics().setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        Played app = new Played();

        assertEquals(Arrays.asList("event BiometricVerification {\"event\":\"BiometricAttemptFailed\","
                        + "\"failureReason\":\"No biometric credentials enrolled\",\"systemMessage\":\"NoneEnrolled\"}",
                        "promise BiometricVerificationManager.showBiometricPrompt reject [\"BIOMETRIC_UNKNOWN_ERROR\",\"biometric.error\"]"),
                app.play("BiometricVerificationManager.showBiometricPrompt(\"a1\", \"a2\", \"a3\", \"a4\", \"a5\", \"a6\", "
                        + "\"a7\", \"a8\", \"a9\", \"a10\", \"a11\", \"a12\")"));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("a2", "a4"), Arrays.asList(
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString(),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Collections.singletonList("event BiometricVerification {\"event\":\"PasswordLogin\"}"), app.play());
        assertEquals(Collections.singletonList("promise BiometricVerificationManager.isBiometricAuthenticationEnabled reject "
                + "[\"BIOMETRIC_ERROR_NONE_ENROLLED\",\"biometric.error\"]"), app.play(CHECK));
    }

    @Test
    public void fingerprintPromptReportsMismatchResolvesMatchAndFallsBackOnCancel() throws Exception {
        Played app = new Played();
        String prompt = "BiometricVerificationManager.showBiometricPrompt(\"a1\", \"a2\", \"a3\", \"a4\", \"a5\", \"a6\", "
                + "\"a7\", \"a8\", \"a9\", \"a10\", \"a11\", \"a12\")";
        assertEquals(Collections.singletonList("event BiometricVerification {\"event\":\"BiometricAttemptFailed\","
                + "\"failureReason\":\"Biometric data did not match\",\"systemMessage\":\"MatchFailed\"}"),
                app.play(prompt, "@fingerprint mismatch"));
        assertEquals(Collections.singletonList("promise BiometricVerificationManager.showBiometricPrompt resolve [\"Authentication succeeded\"]"),
                app.play("@fingerprint match"));
        assertEquals(Arrays.asList("event BiometricVerification {\"event\":\"PasswordLogin\","
                + "\"failureReason\":\"Unknown biometric error\",\"systemMessage\":\"Authentication canceled\"}",
                "promise BiometricVerificationManager.showBiometricPrompt reject [\"PasswordLogin\",\"Unknown biometric error\"]"),
                app.play(prompt, "@fingerprint cancel"));
    }
}
