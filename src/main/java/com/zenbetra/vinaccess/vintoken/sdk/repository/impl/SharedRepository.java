/*
 * Repository backed by MassSharedStorage that keeps token strings under alias keys. Each
 * single-entry operation first rejects a null or empty alias, then calls the storage. It rewraps a
 * StorageException as TokenStorageException, adding the storage error code and message to the
 * text. load uses rc 3702, and store and remove use rc 3701. Lombok's @SneakyThrows lets these
 * checked exceptions escape from methods that don't declare them. contains never throws and
 * answers false on any problem.
 */
package com.zenbetra.vinaccess.vintoken.sdk.repository.impl;

import android.content.Context;

import secsdk.exception.InitializationException;
import secsdk.exception.StorageException;
import secsdk.storage.mass.shared.MassSharedStorage;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenStorageException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.AbstractRepository;
import com.zenbetra.vinaccess.vintoken.sdk.repository.Repository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lombok.SneakyThrows;

public class SharedRepository extends AbstractRepository implements Repository {

	public static final Logger LOG = LoggerFactory.getLogger(SharedRepository.class);
	
	/**
	 * The constant that tokensKey returns.
	 */
	public static final String REPO_ID = "tserialization";
	
	public MassSharedStorage storage;
	
    @SneakyThrows
    public SharedRepository (Context ctx) {
        try {
            storage = new MassSharedStorage(ctx);
        } catch (InitializationException e) {
            throw new com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException(
                    1005,
                    "Could not initialize shared repository [" + e.getErrorCode() + ", " + e.getMessage() + "]", e);
        }

        // Reached only once the storage has been created.
        initRepoId("shared");
    }

	@Override
	public String tokensKey() {
		return REPO_ID;
	}

	@Override
	public boolean contains(String alias) {
		// An invalid alias answers false instead of throwing, unlike load, store and remove.
		if (alias == null || alias.isEmpty()) {
			return false;
		}
		try {
			return storage.contains(alias);
		} catch (StorageException e) {
			// A read error is logged and reported as absence, so callers cannot tell it from a
			// missing key.
			LOG.warn("Could not read shared repository", e);
			return false;
		}
	}

    @Override
    @SneakyThrows
	public String load(String alias) {
		if (alias == null || alias.isEmpty()) {
			throw new TokenStorageException(3702, "Invalid key");
		}
		try {
			return storage.get(alias);
		} catch (StorageException e) {
			LOG.warn("Could not load data from shared repository", e);
			throw new TokenStorageException(
					3702,
					"Could not load data from shared repository [" + e.getErrorCode() + ", " + e.getMessage() + "]",
					e);			
		}
	}

	@Override
	@SneakyThrows
	public void remove(String alias) {
		if(alias == null || alias.isEmpty()) {
			throw new TokenStorageException(3701, "Invalid key");
		}
		try {
			storage.remove(alias);
		} catch (StorageException e) {
			LOG.warn("Could not remove key from shared repository", e);
			throw new TokenStorageException(
					3701, 
					"Could not remove key from shared repository [" + e.getErrorCode() + ", " + e.getMessage() + "]", e);
		}
		
	}

	@Override
	@SneakyThrows
	public void store(String alias, String token) {
		// Only the alias is checked; the token value, even null, goes to storage as given.
		if (alias == null || alias.isEmpty()) {
			throw new TokenStorageException(3701, "Invalid key");
		}
		try {
			storage.put(alias, token);
		} catch (StorageException e) {
			LOG.warn("Could not store data in shared repository", e);
			throw new TokenStorageException(
					3701, 
					"Could not store data in shared repository [" + e.getErrorCode() + ", " + e.getMessage() + "]", e);
		}
	}
}
