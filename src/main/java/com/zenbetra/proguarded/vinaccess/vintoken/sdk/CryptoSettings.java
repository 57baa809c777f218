/*
 * Holds the fixed algorithm names, salt length and IV used for token enrollment cryptography, plus
 * four tunable values read once from a DeviceConfig at construction. The constructor looks up each
 * configuration key and passes the matching default constant as the fallback argument.
 * SecurityContextBuilder later reads these values through the getters when it derives the AES key,
 * sizes the RSA pair and builds the encrypted payload.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;

/**
 * Provides cryptographic settings read from the device configuration
 *
 */
public class CryptoSettings {
	/**
	 * Number of random bytes SaltGenerator produces for each enrollment salt.
	 */
	public static final int saltLength = 8;
	public static final String prngAlgorithm = "SHA1PRNG";
	public static final String kdfAlgorithm = "PBKDF2WithHmacSHA1";
	public static final String rsaTransform = "RSA/ECB/PKCS1Padding";
	public static final String aesAlgorithm = "AES";
	public static final String rsaAlgorithm = "RSA";
	public static final String aesCbcTransform = "AES/CBC/PKCS5Padding";
	public static final String hashAlgorithm = "SHA-256";
	public static final String digestAlgorithm = "SHA-256";
	
	public static final String protoverKey = "com.grupobbva.ks.js.servicio.protover";
	public static final String iterationsKey = "com.grupobbva.ks.js.servicio.pbkdf.iter";
	public static final String keyBitsKey = "com.grupobbva.ks.js.servicio.pbkdf.keybits";
	public static final String pubPrivKeyBitsKey = "com.grupobbva.ks.js.servicio.pubpriv.keybits";
	
	public static final int defaultIterations = 4096;
	public static final int defaultKeyBits = 256;
	public static final int defaultRsaBits = 2048;
	public static final String defaultProtover = "1.0";
	
	/**
	 * 16-byte IV, one AES block, passed to the CBC cipher in SecurityContextBuilder.buildEnc256.
	 */
	public static final byte[] zeroIv  =  {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};	
	
	public int iterations;
	public int keyBits;
	public int rsaKeyBits;
	public String protover;

	public CryptoSettings(DeviceConfig config){
		// PBKDF2 iteration count and derived key length in bits; with the default 256 bits the
		// derived AES key is 32 bytes.
		this.iterations = config.getInt(iterationsKey, defaultIterations);
		this.keyBits = config.getInt(keyBitsKey, defaultKeyBits);
		// RSA modulus size for the key pair generated per enrollment, 2048 bits by default.
		this.rsaKeyBits = config.getInt(pubPrivKeyBitsKey, defaultRsaBits);
		this.protover = config.getProperty(protoverKey, defaultProtover);
	}
	

	public int getIterations() {
		return iterations;
	}

	public int getKeyBits() {
		return keyBits;
	}

	public int getRsaKeyBits() {
		return rsaKeyBits;
	}

	public String getProtover() {
		return protover;
	}
	
	
	

}
