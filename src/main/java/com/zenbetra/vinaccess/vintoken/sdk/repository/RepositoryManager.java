/*
 * Erases the SDK's local data by emptying two SharedPreferences files, token data first and device
 * data second. It refuses to do so while the SDK reports itself as loaded.
 */
package com.zenbetra.vinaccess.vintoken.sdk.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbetra.vinaccess.vintoken.sdk.VinTokenSDKFactory;
import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RepositoryManager {
	
	public static Logger LOG = LoggerFactory.getLogger(RepositoryManager.class);

	public static void clearPrefs (Context ctx, String alias) {
		SharedPreferences prefs = ctx.getSharedPreferences(alias, Context.MODE_PRIVATE);
		// Uses commit, which writes synchronously, so the file is already emptied when the method
		// returns.
		prefs.edit().clear().commit();
	}
	
	public static void clearAll(Context ctx) throws VinTokenException {
		LOG.info("Clearing local repository...");
		// Fails with rc 3711 while the SDK is loaded, and in that case neither file is touched.
		if(VinTokenSDKFactory.isLoaded()){
			LOG.error("Can not delete local repository because is being used");
			throw new VinTokenException(3711, "Can not delete local repository because is being used");
		}else {
			// Preferences file holding the token data.
			clearPrefs(ctx, "STORE_PREFS");
			LOG.debug("Token data was cleared successfully");

			// Preferences file holding the device data
			clearPrefs(ctx, "UuidType");
			LOG.debug("Device data was cleared successfully");
		}
	}
}
