package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.repository.Repository;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Token migration logic: migrates tokens stored in a private repository to a shared repository, including private token info in the exporting process.
 */
public class PrivateTokenMigrator {

	/**
	 * Option flags form a bit mask. LOG sets no bit, so only the export runs; OPTION_MIGRATE |
	 * OPTION_REMOVE (3) enables both follow-up steps.
	 */
	public final static int LOG = 0x0;
	public final static int OPTION_MIGRATE = 0x1;
	public final static int OPTION_REMOVE = 0x2;

	public static final org.slf4j.Logger LOG2 = org.slf4j.LoggerFactory.getLogger(PrivateTokenMigrator.class);
	public Repository sharedRepository;
	public final String securityPin;
	public final String deviceId;

	/**
	 * Create a new token migrator instance. Tokens will be stored in the given
	 * repository after ciphering token info using the given security material
	 * 
	 * @param sharedRepository
	 *            shared repository where token will be exported to. Can't be
	 *            null
	 * @param securityPin
	 *            PIN that will be used to cipher token info keys when migration
	 * @param deviceId
	 *            the device identifier that will be used to cipher token info
	 *            keys
	 */
	public PrivateTokenMigrator(Repository sharedRepository, String securityPin, String deviceId) {
		this.sharedRepository = sharedRepository;
		this.securityPin = securityPin;
		this.deviceId = deviceId;
	}

	
	/**
	 * Retrieve private token info from the given repository
	 * @param repository where token is stored
	 * @param key token label
	 * @return token info
	 */
	public static String loadPrivateInfo(Repository repository, final String key) throws TokenStorageException {
	    // Looks up the plain label first, then the prefixed key. Returns null when neither exists.
	    String ps = null;
	    if (repository.contains(key)) {
		ps = repository.load(key);
		LOG2.debug("Loading private info of token [{}]", key);
	    } else if (repository.contains(privateInfoKey(key))) {
	        ps = repository.load(privateInfoKey(key));
		LOG2.debug("Loading private info of token [{}] stored in key [{}]", key, privateInfoKey(key));
	    }
	    return ps;
	}
	
	/**
	 * Alternate key for private info, e.g. "t1" becomes "ps_t1".
	 */
	public static String privateInfoKey(String key) {
	    return "ps_" + key;
	}
	
	/**
	 * Cipher the private seed of token list using a specific pin and the device
	 * id
	 * 
	 * @param pin
	 *            token pin
	 * @param deviceId
	 *            the device id
	 * @return the list with the tokens
	 * @throws TokenStorageException
	 */
	private Map<String, Token> securePrivateInfo(Map<String, Token> tokenList, String pin, String deviceId) throws TokenStorageException {
		LOG2.debug("Update token private info for {} token/s", tokenList.size());
		for (Map.Entry<String, Token> repoToken : tokenList.entrySet()) {
			LOG2.debug("Securing token [{}]", repoToken.getKey());
			Token token = repoToken.getValue();
			try {
				token.rekeySeed(pin, deviceId);
			} catch (RequestTimeoutException e) {
				throw new TokenStorageException(e);
			}
			// Replaces the value of an existing key, so this is not a structural change during
			// iteration.
			tokenList.put(repoToken.getKey(), token);
		}
		return tokenList;
	}

	/**
	 * Copies private info only for labels the shared repository lacks. Labels with no private info
	 * under either key are skipped.
	 */
	private void migrateTokens(Repository currentRepository, Set<String> tokenList) throws TokenStorageException {
		for (String token : tokenList) {
			if (!sharedRepository.contains(token)) {
				String ps = loadPrivateInfo(currentRepository, token);
				if (ps != null) {
					LOG2.debug("Migrating private token [{}] info", token);
					sharedRepository.store(token, ps);
				}
			}
		}
	}

	private void exportTokens(Repository privateRepository, final int flagOpt) throws TokenStorageException {

		// get the tokens to migrate
		Map<String, Token> tokens = privateRepository.loadAll();
		int tcount = tokens.size();
		// With an empty private repository nothing is written and the option flags are ignored.
		if (tcount > 0) {
			LOG2.debug("Exporting '{}' private token/s", tcount);
			Map<String, Token> exportTokens = new HashMap<String, Token>();
			Map<String, Token> secureTokens = securePrivateInfo(tokens, securityPin, deviceId);
	
			// Private tokens go in first and shared ones second, so on a label clash the shared
			// token overwrites the rekeyed private one.
			exportTokens.putAll(secureTokens);
			// tokens already in the shared repository take precedence
			Map<String, Token> tokenInfo = sharedRepository.loadAll();
			LOG2.debug("Shared repository has {} shared token/s before migration", tokenInfo.size());
			exportTokens.putAll(tokenInfo);
	
			// save new tokens to the repository
			sharedRepository.storeAll(exportTokens);
	
			LOG2.info("Exported '{}' token/s succesfully", tcount);
			// Migration must run before removal, because removal deletes the private info that
			// migration reads.
			if (OPTION_MIGRATE == (flagOpt & OPTION_MIGRATE)) {
			    	// migrate private token info
				migrateTokens(privateRepository, secureTokens.keySet());
			}
			if (OPTION_REMOVE == (flagOpt & OPTION_REMOVE)) {
			    	// remove private repository
				resetRepository(privateRepository, secureTokens.keySet());
			}
		} else {
			LOG2.info("Local Repository is empty: No token/s to export");
		}
	}

	/**
	 * Removes at most one entry: the plain label if present, otherwise the prefixed key.
	 */
	public static void removePrivateInfo(Repository repository, String label) throws TokenStorageException {
		if (repository.contains(label)) {
		    LOG2.debug("Removing private token [{}] info", label);
		    repository.remove(label);
		} else if (repository.contains(privateInfoKey(label))) {
		    LOG2.debug("Removing private token [{}] info stored in key [{}]", label, privateInfoKey(label));
		    repository.remove(privateInfoKey(label));		    
		}
	}

	/**
	 * A failure in removeAll propagates. Failures while removing per-label private info are caught
	 * and not rethrown.
	 */
	public static void resetRepository(Repository repository, Set<String> tokenList) throws TokenStorageException {
		LOG2.trace("Removing private repository token/s");
		repository.removeAll();
		try {
		    removeTokens(repository, tokenList);
		} catch (TokenStorageException e) {
		    LOG2.debug("Error deleting token info", e);
		}
	}

	public static void removeTokens(Repository repository, Set<String> tokenList) throws TokenStorageException {
		for (String token : tokenList) {
		    removePrivateInfo(repository, token);
		}
	}

	public void exportRepositoryData(Repository privateRepository, final int flag)
			throws TokenStorageException {
				
		// Entry point; all export work and the flag handling happen in exportTokens.
		LOG2.info("Exporting repository data [" + privateRepository.getRepoId() + "] -> [" + sharedRepository.getRepoId() + "] with option mask [" + flag + "]");
		exportTokens(privateRepository, flag);
	}

}
