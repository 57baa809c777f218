/*
 * Synchronizes an enrolled token with the remote service. The constructor reads the protocol
 * version, app id, PBKDF2 iterations, key length and endpoint list from config, using the same
 * keys as CryptoSettings, and creates one StsServiceClient. synchronize builds a hashed payload
 * from the device id, app id, protocol version, OTP value and token name. It then either
 * Base64-encodes that payload or encrypts it with a key derived from the auth code and a fresh
 * salt. It sends the result with syncTime, returns ACTIVE on return code 0, and throws
 * EndpointListException for every other outcome.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class TokenSynchronizer {
	public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(TokenSynchronizer.class);
	
	public String endpoints;
	public StsServiceClient stsClient;
	public DeviceConfig config;
	
	public static final String cipherTransform = "AES/CBC/PKCS5Padding";
	public static final String aesAlgorithm = "AES";
	public static final String kdfAlgorithm = "PBKDF2WithHmacSHA1";
	public static final String hashAlgorithm = "SHA-256";
	public static final int defaultKeyBits = 256;
	public static final int defaultIterations = 4096;
	
	public String appId;
	public String protocolVersion;
	public int keyBits;
	public int iterations;
	
	/**
	 * Fixed 16-byte IV, one AES block, used with cipherTransform for every encrypted sync payload.
	 */
	public static final byte[] ivBytes  =  {0x4b, 0x72, 0x63, 0x0c, (byte)0xf7, (byte)0xc2, (byte)0xcb, (byte)0xe4, 0x15, (byte)0xae, 0x2b, (byte)0xbd, (byte)0xd0, 0x50, 0x7d, 0x04 };	
	
	public TokenSynchronizer(DeviceConfig config) throws InitializationException {
		this.config = config;
		this.protocolVersion = config.getProperty("com.grupobbva.ks.js.servicio.protover", CryptoSettings.defaultProtover);
		this.appId  = config.getProperty("com.grupobbva.ks.js.servicio.appid", "CASH");
		
		this.iterations = config.getInt("com.grupobbva.ks.js.servicio.pbkdf.iter", defaultIterations);
		this.keyBits = config.getInt("com.grupobbva.ks.js.servicio.pbkdf.keybits", defaultKeyBits);
		
		this.endpoints = config.getProperty("com.grupobbva.ks.js.servicio.endpoints");
		stsClient = new StsServiceClient(null, endpoints);
	}
	

	/**
	 * Builds the request from the payload, serial, protocol version, Base64 salt and, when it is
	 * not null, the auth code hash. Properties rejects null values, so encrypted, serial, protover
	 * and salt must be set.
	 */
	public static Properties buildSyncProperties(String appId, String encrypted, String deviceId, String protover, String serial, String otpSync, String authcodeHash, byte[] salt){
		Properties syncProperties = new Properties();
		
		syncProperties.setProperty("ENC256", encrypted);
		syncProperties.setProperty("SERIAL", serial);
		syncProperties.setProperty("PROTVER", protover);
		syncProperties.setProperty("SALT", Base64Codec.encodeToString(salt));
		
		if(authcodeHash!=null){
			syncProperties.setProperty("AUTHCODEHash", authcodeHash);
		}
		
		return syncProperties;
	}
	
	public EngineResponse synchronize(Token token, String otpSync, String authCode) throws EndpointListException{
		String preEncripted;
		String encrypted;
		String authCodeHash;
		
		// ini, iniEnc/finEnc and iniSts/finSts time the whole call, the encoding step and the
		// remote call; they are logged only on success.
		long ini = System.currentTimeMillis();
		
		log.debug("Starting synchronization process.");
		
		String deviceId;
		try {
			// A failure to read the device id becomes EndpointListException before any encoding
			// work starts.
			deviceId = config.getDeviceId();
		} catch (VinTokenGeneralException vex) {
			log.error("Error getting Device Info [{}]", vex.getRc());
			throw new EndpointListException(vex);
		}
		
		long iniEnc = System.currentTimeMillis();
		
		// Preencripción
		preEncripted = SdkUtils.joinWithHash(deviceId, appId, protocolVersion, otpSync, token.getName());
		preEncripted =  SdkUtils.joinWithHash(preEncripted, CryptoUtil.hashSha256Prefixed(preEncripted));
		
		// SALT
		byte[] salt;
		
		try {
			// A new salt is made for each call and sent Base64-encoded as SALT, even when no key
			// is derived from it.
			salt = SdkUtils.generateSalt();
		} catch (NoSuchAlgorithmException e) {
			throw new EndpointListException(3202, e);
		}
		// Enc, Hash del authcode
		if(authCode == null){
			log.debug("Encoding Synch request in B64.");
			encrypted = Base64Codec.encodeString(preEncripted);
			authCodeHash = null;
		}else{
			log.debug("Encoding Synch request with derivation key.");
			// si tenemos el authcode debemos crear la clave de encriptación para el payload de la solicitud de sincronización
			try {
				log.debug("Generating derivation key. Iterations:[" + this.iterations + "] BitLen:[" + this.keyBits + "]");
				// The auth code and this call's salt are the PBKDF2 inputs; with the defaults,
				// 4096 rounds give a 256-bit, 32-byte AES key.
				SecretKey deriveKey = SecretKeyFactory.getInstance(kdfAlgorithm)
												.generateSecret(new PBEKeySpec(authCode.toCharArray(), salt, this.iterations, this.keyBits));
				SecretKeySpec derivedKeySpec = new SecretKeySpec(deriveKey.getEncoded(), aesAlgorithm);
				
				log.debug("Encoding the synchronization data with the derivation key.");
				IvParameterSpec iv =  new IvParameterSpec(ivBytes);
				byte[] bPreencrypted = preEncripted.getBytes();
				byte[] bEncrypted = CryptoUtil.encryptWithParams(bPreencrypted, derivedKeySpec, cipherTransform, iv, false);
				
				encrypted = Base64Codec.encodeToString(bEncrypted);
				
				// Hex SHA-256 of the auth code itself, sent as AUTHCODEHash next to the encrypted
				// payload.
				authCodeHash = CryptoUtil.digestHex(authCode, hashAlgorithm);
				
			} catch (GeneralSecurityException e) {
				// Any GeneralSecurityException, such as an unknown algorithm or an invalid key
				// spec, maps to code 3202.
				throw new EndpointListException(3202, e);
			} catch (TokenOperationException toex) {
				throw new EndpointListException(toex);
			}
			
		}
		
		long finEnc = System.currentTimeMillis();
		
		log.debug("Preparing STS sync request.");
		
		Properties stsProperties = buildSyncProperties(appId, encrypted, deviceId, protocolVersion, token.getName(), otpSync, authCodeHash, salt);
		
		long iniSts = System.currentTimeMillis();
		
		log.debug("Performing STS sync request.");
		
		Properties stsResponse;
		try {
			stsResponse = stsClient.syncTime(stsProperties);
		} catch (ConnectionTimeoutException cex) {
			throw new EndpointListException(cex);
		}
		
		long finSts = System.currentTimeMillis();
		
		log.debug("Processing STS sync response.");
		
		// A RETURNCODE of -9999 marks a value that could not be read, and it is reported as a
		// processing error.
		int returnCode = SdkUtils.getIntProperty(stsResponse, "RETURNCODE");
		int frejaReturnCode = SdkUtils.getIntProperty(stsResponse, "RETURNCODEFREJA");
		String frejaErrorDescription =  SdkUtils.getStringProperty(stsResponse, "RETURNCODEFREJADESCRIPTION");
		String stsErrorDescription = SdkUtils.getStringProperty(stsResponse, "RETURNCODEDESCRIPTION");
		
		log.debug("STS RC:[" + returnCode + "], Desc:[" + stsErrorDescription + "]; FREJA RC:["+frejaReturnCode+"], Desc:["+frejaErrorDescription+"]");
		
		
		if(returnCode == -9999) {
			throw new EndpointListException(3203, "Error processing response from STS");
		}else if(returnCode == 0) {
			log.debug("Received OK response from STS sync.");
			
			long fin = System.currentTimeMillis();
            long elapsed_time = fin - ini;
            
            long total_enc_time = finEnc - iniEnc;
            long total_STS_time = finSts - iniSts;
            
            log.debug("Token synched in: TOT[" + elapsed_time + "]," +
            		 "ENC[" + total_enc_time + "]," +
            		 "STS[" + total_STS_time + "] ms.");  
            return EngineResponse.ACTIVE;
			
		}else {
			String stsErrMsg;
			// -5 is reported as a token that is not enrolled, and -50 reports the second return
			// code and its description instead of the first. Every other non-zero code reports the
			// first code and description, and all of them throw 3203.
			if(returnCode == -5){
				stsErrMsg="Received ERROR response from STS. Token not enrolled. Error code [" + returnCode + "]: " + stsErrorDescription;
			} else if(returnCode == -50){
				stsErrMsg="Received ERROR response from FREJA. Error code [" + frejaReturnCode + "]: " + frejaErrorDescription;
			}else{
				stsErrMsg="Received ERROR response from STS. Error code [" + returnCode + "]: " + stsErrorDescription;
			}
			log.error(stsErrMsg);
			
			throw new EndpointListException(3203, stsErrMsg);
			
		}
		
	}
	
	
	
}
