package com.torletor.idverify;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.util.SizeF;
import androidx.fragment.app.Fragment;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelfServiceTest {
    @Test
    public void selfServiceShowsTheCameraAndItsStartButtonMakesTheHostReady() throws Exception {
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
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

    /** A 1280×720 camera of the device, as IDVerifyAPI.init checks them. */
    public static void addCamera(String id, int facing) {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(camera);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        shadow.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.4f, 4.8f));
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{4f});
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.YUV_420_888, new Size(1280, 720)).build());
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera(id, camera);
    }
}
