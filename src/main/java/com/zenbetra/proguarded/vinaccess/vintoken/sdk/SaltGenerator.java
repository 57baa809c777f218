/*
 * Produces one random salt at construction from the named SecureRandom algorithm and length, then
 * exposes it as raw bytes or as a Base64 string; an unknown algorithm fails in the constructor.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class SaltGenerator {
	public String algorithm;
	public int length;
	public byte[] salt;
	
	public SaltGenerator(String algorithm, int length) throws NoSuchAlgorithmException {
		this.algorithm = algorithm;
		this.length = length;
		generateSalt();
	}
	
	private void generateSalt() throws NoSuchAlgorithmException {
		salt = new byte[length];
		SecureRandom random = SecureRandom.getInstance(algorithm);
		random.nextBytes(salt);
	}

	/**
	 * Returns the internal array itself, so changes made by a caller show up in later toString
	 * calls.
	 */
	public byte[] getSalt() {
		return salt;
	}
	
	@Override
	public String toString() {
		return Base64Codec.encodeToString(salt);
	}
}
