package com.tallarel;

import static org.junit.Assert.assertEquals;

import com.dratelix.odeabank.start.Played;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * TallaRel as NinthPackage(1) creates it. SealBridge.start cannot start the SDK here (the config
 * key is opened with the SDK's hidden keys), so TallaRel's flows go to the SDK's stand-ins for an
 * SDK not started: no device owner is known. A Seal push message is the SDK's (the app starts Seal
 * for it, which fails the same way): it is no JS event and posts no notification.
 */
@RunWith(RobolectricTestRunner.class)
public class TallaRelModuleTest {

    @Test
    public void withoutTheSdkTheFlowsEndWithoutAnOwner() throws Exception {
        Played app = new Played();

        assertEquals(Arrays.asList(
                "promise SealBridge.start reject [\"seal_android_sdk_initialize_error\",\"$initFailedMessage$\"]",
                "promise TallaRel.isAvailable resolve [false]",
                "callback TallaRel.registerLoginResultCallback [{\"error\":{\"areKeysDeleted\":false,\"code\":\"0004\",\"message\":\"NO_DEFAULT_DEVICE_OWNER\"},\"flowId\":null,\"success\":false}]",
                "promise TallaRel.getPendingTransactions resolve [{\"error\":{\"code\":\"0004\",\"message\":\"NO_DEFAULT_DEVICE_OWNER\"},\"success\":false}]",
                "promise TallaRel.getDeviceOwnerList resolve [[]]",
                "promise TallaRel.canHandlePushData resolve [true]",
                "promise TallaRel.handlePushData resolve [null]",
                "promise TallaRel.skipNfc resolve [null]"), app.play(
                "SealBridge.start(\"not-a-config\", 1900, 2100)",
                "TallaRel.isAvailable()",
                "TallaRel.registerLoginResultCallback()",
                "TallaRel.login({\"userId\": \"u1\"})",
                "TallaRel.getPendingTransactions({})",
                "TallaRel.getDeviceOwnerList()",
                "TallaRel.canHandlePushData({\"is_octopus\": \"1\"})",
                "TallaRel.handlePushData({\"is_octopus\": \"1\"})",
                "TallaRel.skipNfc()",
                "@push {\"is_octopus\": \"true\"}"));
    }
}
