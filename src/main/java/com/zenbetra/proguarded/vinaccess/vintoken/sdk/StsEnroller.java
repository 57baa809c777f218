/*
 * Sends an enrollment request through StsServiceClient and copies the reply into fields inherited
 * from StsResponse. The constructor reads the endpoint list from config and creates the client
 * once. enroll then builds the request Properties from inherited fields, calls enrollWithCertMap
 * and interprets RETURNCODE. A true result means the service accepted the request and sent
 * non-blank activation data and a non-blank seed. A false result means some other return code,
 * with the code and its description left in the inherited fields for the caller.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;

import java.util.Map;
import java.util.Properties;

public class StsEnroller extends StsResponse {
	public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(StsEnroller.class);

	public StsServiceClient stsClient;
	public String endpoints;
	
	public StsEnroller(DeviceConfig config) throws InitializationException {
		this.endpoints = config.getProperty("com.grupobbva.ks.js.servicio.endpoints");
		stsClient = new StsServiceClient(null, endpoints);
	} 

	/**
	 * Properties rejects null values with NullPointerException, so every argument except
	 * requestAppData must be non-null; requestAppData is added only when it has non-whitespace
	 * text.
	 */
	public static Properties buildProperties(String authcodeHash, String salt, String enc256, String origin, String requestAppData){
		Properties stsProperties = new Properties();
		stsProperties.setProperty("ORIGEN", origin);
		stsProperties.setProperty("ENC256", enc256);
		stsProperties.setProperty("SALT", salt);
		stsProperties.setProperty("AUTHCODEHash", authcodeHash);
		
		if(requestAppData != null && requestAppData.trim().length()>0){
			stsProperties.setProperty("REQUESTAPPDATA", requestAppData);
		}
		return stsProperties;
	}
	

	@Override
	public boolean enroll(Map<String, String> customCertMap, int certFlags, String encryptedPassword) throws ConnectionTimeoutException, EndpointListException{ 
		Properties propertiesReq = buildProperties(authenticationCode, salt, requestActivationData, applicationCode, appData);
		
		log.debug("Performing STS enroll request.");
		Properties propertiesRes = stsClient.enrollWithCertMap(customCertMap, certFlags, encryptedPassword, propertiesReq);
		
		log.debug("Processing STS enroll response.");
		// A RETURNCODE of -9999 is handled below as one that could not be parsed.
		errorCode = SdkUtils.getIntProperty(propertiesRes, "RETURNCODE");
		httpStatus = SdkUtils.getIntProperty(propertiesRes, "RETURNCODEFREJA");
		requestAppData = SdkUtils.getStringProperty(propertiesRes, "RETURNCODEFREJADESCRIPTION");
		errorMessage = SdkUtils.getStringProperty(propertiesRes, "RETURNCODEDESCRIPTION");
		
		log.debug("STS RC:[" + errorCode + "], Desc:[" + errorMessage + "]; FREJA RC:["+httpStatus+"], Desc:["+requestAppData+"]");
		

		// Outcomes: -9999 throws with subcode 1, 0 parses the success fields, and anything else
		// returns false without throwing.
		if(errorCode == -9999){
			throw new EndpointListException( 3143, 1, "Error processing response from STS. Was unable to parse: RETURNCODE");
		}else if(errorCode == 0){
			log.debug("Received OK response from STS enroll.");
			
			activationData = SdkUtils.getStringProperty(propertiesRes, "ACTDATA");
			seed = SdkUtils.getStringProperty(propertiesRes, "ENSSEMILLA_C");
			// RETURNXMLCFG is stored but not checked for content, unlike ACTDATA and ENSSEMILLA_C,
			// which must be non-blank.
			configuration =  SdkUtils.getStringProperty(propertiesRes, "RETURNXMLCFG");
			
			if(activationData == null || activationData.trim().length() == 0){
				throw new EndpointListException( 3143, 2, "Error processing response from STS: empty ACTDATA");
			}
			if(seed == null || seed.trim().length() == 0){
				throw new EndpointListException( 3143, 3, "Error processing response from STS: empty ENSSEMILLA_C");
			}
			return true;
		}
		return false;
	}
	
	

}
