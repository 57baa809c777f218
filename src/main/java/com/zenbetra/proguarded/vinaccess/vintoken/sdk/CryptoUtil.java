/*
 * Wraps JCE ciphers, digests, HMAC and Base64 in string and byte helpers selected by an algorithm
 * name. Encryption overloads fill in AES as the default, decide salting from whether the
 * transformation pads, pad or truncate the key to the algorithm's key length and build a
 * SecretKeySpec, then end in encryptWithParams; decryption follows the same chain into
 * decryptWithParams. Text variants Base64-encode or decode the cipher bytes, and prefixed variants
 * add or strip the algorithm's prefix. The mutable statics DEFAULT_KEY, SALT_ENABLED and
 * RSA_PUBLIC_KEY are shared by all callers and read at call time.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.properties.VTProperties;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/** Internal crypto helpers. */
public class CryptoUtil {
	public static final String ALGORITHM_AES = "AES";
	public static final String ALGORITHM_DESEDE = "DESede";
	public static final String PADDING_NONE = "NoPadding";
	public static final String PADDING_PKCS5 = "PKCS5Padding";
	public static final String MODE_ECB = "ECB";
	public static final String MODE_CBC = "CBC";
	/**
	 * This resolves to "AES/CBC/PKCS5Padding", which transformationFor uses when the algorithm is
	 * exactly "AES".
	 */
	public static final String TRANSFORMATION_AES_CBC = ALGORITHM_AES + "/" + MODE_CBC + "/" + PADDING_PKCS5;
	public static final String EMPTY_ENCODED_PREFIX = "";
	public static final String EMPTY_DESEDE_PREFIX = "";
	public static final String ALGORITHM_DESEDE_ALIAS = "DESede";
	/**
	 * A 16-byte (128-bit) AES key; blockSizeForAlgorithm also uses it as the AES block size.
	 */
	public static final int AES_KEY_LENGTH = 16;
	public static final int DESEDE_BLOCK_SIZE = 8;
	public static final String SEPARATOR = "/";
	public static final String AES_PREFIX = "{AES}";
	public static final String EMPTY_AES_PREFIX = "";
	public static final String SHA_PREFIX = "{SHA}";
	public static final String EMPTY_SHA_PREFIX = "";
	public static final int KEY_SIZE_128 = 128;
	public static final int KEY_SIZE_192 = 192;
	public static final String SALT_SEPARATOR = ";";
	public static final boolean ALWAYS_TRUE = true;
	public static final byte[] EMPTY_IV = {};
	public static final byte[] EMPTY_KEY = {};
	/**
	 * This is the key used by encrypt, encryptWithPrefixKey, decryptWithPrefix and
	 * decryptWithPrefixKey; reassigning it changes all of them at once.
	 */
	public static byte[] DEFAULT_KEY = EMPTY_KEY;
	/**
	 * This is consulted only when the transformation pads; otherwise the callers force salting
	 * off.
	 */
	public static boolean SALT_ENABLED = true;
	public static byte[] EMPTY_SALT = {};
	/**
	 * Base64 text of an X.509-encoded RSA public key, decoded on each call by verifySignature and
	 * the RSA encrypt and decrypt helpers.
	 */
	public static String RSA_PUBLIC_KEY = "";
	
	/**
	 * The separator is cast to byte, so only its low 8 bits are compared; returns the first match
	 * or -1.
	 */
	public static int indexOfByte(byte []source, char separator) {
		for (int i = 0; i < source.length; i++) {
			if(source[i] == (byte)separator) {
				return i;
			}
		}
		return -1;
	}
	
	public static String encrypt(String source) throws TokenOperationException {
		return encryptWithPrefix(source, DEFAULT_KEY, EMPTY_ENCODED_PREFIX);
	}
	
	public static String encryptWithKey(String source, String key) throws TokenOperationException {
		return encryptWithKeyAndAlgorithm(source, key, ALGORITHM_AES);
	}
	
	public static String encryptWithKeyAndAlgorithm(String source, String key, String algorithm) throws TokenOperationException {
		return encryptWithKeyBytesAndAlgorithm(source, key.getBytes(), algorithm);
	}
	
	public static String encryptWithKeyBytes(String source, byte[] key) throws TokenOperationException {
		return encryptWithKeyBytesAndAlgorithm(source, key, ALGORITHM_AES);
	}

