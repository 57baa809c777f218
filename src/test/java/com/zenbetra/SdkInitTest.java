/*
 * Loads the SDK properties from an XML resource with Robolectric's application context and checks
 * that one value was read. It then expects VinTokenSDKFactory.getInstance to throw
 * InitializationException with code 1004 and to leave the factory not loaded.
 */
package com.zenbetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;

import com.zenbetra.vinaccess.vintoken.sdk.VinTokenSDKFactory;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;
import com.zenbetra.vinaccess.vintoken.sdk.properties.AndroidVTProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pe.jaldevo.netcash.R;

/** The SDK reads the shipped properties but refuses to start: their signature cannot be verified. */
@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

    @Test
    public void initialisationRefusesUnsignedPropertiesWith1004() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AndroidVTProperties properties = new AndroidVTProperties(R.xml.init_dev, context);
        // Reading the TOTP time increment as "30" shows that the resource was parsed before the
        // SDK refuses it.
        assertEquals("30", properties.toProperties().getProperty("com.zenbetra.vinaccess.vintoken.cfg.oath.totp.TimeIncrement"));
        try {
            VinTokenSDKFactory.getInstance(properties, context);
            fail("the SDK started without a verified signature");
        } catch (InitializationException e) {
            assertEquals(1004, e.getRc());
        }
        // After the failed start, the factory must not report itself as loaded.
        assertFalse(VinTokenSDKFactory.isLoaded());
    }
}
