package com.torletor.idverify;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;
import androidx.fragment.app.Fragment;

import com.dratelix.odeabank.start.JsHost;
import com.torletor.idverify.camera.CameraFragment;
import com.torletor.idverify.models.IDVerifyAPI;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.valrevia.enverify.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelfServiceTest {
    @Test
    public void selfServiceShowsTheCameraAndItsStartButtonMakesTheHostReady() throws Exception {
        JsHost.createProviders(RuntimeEnvironment.getApplication());
        JsHost.addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        JsHost.addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
        IDVerifyAPI.instance = null;
        VSession.instance = new VSession();
        IdHost host = Robolectric.buildActivity(IdHost.class).setup().get();
        IDVerifyAPI api = IDVerifyAPI.getInstance();
        api.init(host, android.R.id.content, host.getSupportFragmentManager());
        api.setIDVerifyCallback(host);
        api.startSelfService();
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        Fragment f = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(String.valueOf(f), f instanceof CameraFragment);
        f.requireView().findViewById(R.id.start_button).performClick();
        ShadowLooper.idleMainLooper();
        List<String> names = new ArrayList<>();
        for (List<Object> c : IdHost.calls) names.add((String) c.get(0));
        assertTrue(names.contains("idSelfVerifyReady"));
    }
}
