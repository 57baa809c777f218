package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.repository.Repository;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

/**<p>Base class for <code>Repository</code> implementations.</p>
 * 
 */
public abstract class AbstractRepository implements Repository {

	/* key under which the repository id is stored */
	public static final String REPO_ID_KEY = "repoId";
	/**
	 * loadAll splits on this and Base64-decodes each piece, so a serialized token must never
	 * contain "#".
	 */
	public static final String SEPARATOR = "#";

	public static String buildRepoId(String prefix) {
		// Random UUID, a dash, then the prefix, e.g. prefix "shared" gives 36 UUID characters
		// followed by "-shared".
		return UUID.randomUUID().toString() + "-" + prefix;
	}

	/**
	 * gets the key to use for the tokens list
	 * @return ID for the token list
	 */
	public abstract String tokensKey();

	/**
	 * Registers a repository id if the repository has none yet
	 * @param repoIdPrefix text appended to the generated id
	 */
	public void initRepoId(String repoIdPrefix){
		// An id is written only when none exists. If storing fails, the repository stays without
		// an id.
		if (!contains(REPO_ID_KEY))
			try {
				store(REPO_ID_KEY, buildRepoId(repoIdPrefix));
			} catch (TokenStorageException e) {
				// ignored: the repository id is left unpersisted
			}
	}

	@Override
	public String getRepoId() {
		try {
			return load(REPO_ID_KEY);
		} catch (TokenStorageException e) {
			// A load failure is reported as an empty id, never as an exception.
			return "";
		}
	}

	@Override
	public Map<String, Token> loadAll() throws TokenStorageException {
		Map<String, Token> tokens = new Hashtable<String, Token>();
		// A missing token key yields an empty map; a present key with a null value is error 2001.
		// On duplicate names the last token wins.
		if (contains(tokensKey())) {
			String tokensString = load(tokensKey());
			if (tokensString == null) {
				throw new TokenStorageException(2001, "Could not load data from repository");
			}
			String[] data = tokensString.split(SEPARATOR);
			for (String el : data) {
				try {
					Token t = (new CurrentTokenParser()).parse(Base64Codec.decode(el));
					tokens.put(t.getName(), t);
				} catch (UnsupportedEncodingException e) {
					throw new TokenStorageException(2001, "Bad encoding", e);
				} catch (RequestTimeoutException e) {
					throw new TokenStorageException(e);
				}
			}
		}
		return tokens;
	}

	@Override
	public void removeAll() throws TokenStorageException {
		if (contains(tokensKey())) {
			remove(tokensKey());
		}
	}

	@Override
	public void storeAll(Map<String, Token> tokensMap) throws TokenStorageException {
		StringBuilder tokens = new StringBuilder();
		// An empty map deletes the token key instead of storing an empty string.
		if (tokensMap.size() > 0) {
			for (String k : tokensMap.keySet()) {
				String ts = (tokensMap.get(k)).serialize();
				tokens.append(tokens.length() != 0 ? SEPARATOR : "").append(ts);
			}
			store(tokensKey(), tokens.toString());
		} else {
			removeAll();
		}
	}	
}
