package com.dratelix.odeabank.BackwardsCompatibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratelix.odeabank.start.Played;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BackwardsCompatibilityManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences framework() {
        return context.getSharedPreferences("MCFrameworkShared", Context.MODE_PRIVATE);
    }

    @Test
    public void legacyPreferencesAreResolvedAndCleared() throws Exception {
        framework().edit().putString("regIdPush", "push-token").putString("app_version_code", "3.2")
                .putBoolean("personelNotificationPush", true)
                .putString("messageList", "[{\"title\":\"Hi\",\"read\":true}]").commit();
        context.getSharedPreferences("DevicePairingData", Context.MODE_PRIVATE).edit().putInt("UserIdKey", 42).commit();
        Played app = new Played();

        assertEquals(Collections.singletonList("promise BackwardsCompatibilityManager.getRolloPreferences resolve [{"
                        + "\"appVersion\":\"3.2\",\"deviceToken\":\"push-token\",\"generalNotification\":false,"
                        + "\"input\":[{\"read\":true,\"title\":\"Hi\"}],\"locationServiceEnabled\":false,"
                        + "\"personalNotification\":true,\"userId\":\"42\"}]"),
                app.play("BackwardsCompatibilityManager.getRolloPreferences()"));

        assertEquals(Collections.singletonList("promise BackwardsCompatibilityManager.clearRolloPreferences resolve [null]"),
                app.play("BackwardsCompatibilityManager.clearRolloPreferences()"));
        assertTrue(framework().getAll().isEmpty());
        assertTrue(context.getSharedPreferences("DevicePairingData", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void anUnreadableMessageListIsLeftOut() throws Exception {
        framework().edit().putString("messageList", "not json").commit();

        assertEquals(Collections.singletonList("promise BackwardsCompatibilityManager.getRolloPreferences resolve [{"
                        + "\"generalNotification\":false,\"locationServiceEnabled\":false,"
                        + "\"personalNotification\":false,\"userId\":\"0\"}]"),
                new Played().play("BackwardsCompatibilityManager.getRolloPreferences()"));
    }
}
