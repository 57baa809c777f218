/*
 * Stores token text in the app's private SharedPreferences, one entry per alias; tokensKey names
 * the REPO_ID entry that hasTokens checks. Writes use commit, so a failed write becomes
 * TokenStorageException 3701. resetRepository rekeys every loaded seed from the old device id to
 * the new one, stores them all, and then records the new id. A rekey failure throws before
 * storeAll runs or deviceId changes.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbetra.vinaccess.vintoken.sdk.repository.Repository;

import java.util.Map;

/**
 * The app's private token repository, kept in the "STORE_PREFS" preferences. The seeds inside the
 * stored tokens are encrypted with the device id the repository was opened with.
 */
public class SecureRepository extends AbstractRepository implements Repository {

	public static final String REPO_ID = "tserialization";

	public SharedPreferences preferences;
	public String deviceId;

	public SecureRepository(Context context, String deviceId) {
		this.preferences = context.getSharedPreferences(StoreConstants.storePrefsName, Context.MODE_PRIVATE);
		this.deviceId = deviceId;
		initRepoId("private");
	}

	@Override
	public String tokensKey() {
		return REPO_ID;
	}

	public boolean hasTokens() {
		return contains(tokensKey());
	}

	/**
	 * Re-encrypts every stored seed from the old device id to the new one.
	 */
	public void resetRepository(Context context, String oldDeviceId, String newDeviceId) throws TokenStorageException {
		Map<String, Token> tokens = loadAll();
		try {
			for (Token token : tokens.values()) {
				token.rekeySeed(oldDeviceId, newDeviceId);
			}
		} catch (RequestTimeoutException e) {
			throw new TokenStorageException(e);
		}
		storeAll(tokens);
		this.deviceId = newDeviceId;
	}

	@Override
	public boolean contains(String alias) {
		// A null alias gives false rather than an exception.
		return alias != null && preferences.contains(alias);
	}

	@Override
	public String load(String alias) throws TokenStorageException {
		// A null or empty alias is refused with 3702 here but with 3701 in store; a missing alias
		// gives null.
		if (alias == null || alias.isEmpty()) {
			throw new TokenStorageException(3702, "Invalid key");
		}
		return preferences.getString(alias, null);
	}

	@Override
	public void remove(String alias) throws TokenStorageException {
		if (!preferences.edit().remove(alias).commit()) {
			throw new TokenStorageException(3701, "Could not remove key from private repository");
		}
	}

	@Override
	public void store(String alias, String data) throws TokenStorageException {
		if (alias == null || alias.isEmpty()) {
			throw new TokenStorageException(3701, "Invalid key");
		}
		// commit writes synchronously and returns false on failure, which is turned into 3701.
		if (!preferences.edit().putString(alias, data).commit()) {
			throw new TokenStorageException(3701, "Could not store data in private repository");
		}
	}
}