	/**
	 * The key is zero-padded or truncated to keyLength, and the key spec takes the base algorithm
	 * name, so "AES/ECB/NoPadding" yields an "AES" key. The source is turned into bytes with the
	 * platform default charset.
	 */
	public static String encryptWithKeyOffset(String source, byte[] key, int keyLength, String algorithm, boolean includeSalt) throws TokenOperationException {
		byte[] keyBytes = padOrTruncate(key, keyLength);
		SecretKeySpec keySpec = new SecretKeySpec(keyBytes, baseAlgorithm(algorithm));
		return encryptToBase64(source.getBytes(), keySpec, algorithm, includeSalt);
	}

	public static String encryptWithKeyBytesAndAlgorithm(String source, byte[] key, String algorithm) throws TokenOperationException {
		// Salting is allowed only for padded transformations, because encryptWithParams rejects
		// salt otherwise: "AES" maps to a PKCS5Padding transformation and takes SALT_ENABLED,
		// while "AES/ECB/NoPadding" is forced unsalted. The other entry points repeat this rule.
		boolean includeSalt = isPaddingEnabled(transformationFor(algorithm))?SALT_ENABLED:false;
		return encryptWithKeyBytesSalted(source, key, algorithm, includeSalt);
	}
	
	public static String encryptWithKeyBytesSalted(String source, byte[] key, String algorithm, boolean includeSalt) throws TokenOperationException {
		return encryptWithKeyOffset(source, key, keyLengthForAlgorithm(algorithm), algorithm, includeSalt);
	}
	
	/**
	 * Hashes the certificate's DER encoding with SHA-1 and returns 40 uppercase hex characters
	 * through toHex.
	 */
	public static String certificateSha1Hex(X509Certificate cert) throws NoSuchAlgorithmException, CertificateEncodingException {
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		md.update(cert.getEncoded());
		byte[] digest = md.digest();
		return toHex(digest);
	}

