/*
 * Keeps the whole token set as a single map in the repository: each read calls repository.loadAll
 * and each change loads the map, edits it and writes it all back with storeAll. Tokens are looked
 * up by label. Writes synchronize on the instance, listTokens and hasToken synchronize only on the
 * separate lock object, and deleteToken takes the instance monitor first and then lock.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.repository.Repository;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TokenStore2 {

	public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(TokenStore2.class);

	public Repository repository;

	/**
	 * Guards repository reads in listTokens and hasToken, and the write in deleteToken, apart from
	 * the instance monitor.
	 */
	public Object lock = new Object();

	public TokenStore2(Repository repository) {
		this.repository = repository;
	}

	/**
	 * Obtain a Token by name
	 * @param name token name
	 * @return Token  found. Null is the token does not exist
	 * @throws TokenStorageException
	 */
	public synchronized Token findToken(final String name) throws TokenStorageException {
		// Every lookup loads and parses the full token map, so each call costs as much as the
		// number of stored tokens.
		Map<String, Token> map = repository.loadAll();
		if (map.containsKey(name)) {
			LOG.debug("Found token with id [" + name + "].");
			return map.get(name);
		} else {
			LOG.debug("Token with id [" + name + "] not found.");
			return null;
		}
	}

	/**
	 * Obtain all the tokens of any type from the store.
	 * @return Token list
	 * @throws TokenStorageException
	 */
	public List<Token> listAllTokens() throws TokenStorageException {
		return listTokens(null);
	}

	/**
	 * Obtain the token list of a specific type from the store.
	 * @param type TokenType type. It can be null
	 * @return Token list
	 * @throws TokenStorageException
	 */
	public List<Token> listTokens(TokenType type) throws TokenStorageException {
		Map<String, Token> map;
		// Only the load is held under lock; filtering then works on the local map.
		synchronized (lock) {
			map = repository.loadAll();
		}
		List<Token> result;
		if (type == null) {
			result = new ArrayList<Token>(map.values());
		} else {
			result = new ArrayList<Token>();
			for (String key : map.keySet()) {
				Token element = map.get(key);
				// Comparing with equals means a token with a null type would throw here instead of
				// being skipped.
				if (element.getType().equals(type)) {
					result.add(element);
				}
			}
		}
		LOG.trace("Returning [" + result.size() + "] tokens of the type [" + (type == null ? "all types" : type) + "].");
		return result;
	}

	/**
	 * Save a token to the store
	 * @param instance Token element to store
	 * @throws TokenStorageException
	 */
	public synchronized void saveToken(final Token instance) throws TokenStorageException {
		Map<String, Token> map = repository.loadAll();

		if (map.containsKey(instance.getLabel())) {
			LOG.debug("Token with id [" + instance.getLabel() + "] already exists.");
			LOG.debug("Overriding token with id [" + instance.getLabel() + "].");
		} else {
			LOG.debug("Adding token with id [" + instance.getLabel() + "].");
		}
		// The label is the key, so saving a second token with an existing label replaces the
		// first.
		map.put(instance.getLabel(), instance);
		storeTokens(map);

	}

    /**
     * The whole map replaces what is stored. With AbstractRepository, storing an empty map removes
     * the tokens entry altogether.
     */
    public synchronized void storeTokens(Map<String, Token> map) throws TokenStorageException {
        repository.storeAll(map);
        LOG.debug("Stored [" + map.size() + "] tokens.");
    }

	public TokenPub getTokenPub(String tokenName) throws TokenStorageException{
		Token token;
		// findToken is itself synchronized on this; the monitor is reentrant, so taking it twice
		// does not block.
		synchronized (this) {
			token = findToken(tokenName);
		}
		return token == null ? null : token.toTokenPub();
	}
	public List<TokenPub> listPublicTokens(TokenType type) throws TokenStorageException {
		List<Token> tokenList = listTokens(type);
		// listTokens never returns null, so this check only matters if that changes.
		if (tokenList == null) {
			return null;
		}
		List<TokenPub> pl = new ArrayList<TokenPub>();
		for (Token t : tokenList) {
			pl.add(t.toTokenPub());
		}
		LOG.debug("Returning [" + pl.size() + "] public tokens" + (type == null ? "." : (" of the type [" + type + "].")));
		return pl;
	}

	public synchronized void updateToken(Token token) throws TokenStorageException {
		Map<String, Token> map = repository.loadAll();
		LOG.debug("Setting token with id [" + token.getLabel() + "].");
		map.put(token.getLabel(), token);
		storeTokens(map);
	}

	public boolean hasToken(String label) throws TokenStorageException {
		Map<String, Token> tokens;
		synchronized (lock) {
			tokens = repository.loadAll();
		}
		// Because the check runs on a copy loaded earlier, the answer can be out of date by the
		// time the caller acts on it.
		return tokens.containsKey(label);
	}
	public synchronized boolean deleteToken(String tokenName) throws TokenStorageException {

		boolean result;
		Map<String, Token> map = repository.loadAll();

		// Deleting the last token stores an empty map, which with AbstractRepository clears the
		// stored entry.
		if (!map.containsKey(tokenName)) {
			LOG.warn("Could not delete token with id [" + tokenName + "]: token not found.");
			result = false;
		} else {
			synchronized (lock) {
				LOG.info("Deleting token with id [" + tokenName + "].");
				map.remove(tokenName);
				storeTokens(map);
				result = true;
			}
		}

		return result;
	}
}
