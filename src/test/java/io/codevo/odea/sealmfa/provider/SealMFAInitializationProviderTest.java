package io.codevo.odea.sealmfa.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.pm.ProviderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SecurityProviderCache;

@RunWith(RobolectricTestRunner.class)
public class SealMFAInitializationProviderTest {

    /** The manifest's provider starts with the app; no installed security provider has the SDK's (hidden) names. */
    @Test
    public void theAppStartsTheProviderWhichSeedsNoSecurityProvider() {
        ProviderInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.dratelix.odeabank.sealmfainitializationprovider", 0);
        assertEquals(SealMFAInitializationProvider.class.getName(), info.name);
        assertNull(SecurityProviderCache.primaryProvider.get());
        assertNull(SecurityProviderCache.secondaryProvider.get());
    }
}
