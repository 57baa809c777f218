package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.repository.Repository;

/**
 * Handles stored key value pairs in a repository
 */
public class TokenStore {
    /**
     * Only references are logged, never the stored values.
     */
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(TokenStore.class);

    /**
     * Lock for blocking operations
     */
    public Object lock = new Object();

    /**
     * Repository for storing values
     */
    public Repository repository;

    /**
     * Default constructor.
     *
     * @param repo The repository mechanism to be used
     */
    public TokenStore(final Repository repo) throws EndpointUnreachableException {
        this.repository = repo;
    }

    /**
     * Loads the information of a given token reference.
     *
     * @param tokenReference The reference under which the token info is persisted
     * @return the stored value.
     * @throws EndpointUnreachableException if the reference is invalid, the value is missing or loading fails.
     */
    public SecretValue load(final String tokenReference) throws EndpointUnreachableException {
        LOG.debug("Loading token info [" + tokenReference + "]");

        // A null or empty reference and a repository failure both give 3501. A reference with no
        // stored value gives 3502, so absence can be told apart from failure.
        if (StringUtil.isNullOrEmpty(tokenReference)) {
            throw new EndpointUnreachableException(3501, "Null or invalid token reference");
        }

        synchronized (this.lock) {
            String result = null;
            try {
                result = this.repository.load(tokenReference);
            } catch (TokenStorageException e) {
                throw new EndpointUnreachableException(3501,
                        "Error getting value from repository", e);
            }
            if (result == null) {
                throw new EndpointUnreachableException(3502,
                        "Could not find value with reference [" + tokenReference + "]");
            }

            return new SecretValue(result);
        }
    }

    /**
     * Stores the given {@link SecretValue} with the given reference.
     *
     * @param reference The reference for the given {@link SecretValue}
     * @param tokenValue The {@link SecretValue} to store
     * @throws EndpointUnreachableException if a problem occurs during the store process.
     */
    public void store(final String reference, final SecretValue tokenValue) throws EndpointUnreachableException {
        if (StringUtil.isNullOrEmpty(reference)) {
            throw new EndpointUnreachableException(3501,
                    "Null or invalid token reference");
        }
        // A SecretValue that has been cleared holds an empty string and is rejected here like a
        // null one.
        if (tokenValue == null || StringUtil.isNullOrEmpty(tokenValue.getValue())) {
            throw new EndpointUnreachableException(3501,
                    "Null or invalid pin entity");
        }

        LOG.debug("Storing token info [" + reference + "]");

        synchronized (this.lock) {
            try {
                this.repository.store(reference, tokenValue.getValue());
            } catch (TokenStorageException e) {
                throw new EndpointUnreachableException(3501,
                        "Error setting value in the repository", e);
            }
        }
    }

    /**
     * Deletes the info corresponding to a given token reference.
     *
     * @param tokenReference The reference of the token info to delete.
     * @throws EndpointUnreachableException
     */
    public void delete(final String tokenReference) throws EndpointUnreachableException {
        if (StringUtil.isNullOrEmpty(tokenReference)) {
            throw new EndpointUnreachableException(3501,
                    "Null or invalid token reference");
        }

        synchronized (this.lock) {
            // The contains check and the removal run under one lock. Deleting an absent reference
            // is a silent no-op.
            if (this.repository.contains(tokenReference)) {
                LOG.debug("Deleting token info [" + tokenReference + "]");
                try {
                    this.repository.remove(tokenReference);
                } catch (TokenStorageException e) {
                    throw new EndpointUnreachableException(3501,
                    "Error removing key-value pair in the repository", e);
                }
            }
        }
    }

    /**
     * Evaluates whether the token store contains info of the given token reference
     *
     * @param tokenReference the token reference to evaluate
     * @return true if the token info is contained false otherwise
     */
    public boolean exists(final String tokenReference) {
        // Unlike the other operations, this reads the repository without taking the lock.
        return this.repository.contains(tokenReference);
    }
}
