/*
 * Choices for whether a repository exports private data.
 */
package com.zenbetra.vinaccess.vintoken.sdk.repository;

public enum RepositoryOptions {
	EXPORT_PRIVATE_DATA,
	NO_EXPORT
}
