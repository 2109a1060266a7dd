package com.dratelix.odeabank.appLifeCycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratelix.odeabank.start.Played;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLifeCycleTest {

    @Test
    public void theFirstFinishingActivitySignalsAppWillCloseOnce() throws Exception {
        Played app = new Played();

        List<String> first = app.play("@finish");
        assertEquals(1, first.size());
        assertTrue(first.get(0), first.get(0).matches("event AppLifeCycleManager\\.event \\{\"data\":\\{\"state\":\"terminating\","
                + "\"timestamp\":\"\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z\"},\"event\":\"appWillClose\"}"));

        app.play("@deeplink https://bank.example/consents-confirmation");
        List<String> second = app.play("@finish");
        assertTrue(second.toString(), second.isEmpty());
    }
}
