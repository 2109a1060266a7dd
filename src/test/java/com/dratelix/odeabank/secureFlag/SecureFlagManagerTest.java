package com.dratelix.odeabank.secureFlag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.dratelix.odeabank.start.Played;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecureFlagManagerTest {

    @Test
    public void enableThenDisableTogglesTheWindowSecureFlag() throws Exception {
        Played app = new Played();

        app.play("SecureFlagManager.enableSecureFlag()");
        int flags = app.host.activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        app.play("SecureFlagManager.disableSecureFlag()");
        flags = app.host.activity.getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_SECURE);
    }
}
