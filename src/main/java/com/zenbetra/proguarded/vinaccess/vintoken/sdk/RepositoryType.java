package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Where the tokens are kept: the app's own private store or a repository shared with other apps.
 */
public enum RepositoryType {
	PRIVATE, SHARED
}
