package com.dratelix.odeabank.smsReader;

import static org.junit.Assert.assertEquals;

import com.dratelix.odeabank.start.Played;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SMSReaderManagerTest {

    @Test
    public void theConsentedSmsResolvesTheFirstPassCodeMatch() throws Exception {
        assertEquals(Arrays.asList(
                        "activity started com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT",
                        "promise SMSReaderManager.listenForPassCode resolve [\"482913\"]"),
                new Played().play("SMSReaderManager.listenForPassCode(\"BANK\", \"\\\\d{6}\")", "@sms Code 482913, valid 3 min"));
    }

    @Test
    public void withoutAMatchTheWholeSmsIsResolvedAndUnlisteningStopsTheReceiver() throws Exception {
        Played app = new Played();
        assertEquals("promise SMSReaderManager.listenForPassCode resolve [\"Your code is ABC\"]",
                app.play("SMSReaderManager.listenForPassCode(\"BANK\", \"\\\\d{6}\")", "@sms Your code is ABC").get(1));

        app.play("SMSReaderManager.listenForPassCode(\"BANK\", \"\\\\d{6}\")", "SMSReaderManager.unListenForPassCode()");
        assertEquals(Collections.emptyList(), app.play("@sms Code 111111"));
    }
}
