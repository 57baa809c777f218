/*
 * Validates an enrollment request and routes it to one of two enrollers, chosen by the mode that
 * Mode.resolve picks from the config and the auth code. REST and SOAP go to TokenEnroller with the
 * auth code, pin and Base64-encoded app data. R2 and R3 also need a device id and a serial, and
 * they go to TokenEnroller2, whose result yields the token. Any other mode, and every sync call,
 * ends in an EndpointException.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;

public class EnrollService implements RequestTransport {
	public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(EnrollService.class);
	
	public TokenEnroller v1Enroller; 
	public TokenEnroller2 modeEnroller;
	public DeviceConfig config;
	
	public static final String authCodeParam = "authcode";
	public static final String pinParam = "pin";
	public static final String appDataParam = "appdata";
	public static final String deviceIdParam = "deviceid";
	public static final String serialParam = "serial";
	
	public EnrollService(DeviceConfig config){
		this.config = config;
		v1Enroller = new TokenEnroller(config); 
		modeEnroller = new TokenEnroller2(config);
	}
	
	@Override
	public EnrollResponse enroll(OtpRequest in) throws EndpointException {
		EnrollResponse out = new EnrollResponse();

		// validar y obtener datos
		String authCode = in.getProperty(authCodeParam);
		// Whitespace-only values count as missing, so "  " fails here with subcode 3, just as null
		// does.
		if (!(authCode != null && authCode.trim().length() > 0)) {
			throw new EndpointException(3112, 3, "authcode can not be null or empty");
		}

		String pin = in.getProperty(pinParam);
		if (!(pin != null && pin.trim().length() > 0)) {
			throw new EndpointException(3112, 4, "pin can not be null or empty");
		}

		String appData = in.getProperty(appDataParam);

		// App data is optional; when present it is Base64-encoded before either enroller sees it.
		if (appData != null) {
			appData = Base64Codec.encodeString(appData);
		}
		Mode mode = Mode.resolve(config, authCode);
		Token token;
		if(mode == Mode.REST || mode == Mode.SOAP){
			log.debug("Calling STS enroller V1...");
			token = v1Enroller.enroll(authCode, pin, appData);
		}else if(mode == Mode.R2 || mode == Mode.R3){
			// Device id and serial are checked only on this branch, so REST and SOAP requests may
			// omit them; the subcodes are 6 and 7.
			String deviceId = in.getProperty(deviceIdParam);
			if (!(deviceId != null && deviceId.trim().length() > 0)) {
				throw new EndpointException(3112, 6, "deviceid can not be null or empty");
			}
			
			String serial = in.getProperty(serialParam);
			if (!(serial != null && serial.trim().length() > 0)) {
				throw new EndpointException(3112, 7, "serial can not be null or empty");
			}
		
			// The request headers are passed into the enroll call along with the validated fields.
			EnrollParams enrollParams = new EnrollParams(authCode, pin, appData, deviceId, serial, in.getHeaders());
			log.debug("Calling STS enroller RX ["+mode+"]...");
				EnrollResult2 enrollResult2 = modeEnroller.enroll(enrollParams,mode);
				token = enrollResult2.getSettings();
			 
			
		
		}else{
			// Code 3114 reports a mode that neither enroller handles.
			throw new EndpointException(3114, "The mode ["+mode+"] has not been implemented");
		}
		out.setToken(token);
		
		return out;
		
	}

	@Override
	public EnrollResponse sync(OtpRequest in) throws EndpointException {
		// Synchronization is not offered by this transport; every call fails with code 3003.
		throw new EndpointException(3003);
	}

}