	/**
	 * j = 0 takes the high nibble and j = 1 the low one, and masking with 0xf discards sign
	 * extension. Example: (byte)0xAF is -81; -81 >> 4 is -6, and -6 & 0xf is 10, giving 'A'.
	 */
	public static String toHex(byte[] bytes) {
		char[] hex = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			for (int j = 0; j < 2; j++) {
				int nibble = (bytes[i] >> (4 - (4 * j))) & 0xf;
				int base = nibble >= 10 ? 'A' - 10 : '0';
				hex[(i * 2) + j] = (char) (base + nibble);
			}
		}
		return new String(hex);
	}

	public static String encryptToBase64(byte[] plain, Key key,
			String algorithm, boolean includeSalt) throws TokenOperationException {
		// An IV spec is produced only for AES/CBC transformations; a null spec makes
		// encryptWithParams initialise the cipher without parameters.
		AlgorithmParameterSpec emptyIvSpec = ivSpecFor(transformationFor(algorithm));
		byte[] encrypted = encryptWithParams(plain, key, algorithm, emptyIvSpec, includeSalt);
		return base64Encode(encrypted);
	}
	
	/**
	 * The RSA key is built from RSA_PUBLIC_KEY before the plain text is checked, so a bad key
	 * throws even when the text is empty. A null or empty text returns false; otherwise its
	 * default-charset bytes are verified against the Base64-decoded signature.
	 */
	public static boolean verifySignature(VTProperties vtProps) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
		Signature sig = Signature.getInstance("");
		
		byte[] publicKeyBytes = Base64Codec.decodeToBytes(RSA_PUBLIC_KEY);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
		KeyFactory kf = KeyFactory.getInstance("RSA");
		PublicKey publicKey = kf.generatePublic(keySpec);

		sig.initVerify(publicKey);
		String plaintext = vtProps.toPlainText();
		if (plaintext == null || plaintext.isEmpty()) {
			return false;
		}
		sig.update(plaintext.getBytes());
		byte[] signatureBytes = Base64Codec.decodeToBytes(vtProps.getSignature());
		
		return sig.verify(signatureBytes);
	}
	
	/**
	 * The length is drawn from [minLength, maxLength) when maxLength exceeds minLength, otherwise
	 * it is minLength. The result is the leading digits of the random long's absolute value as
	 * ASCII bytes, so randomDigits(5, 5) gives five digit bytes. It never contains ';', which the
	 * salt framing depends on.
	 */
	public static byte[] randomDigits(int minLength, int maxLength) {
		Random r = new SecureRandom();
		int length = maxLength - minLength;
		if(length > 0) {
			length = minLength + r.nextInt(length);
		}else {
			length = minLength;
		}
		long value = r.nextLong();
		return Long.toString(value<0?value*(-1):value).substring(0, length).getBytes();
	}
	
	public static byte[] decryptBase64WithKey(String source, Key key,
			String algorithm, boolean isSalt) throws TokenOperationException {
		AlgorithmParameterSpec iv = ivSpecFor(transformationFor(algorithm));
		return decryptWithParams(base64Decode(source), key, algorithm, iv, isSalt);
	}

	/**
	 * The byte array passed as key becomes the PBE salt; the secret is derived with the given
	 * iteration count and bit length, and its encoded bytes are returned.
	 */
	public static byte[] deriveKeyPbkdf2(String algorithm, char[] secretChars, byte[] key, int iterations,
			int keyLengthBits) throws NoSuchAlgorithmException, InvalidKeySpecException {
		SecretKeyFactory skf = SecretKeyFactory.getInstance(algorithm);
		KeySpec spec = new PBEKeySpec(secretChars, key, iterations, keyLengthBits);
		SecretKey secret = skf.generateSecret(spec);
		return secret.getEncoded();
	}
	
	/**
	 * Takes the bytes at even indices below length, XORs each with its output position plus 2, and
	 * writes a zero after them. For length 4: dest[0] = source[0]^2, dest[1] = source[2]^3,
	 * dest[2] = 0, and dest[3] stays 0.
	 */
	public static byte[] unscramble(byte[] source, int length) {
		byte[] dest = new byte[length];
		int j = 0;
		for(int i=0; i<length; i+=2, j++) {
			dest[j] = (byte) (source[i] ^ (j+2));
		}
		dest[j] = 0;
		return dest;
	}

	public static byte[] decryptWithKeyString(byte[] source, String key) throws TokenOperationException {
		return decryptWithKeyBytes(source, key.getBytes());
	}

	public static byte[] decryptWithKeyStringAndAlgorithm(byte[] source, String key, String algorithm) throws TokenOperationException {
		return decryptWithKeyBytesAndAlgorithm(source, key.getBytes(), algorithm);
	}

	public static byte[] decryptWithParams(byte[] source, Key key,
			String algorithm, AlgorithmParameterSpec iv, boolean isSalt) throws TokenOperationException{
		try {
			// A salt mismatch found inside this try is caught below and rewrapped as a new 3001
			// exception with the original as cause, unlike encryptWithParams, where the same check
			// throws directly.
			Cipher cipher = Cipher.getInstance(transformationFor(algorithm));
			if (iv != null) {
				cipher.init(Cipher.DECRYPT_MODE, key, iv);
			} else {
				cipher.init(Cipher.DECRYPT_MODE, key);
			}
			byte[] encrypted = cipher.doFinal(source);
			//SALT
			if (isSalt) {
				if(!isPaddingEnabled(transformationFor(algorithm))) {
					throw new TokenOperationException(3001, "Transformation ["+transformationFor(algorithm)+"] is not compatible with salt.");
				}
				// The layout is salt digits, then ';', then the XORed payload. Because digits
				// never contain ';', the first ';' is the separator. The bytes before it are
				// cycled by xorWithKey over the bytes after it, which restores the payload.
				int index = indexOfByte(encrypted, SALT_SEPARATOR.charAt(0));
				// Decrypted data without a separator returns null instead of throwing.
				if(index < 0) {
					return null;
				}
				byte[] xored = new byte[index];
				byte[] salt = new byte[encrypted.length - index - 1]; 
				System.arraycopy(encrypted, 0, xored, 0, xored.length);
				System.arraycopy(encrypted, index+1, salt, 0, salt.length);
				encrypted = xorWithKey(xored, salt);
			}
			return encrypted;
		}catch(Exception e) {
			throw new TokenOperationException (3001, e);
		}
	}
	
	public static byte[] decryptWithKeyBytes(byte[] source, byte[] key) throws TokenOperationException{
		return decryptWithKeyBytesAndAlgorithm(source, key, ALGORITHM_AES);
	}
	
	public static byte[] decryptWithKeyBytesOffset(byte[] source, byte[] key, int keyLength, String algorithm, boolean isSalt) throws TokenOperationException{
		AlgorithmParameterSpec emptyIvSpec = ivSpecFor(transformationFor(algorithm));
		byte[] kl = padOrTruncate(key, keyLength);
		return decryptWithParams(source, new SecretKeySpec(kl, baseAlgorithm(algorithm)), algorithm, emptyIvSpec, isSalt);
	}
	
	public static byte[] decryptWithKeyBytesAndAlgorithm(byte[] source, byte[] key, String algorithm) throws TokenOperationException{
		boolean includeSalt = isPaddingEnabled(transformationFor(algorithm))?SALT_ENABLED:false;
		return decryptWithKeyBytesSalted(source, key, algorithm, includeSalt);
	}
	
	public static byte[] decryptWithKeyBytesSalted(byte[] source, byte[] key, String algorithm, boolean isSalt) throws TokenOperationException{
		return decryptWithKeyBytesOffset(source, key, keyLengthForAlgorithm(algorithm), algorithm, isSalt);
	}
	
	/**
	 * Text starting with AES_PREFIX has the prefix stripped and is decrypted as AES with
	 * DEFAULT_KEY. When algorithmFromPrefix yields an empty name, the input is returned unchanged.
	 */
	public static String decryptWithPrefix(String source) throws TokenOperationException {
		String algorithm = algorithmFromPrefix(source);
		if(algorithm.length() > 0) {
			String prefix = prefixForAlgorithm(algorithm);
			return decryptWithKeyBytesTextAndAlgorithm(source.substring(prefix.length()) , DEFAULT_KEY, algorithm);
		}
		return source;
	}
	
	public static String decryptWithKeyText(String source, String key) throws TokenOperationException{
		return decryptWithKeyTextAndAlgorithm(source, key, ALGORITHM_AES);
	}
	
	public static String decryptWithKeyTextAndAlgorithm(String source, String key, String algorithm) throws TokenOperationException{
		return decryptWithKeyBytesTextAndAlgorithm(source, key.getBytes(), algorithm);
	}
	
	public static String decryptWithKeyBytesText(String source, byte[] key) throws TokenOperationException{
		return decryptWithKeyBytesTextAndAlgorithm(source, key, ALGORITHM_AES);
	}
	
	public static String decryptWithKeyOffsetText(String source, byte[] key, int keyLength, String algorithm, boolean isSalt) throws TokenOperationException{
		byte[] keyBytes = padOrTruncate(key, keyLength);
		SecretKeySpec keySpec = new SecretKeySpec(keyBytes, baseAlgorithm(algorithm));		
		return new String(decryptBase64WithKey(source, keySpec, algorithm, isSalt));
	}

	public static String decryptWithKeyBytesTextAndAlgorithm(String source, byte[] key, String algorithm) throws TokenOperationException{
		boolean isSalt = isPaddingEnabled(transformationFor(algorithm))?SALT_ENABLED:false;
		return decryptWithKeyBytesTextSalted(source, key, algorithm, isSalt);
	}
	
	public static String decryptWithKeyBytesTextSalted(String source, byte[] key, String algorithm, boolean isSalt) throws TokenOperationException{
		return decryptWithKeyOffsetText(source, key, keyLengthForAlgorithm(algorithm), algorithm, isSalt);
	}
	
	// BASE 64 encoders
	public static String base64Encode(byte[] bytes) {
		return new String(Base64Codec.encode(bytes));
	}
	
	/**
	 * Example: a 6-byte key with keyLength 16 gives those 6 bytes followed by 10 zeros; a 20-byte
	 * key is cut to its first 16 bytes.
	 */
	public static byte[] padOrTruncate(byte[] source, int keyLength) {
		byte[] b = new byte[keyLength];
		for(int i=0; i<keyLength; i++) {
			b[i] = i<source.length?source[i] : 0;
		}		
		return b;
	}
	
	/**
	 * Uses the RSA key from RSA_PUBLIC_KEY with no IV and no salt; the algorithm passes through
	 * transformationFor unchanged unless it is exactly "AES" or "DESede".
	 */
	public static byte[] decryptWithRsaPublicKey(byte[] source, String algorithm) throws TokenOperationException {
		try {
			byte[] publicKeyBytes = Base64Codec.decodeToBytes(RSA_PUBLIC_KEY);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
			KeyFactory kf = KeyFactory.getInstance("RSA");
			RSAPublicKey publicKey = (RSAPublicKey)kf.generatePublic(keySpec);
			return decryptWithParams(source, publicKey, algorithm, null, false);
		}catch(Exception e) {
			throw new TokenOperationException (3001, e);
		}
	}
	
	public static byte[] encryptBytesWithKeyStringAndAlgorithm(byte[] source, String key, String algorithm) throws TokenOperationException {
		return encryptWithKeyBytesRawAndAlgorithm(source, key.getBytes(), algorithm);
	}
	
	public static byte[] encryptWithKeyBytesRaw(byte[] source, byte[] key) throws TokenOperationException{
		return encryptWithKeyBytesRawAndAlgorithm(source, key, ALGORITHM_AES);
	}
	
	public static byte[] encryptWithKeyBytesRawAndAlgorithm(byte[] source, byte[] key, String algorithm) throws TokenOperationException{
		boolean includeSalt = isPaddingEnabled(transformationFor(algorithm))?SALT_ENABLED:false;
		return encryptWithKeyBytesRawSalted(source, key, algorithm, includeSalt);
	}

	public static byte[] encryptWithKeyBytesRawSalted(byte[] source, byte[] key, String algorithm, boolean includeSalt) throws TokenOperationException{
		return encryptWithKeyBytesOffset(source, key, keyLengthForAlgorithm(algorithm), algorithm, includeSalt);
	}
	
	public static byte[] encryptWithKeyBytesOffset(byte[] source, byte[] key, int keyLength, String algorithm, boolean includeSalt) throws TokenOperationException{
		AlgorithmParameterSpec iv = ivSpecFor(transformationFor(algorithm));
		byte[] kl = padOrTruncate(key, keyLength);
		return encryptWithParams(source, new SecretKeySpec(kl, baseAlgorithm(algorithm)), algorithm, iv, includeSalt);
	}
	
	/**
	 * Input that already starts with "{SHA}" is taken as hashed, and the text after the prefix is
	 * returned as is. Otherwise the result is the SHA-256 of its default-charset bytes as 64
	 * uppercase hex characters, or null if the digest cannot be obtained.
	 */
	public static String hashSha256Prefixed(String input) {
		if(input.startsWith(SHA_PREFIX)) {
			return input.substring(SHA_PREFIX.length(), input.length()); 
		}
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(input.getBytes());
			return toHex(md.digest());
		}catch(Exception e) {
		}
		return null;
	}
	
	public static String encryptWithPrefixKey(String source, String algorithm) throws TokenOperationException {
		return encryptWithPrefix(source, DEFAULT_KEY, algorithm);
	}
	
	/** Returns uppercase hex HMAC-SHA256(message, key). */
	public static String hmacSha256(String message, byte[] key) {
		    MessageDigest sha;
		    try {
		      sha = MessageDigest.getInstance("SHA-256");
		    } catch (Exception e) {
		      return null;
		    }

		    final int BLOCK_SIZE = 64; // SHA-256 block size in bytes
		    byte[] k = key;
		    // A key longer than the 64-byte block is first replaced by its 32-byte SHA-256 digest;
		    // shorter keys are zero-filled to 64 bytes below.
		    if (k.length > BLOCK_SIZE) {
		      sha.update(k);
		      k = sha.digest();
		      sha.reset();
		    }

		    byte[] ipad = new byte[BLOCK_SIZE];
		    for (int i = 0; i < k.length; i++) ipad[i] = k[i];
		    for (int i = k.length; i < BLOCK_SIZE; i++) ipad[i] = 0x00;

		    byte[] opad = new byte[BLOCK_SIZE];
		    // Both pads come from the same zero-filled key: opad is XORed with 0x5C and ipad with
		    // 0x36, as HMAC requires.
		    for (int i = 0; i < BLOCK_SIZE; i++) {
		      opad[i] = (byte) (ipad[i] ^ 0x5C);
		      ipad[i] = (byte) (ipad[i] ^ 0x36);
		    }

		    // The result is SHA-256(opad || SHA-256(ipad || UTF-8 message)), and reset between the
		    // passes keeps the inner state out of the outer hash. The result is 64 uppercase hex
		    // characters.
		    sha.update(ipad);
		    try {
		      sha.update(message.getBytes("UTF-8"));
		    } catch (Exception e) {
		      return null;
		    }
		    byte[] inner = sha.digest();
		    sha.reset();

		    sha.update(opad);
		    sha.update(inner);
		    byte[] outer = sha.digest();

		    return toHex(outer);
	}
	
	/**
	 * The prefix is added in front of the Base64 ciphertext, for example "{AES}" followed by the
	 * encoded bytes for AES. decryptWithPrefixBytes removes exactly
	 * prefixForAlgorithm(algorithm).length() characters.
	 */
	public static String encryptWithPrefix(String source, byte[] key, String algorithm) throws TokenOperationException {
		return prefixForAlgorithm(algorithm) + encryptWithKeyBytesAndAlgorithm(source, key, algorithm);
	}

	public static byte[] encryptBytesWithKeyString(byte[] source, String key) throws TokenOperationException {
		return encryptWithKeyBytesRaw(source, key.getBytes());
	}

	/**
	 * The output is as long as source, and the key repeats cyclically: a 3-byte key over 5 bytes
	 * uses key indices 0, 1, 2, 0, 1. An empty key makes the modulo throw ArithmeticException.
	 */
	public static byte[] xorBytes(byte[] key, byte[] source) {
		byte[] regenerated = new byte[source.length];
		for(int i=0; i<source.length; i++) {
			regenerated[i] = (byte) (key[i % key.length] ^ source[i]);
		}
		return regenerated;
	}

	public static String hashDigestPrefixed(String input) {
		String shaX = "" ;
		if(input.startsWith(shaX)) {
			return input.substring(5, input.length()); 
		}
		try {
			MessageDigest md = MessageDigest.getInstance(shaX);
			md.update(input.getBytes());
			return toHex(md.digest());
		}catch(Exception e) {
		}
		return null;
	}

	public static String decryptWithPrefixKey(String source, String algorithm) throws TokenOperationException {
		return decryptWithPrefixBytes(source, DEFAULT_KEY, algorithm);
	}
	
	public static String decryptWithPrefixBytes(String source, byte[] key, String algorithm) throws TokenOperationException {
		String prefix = prefixForAlgorithm(algorithm);
		return decryptWithKeyBytesTextAndAlgorithm(source.substring(prefix.length()) , key, algorithm);
	}
	
	public static byte[] encryptWithRsaPublicKey(byte[] source, String algorithm) throws TokenOperationException {
		try {
			byte[] publicKeyBytes = Base64Codec.decodeToBytes(RSA_PUBLIC_KEY);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
			KeyFactory kf = KeyFactory.getInstance("RSA");
			RSAPublicKey publicKey = (RSAPublicKey)kf.generatePublic(keySpec);
			return encryptWithParams(source, publicKey, algorithm, null, false);
		}catch(Exception e) {
			throw new TokenOperationException (3001, e);
		}
		
	}
	
	/**
	 * This mirrors xorBytes with the roles swapped: the output is as long as key, and source
	 * repeats over it.
	 */
	public static byte[] xorWithKey(byte[] source, byte[] key) {
		byte[] regenerated = new byte[key.length];
		for(int i=0; i<key.length; i++) {
			regenerated[i] = (byte) (source[i % source.length] ^ key[i]);
		}
		return regenerated;
	}
	
	public static byte[] encryptWithParams(byte[] source, Key key,
			String algorithm, AlgorithmParameterSpec iv, boolean includeSalt) throws TokenOperationException {
		//SALT
		if (includeSalt) {
			if(!isPaddingEnabled(transformationFor(algorithm))) {
				throw new TokenOperationException(3001, "Transformation ["+transformationFor(algorithm)+"] is not compatible with salt.");
			}
			// grow the salt until the salted payload fills at least half of its last block
			int saltLength = 5;
			// The block size comes from the key's own algorithm name, which is AES (16) or DESede
			// (8) for the SecretKeySpecs built here. Example: a 10-byte AES source makes 10 + s +
			// 1 mod 16 at least 8 first at s = 13, giving a 24-byte salted payload.
			int blockSize = blockSizeForAlgorithm(key.getAlgorithm());
			for (; (source.length + saltLength + 1) % blockSize < blockSize / 2; saltLength++) {}
			byte[] salt = randomDigits(saltLength, saltLength);
			// The stored salt digits go first, then ';', then the source XORed with those digits;
			// decryptWithParams splits on that first ';'.
			byte[] xored = xorBytes(salt, source);
			byte[] salted = new byte[salt.length + 1 + xored.length];//1 for separator
			System.arraycopy(salt, 0, salted, 0, salt.length);
			System.arraycopy(SALT_SEPARATOR.getBytes(), 0, salted, salt.length, 1);
			System.arraycopy(xored, 0, salted, salt.length + 1, xored.length);
			source = salted;
		}
		try {
			Cipher cipher = Cipher.getInstance(transformationFor(algorithm));
			if (iv != null) {
				cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			} else {
				cipher.init(Cipher.ENCRYPT_MODE, key);
			}
			return cipher.doFinal(source);
		}catch(Exception e) {
			throw new TokenOperationException (3001, e);
		}
	}

	/** Returns hex digest for the given algorithm (e.g., SHA-256). */
	public static String digestHex(String input, String algorithm) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance(algorithm);
		md.update(input.getBytes());
		byte[] digest = md.digest();
		return CodecUtils.toHexCase(digest, true);
	}

	// BASE 64 decoders
	public static byte[] base64Decode(String text) {
		return Base64Codec.decodeToBytes(text);
	}

	/** Computes a CRC32 value as lowercase hex. */
	public static String crc32Hex(String message) {
		if(message == null ) {
			return "";
		}
		final CRC32 crc = new CRC32();
		crc.update(message.getBytes());
		return Long.toHexString(crc.getValue());
	}

	/** Returns raw digest bytes for the given algorithm. */
	public static byte[] digestBytes(String input, String algorithm) throws  NoSuchAlgorithmException{
		MessageDigest md = MessageDigest.getInstance(algorithm);
		md.update(input.getBytes());
		return md.digest();
	}

	/**
	 * Only a "NoPadding" suffix counts as unpadded, so the bare "DESede" transformation also
	 * reports true.
	 */
	public static boolean isPaddingEnabled(String transformation) {
		//NoPadding does not need PKCS5 padding
		return !transformation.endsWith(PADDING_NONE);
	}

	/**
	 * Matching is by prefix, so "AES/ECB/NoPadding" gives 16 and "DESede/CBC/PKCS5Padding" gives
	 * 24. Any other name gives 0, and padOrTruncate then produces a zero-length key.
	 */
	public static int keyLengthForAlgorithm(String algorithm) {
		return algorithm.startsWith(ALGORITHM_AES) ? AES_KEY_LENGTH
				: algorithm.startsWith(ALGORITHM_DESEDE) ? 24 : 0;
	}

	public static int blockSizeForAlgorithm(String algorithm) {
		return algorithm.startsWith(ALGORITHM_AES) ? AES_KEY_LENGTH
				: algorithm.startsWith(ALGORITHM_DESEDE) ? DESEDE_BLOCK_SIZE
					: 0;
	}

	public static String prefixForAlgorithm(String algorithm) {
		return algorithm.startsWith(ALGORITHM_AES) ? AES_PREFIX
				: algorithm.startsWith(ALGORITHM_DESEDE) ? EMPTY_DESEDE_PREFIX
					: EMPTY_ENCODED_PREFIX;
	}

	public static String algorithmFromPrefix(String source) {
		return source.startsWith(AES_PREFIX) ? ALGORITHM_AES
				: source.startsWith(EMPTY_DESEDE_PREFIX) ? ALGORITHM_DESEDE : "";
	}

	/**
	 * Only the exact names "AES" and "DESede" are mapped; a full transformation such as
	 * "AES/ECB/NoPadding" passes through unchanged.
	 */
	public static String transformationFor(String algorithm) {
		return algorithm.equals(ALGORITHM_AES) ? TRANSFORMATION_AES_CBC
					: algorithm.equals(ALGORITHM_DESEDE) ? ALGORITHM_DESEDE
						: algorithm;
	}

	/**
	 * This gives the key algorithm name for SecretKeySpec, for example "AES/CBC/NoPadding" becomes
	 * "AES"; unknown names pass through.
	 */
	public static String baseAlgorithm(String algorithm) {
		return algorithm.startsWith(ALGORITHM_AES) ? ALGORITHM_AES
				: algorithm.startsWith(ALGORITHM_DESEDE) ? ALGORITHM_DESEDE
					: algorithm;
	}

	/**
	 * Only transformations starting with "AES/CBC/" get an IvParameterSpec, built from EMPTY_IV.
	 * Every other transformation gets null, so the cipher is initialised with the key alone.
	 */
	public static AlgorithmParameterSpec ivSpecFor(String transformation) {
		return transformation.startsWith(ALGORITHM_AES + SEPARATOR + MODE_CBC + SEPARATOR) ? new IvParameterSpec(EMPTY_IV) : null;
	}
}
