package com.dratelix.odeabank.appIcon;

import static org.junit.Assert.assertEquals;

import com.dratelix.odeabank.start.Played;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppIconManagerTest {

    @Test
    public void onlyTheDefaultIconIsSupported() throws Exception {
        assertEquals(Arrays.asList(
                        "promise AppIconManager.getAppIcon resolve [\"Default\"]",
                        "promise AppIconManager.setAppIcon reject [\"505\",\"NotSupported\"]",
                        "promise AppIconManager.getDynamicAppIconSupportStatus resolve [0]"),
                new Played().play("AppIconManager.getAppIcon()", "AppIconManager.setAppIcon(\"Dark\")",
                        "AppIconManager.getDynamicAppIconSupportStatus()"));
    }
}
