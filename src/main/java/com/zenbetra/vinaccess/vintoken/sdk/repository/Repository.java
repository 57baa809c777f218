/*
 * Contract for a token store keyed by alias. It combines single-entry string operations, whole-map
 * operations on Token objects and a repository identifier. Every operation except contains and
 * getRepoId reports failure as TokenStorageException.
 */
package com.zenbetra.vinaccess.vintoken.sdk.repository;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenStorageException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.Token;

import java.util.Map;

public interface Repository {

    boolean contains(String alias);
    Map<String, Token> loadAll() throws TokenStorageException;
    String load (String alias) throws TokenStorageException;
    void removeAll() throws TokenStorageException;
    void remove (String alias) throws TokenStorageException;
    void store (String alias, String data) throws TokenStorageException;
    void storeAll (Map<String, Token> tokenMap) throws TokenStorageException;
    String getRepoId();
}
