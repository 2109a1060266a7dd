package com.tallarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratelix.odeabank.start.Played;

import io.codevo.odea.octopus.internal.EventDispatcher;
import io.codevo.odea.octopus.provider.OctopusInitProvider;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CoreConfig;
import unnamed.SdkCore;

@RunWith(RobolectricTestRunner.class)
public class OctopusReactNativeModuleTest {

    @Before
    public void noSdkStarted() {
        SdkCore.instance = null;
        SdkCore.DefaultHolder.instance.registry = new EventDispatcher();
    }

    @Test
    public void handlersGetTheBacklogThenEachEvent() throws Exception {
        Played app = new Played();
        EventDispatcher dispatcher = SdkCore.getInstance().getRegistry();
        dispatcher.onClientActions(Arrays.asList(new EventDispatcher.ClientAction("{\"a\":1}")));
        CoreConfig status = new CoreConfig();
        status.scanCode1 = true;
        status.scanCode10 = true;
        dispatcher.dispatch(status, true);

        List<String> out = app.play("OctopusReactNativeModule.addOnClientActionHandler()",
                "OctopusReactNativeModule.addOnOctopusScanCompleteHandler()",
                "OctopusReactNativeModule.addOnRuntimeIntegrityStatusChangeHandler()");
        assertTrue(out.toString(), out.contains("event CLIENT_ACTION [\"{\\\"a\\\":1}\"]"));
        assertTrue(out.toString(), out.contains("event SCAN_COMPLETE {\"scanComplete\":true}"));
        String integrity = out.stream().filter(l -> l.startsWith("event RUNTIME_INTEGRITY")).findFirst().get();
        assertTrue(integrity, integrity.contains("\"rooted\":true") && integrity.contains("\"enabledAccessibilityServiceDetected\":true")
                && integrity.contains("\"emulator\":false"));

        // The backlog went to the first handler only; a new action reaches the registered one.
        dispatcher.onClientActions(Arrays.asList(new EventDispatcher.ClientAction("x")));
        out = app.play();
        assertEquals(Arrays.asList("event CLIENT_ACTION [\"x\"]"), out);
    }

    @Test
    public void theInitProviderStartsWithTheApp() {
        // As Android does at app start for the manifest's providers (Robolectric leaves it to the test).
        Robolectric.setupContentProvider(OctopusInitProvider.class);
        assertEquals(RuntimeEnvironment.getApplication(), OctopusInitProvider.manager.context);
        assertEquals(OctopusInitProvider.eventBus, OctopusInitProvider.manager.eventBus);
    }

    @Test
    public void octopusIdOnceTheSdkIsBuilt() throws Exception {
        Played app = new Played();
        List<String> out = app.play("OctopusReactNativeModule.getOctopusId()");
        assertTrue(out.toString(), out.get(out.size() - 1).contains("OCTOPUS_ID_ERROR"));

        new SdkCore.Builder(RuntimeEnvironment.getApplication(), "app-key").build().refresh();
        out = app.play("OctopusReactNativeModule.getOctopusId()");
        assertTrue(out.toString(), out.get(out.size() - 1).contains(SdkCore.getInstance().getInstallId().toString()));
    }
}
