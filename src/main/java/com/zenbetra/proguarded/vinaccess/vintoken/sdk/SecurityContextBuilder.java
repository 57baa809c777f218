/*
 * Builds the per-enrollment cryptographic material: a random salt, an AES key derived from the
 * auth code by PBKDF2, an RSA key pair, and an encrypted value named enc256 that carries the
 * public key. initialize must run once before any getter, because each step fills fields the next
 * one reads. deriveKey reads the salt, and buildEnc256 reads both the AES key and the public key.
 * Failures surface as EndpointListException code 3113, with a subcode per stage: 3 for the salt, 4
 * for derivation, 5 for the key pair, and 6 and 7 for encryption.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityContextBuilder {
	public static final String separator =  "#";
	
	public AuthCodeInfo request;
	public ServiceConfig settings;
	public CryptoSettings crypto;
	
	public SaltGenerator salt;
	public RSAPublicKey publicKey;
	public RSAPrivateKey privateKey;
	public SecretKey aesKey; 
	public String enc256;

	
	public SecurityContextBuilder(){
	}

	public SecurityContextBuilder(AuthCodeInfo request, ServiceConfig settings, CryptoSettings crypto) {
		this();
		this.request = request;
		this.settings = settings;
		this.crypto = crypto;
	}
	
	/**
	 * Joins with "#" between items, so join("a", "b", "c") gives "a#b#c". A null array gives null,
	 * no arguments give "", and a null element is appended as the text "null".
	 */
	public static String join(String... array) {
		String result;
		
		if (array == null)
			result = null;
		else {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < array.length; i++) {
				if (i > 0)
					sb.append(separator);
				sb.append(array[i]);
			}
			result = sb.toString();
		}
		return result;
	}
	
	private void deriveKey() throws EndpointListException {
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance(CryptoSettings.kdfAlgorithm);
			// Iterations and key length come from CryptoSettings; with the defaults, 4096 rounds
			// produce 256 bits, which SecretKeySpec wraps as a 32-byte AES key.
			PBEKeySpec spec = new PBEKeySpec(request.getUpperCode().toCharArray(), salt.getSalt(), crypto.getIterations(), crypto.getKeyBits());
			SecretKey key = factory.generateSecret(spec);
			aesKey = new SecretKeySpec(key.getEncoded(), CryptoSettings.aesAlgorithm);
		} catch (NoSuchAlgorithmException nsaex) {
			throw new EndpointListException(3113, 4, "Could not initialize the derivation key process", nsaex);
		} catch (InvalidKeySpecException iksex) {
			throw new EndpointListException(3113, 4, "Could not generate the derivated key", iksex);
		}
	}
	
	private void generateKeyPair() throws EndpointListException {
		KeyPairGenerator generator;
		try {
			generator = KeyPairGenerator.getInstance(CryptoSettings.rsaAlgorithm);
		} catch (NoSuchAlgorithmException nsaex) {
			throw new EndpointListException(3113, 5, "Invalid key pair algorithm", nsaex);
		}
		// Key size comes from config, 2048 bits by default.
		generator.initialize(crypto.getRsaKeyBits());
		KeyPair key = generator.genKeyPair();
		publicKey = (RSAPublicKey) key.getPublic();
		privateKey = (RSAPrivateKey) key.getPrivate();
	}
	
	private void buildEnc256() throws EndpointListException {
		String publicKeyHex = CodecUtils.toHexCase(publicKey.getEncoded(), true);
		// The plain text is digest#appId#protover#publicKeyHex. The public key travels inside
		// enc256, and TokenEnroller2 later decrypts the returned seed with the matching private
		// key from getPrivateKey.
		String content = join(request.getDigestBase64(), settings.getAppId(), crypto.getProtover(), publicKeyHex);
		
		try {
			// Appends the hex SHA-256 digest of content as a last "#" field, so the text to
			// encrypt is content#hash.
			String preEnc256 = join(content, CodecUtils.toHexCase(CryptoUtil.digestBytes(content, CryptoSettings.hashAlgorithm), true));
			
			IvParameterSpec spec = new IvParameterSpec(CryptoSettings.zeroIv);
			// getBytes uses the platform default charset, and the cipher output is Base64-encoded
			// into enc256.
			byte[] enc256Bytes = CryptoUtil.encryptWithParams(preEnc256.getBytes(), aesKey, CryptoSettings.aesCbcTransform, spec, false);
			
			enc256 = Base64Codec.encodeToString(enc256Bytes);
			
		} catch (NoSuchAlgorithmException nsaex) {
			throw new EndpointListException(3113, 6, "Invalid hash algorithm in enc256 generation process", nsaex);
		} catch (TokenOperationException toex) {
			throw new EndpointListException(3113, 7, toex.getMessage(), toex);
		}
	}
	
	public void initialize() throws EndpointListException {
		try {
			// Salt
			this.salt = new SaltGenerator(CryptoSettings.prngAlgorithm, CryptoSettings.saltLength);
		} catch (NoSuchAlgorithmException e) {
			throw new EndpointListException(3113, 3, "Could not generate Salt", e);
		}

		deriveKey();// Derivation Key
		generateKeyPair();// RSA keys
		buildEnc256();// Enc256
	}

	/**
	 * Base64 text of the salt; throws NullPointerException if initialize has not run yet.
	 */
	public String getSalt() {
		return this.salt.toString();
	}

	public RSAPrivateKey getPrivateKey() {
		return privateKey;
	}

	public String getEnc256() {
		return enc256;
	}
}
