package com.dratelix.odeabank.Keyboard;

import static org.junit.Assert.assertEquals;

import android.view.WindowManager;

import com.dratelix.odeabank.MainActivity;
import com.dratelix.odeabank.start.Played;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KeyboardManagerTest {

    @Test
    public void setAdjustPanPansTheMainActivityWindow() throws Exception {
        Played app = new Played();

        app.play("KeyboardManager.setAdjustPan()");
        ShadowLooper.idleMainLooper();

        int mode = MainActivity.instance.getWindow().getAttributes().softInputMode;
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN, mode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }
}
