package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 hash in URL-safe Base64 without padding, so it can stand in a URL path.
 */
public class Digest {

	public static String hash(byte[] data) {
		byte[] digest;
		try {
			digest = MessageDigest.getInstance("SHA-256").digest(data);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		return Base64Codec.encodeToString(digest).replace('+', '-').replace('/', '_').replace("=", "");
	}
}
