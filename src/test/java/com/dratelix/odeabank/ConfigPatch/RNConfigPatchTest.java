package com.dratelix.odeabank.ConfigPatch;

import static org.junit.Assert.assertEquals;

import com.dratelix.odeabank.start.Played;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RNConfigPatchTest {

    @Test
    public void constantsAreTheConfigPatchAsset() throws Exception {
        RNConfigPatch module = (RNConfigPatch) new Played().host.modules.get("RNConfigPatch");

        assertEquals(Collections.singletonMap("ENVIRONMENT", "production"), module.getConstants());
    }
}
