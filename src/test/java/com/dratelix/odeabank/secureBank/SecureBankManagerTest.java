package com.dratelix.odeabank.secureBank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dratelix.odeabank.start.Played;
import com.group_ib.sdk.MobileSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SecureBankManagerTest {

    @Test
    public void sessionTagsReachTheFraudSdkAndLogoutClearsThem() throws Exception {
        Played app = new Played();
        app.play("SecureBankManager.setSessionId(\"s-1\")", "SecureBankManager.setCompanyId(\"c-1\")",
                "SecureBankManager.setUserId(\"u-1\")");
        assertEquals("s-1", MobileSdk.i.sessionId);
        assertEquals("c-1", MobileSdk.i.d_3.values.get("company_id"));
        assertEquals("u-1", MobileSdk.i.d_3.values.get("user_id"));

        assertEquals(Collections.singletonList("promise SecureBankManager.logout resolve [true]"),
                app.play("SecureBankManager.logout()"));
        assertEquals("", MobileSdk.i.sessionId);
        assertEquals("", MobileSdk.i.d_3.values.get("company_id"));
        assertEquals("", MobileSdk.i.d_3.values.get("user_id"));
    }

    @Test
    public void logoutWithoutASessionLeavesTheTagsAlone() throws Exception {
        Played app = new Played();
        app.play("SecureBankManager.setCompanyId(\"c-1\")", "SecureBankManager.setUserId(null)", "SecureBankManager.logout()");

        assertEquals("c-1", MobileSdk.i.d_3.values.get("company_id"));
        assertNull(MobileSdk.i.d_3.values.get("user_id"));
        assertNull(MobileSdk.i.sessionId);
    }
}
