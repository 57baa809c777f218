/*
 * Enrolls a token from three request properties: a key URI, a PIN and a serial. The URI is parsed
 * by OtpAuthUriParser into a TokenDescriptor2. That descriptor is combined with the device id and
 * a description from DeviceConfig by TokenFactory, and the token is then tagged with the device
 * state. Every parse, config or creation failure comes back as an EndpointException. Sync is not
 * supported and always fails.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;

import java.net.URI;
import java.net.URISyntaxException;

public class KeyUriTokenFactory implements RequestTransport {

   public static final String PARAM_URI = "uri";
   public static final String PARAM_PIN = "pin";
   public static final String PARAM_SERIAL = "serial";
   /**
    * Config key whose value, if present, becomes the token description; otherwise
    * DEFAULT_TOKEN_DESCRIPTION is used.
    */
   public static final String DEFAULT_DESCRIPTION_KEY = "com.grupobbva.ks.js.servicio.keyuri.defaultdesc";
   public static final String DEFAULT_TOKEN_DESCRIPTION = "Example Token";
   public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(KeyUriTokenFactory.class);
   public DeviceConfig deviceConfig;


   public KeyUriTokenFactory(DeviceConfig deviceConfig) {
      super();
      this.deviceConfig = deviceConfig;
   }

   @Override
   public EnrollResponse enroll(OtpRequest request) throws EndpointException {
      EnrollResponse response = new EnrollResponse();
      String uriString = request.getProperty(PARAM_URI);
      // The properties are checked in the order uri, pin, serial, and each null or blank one fails
      // with code 3601. Only the first missing one is reported.
      if(uriString != null && uriString.trim().length() != 0) {
         String pin = request.getProperty(PARAM_PIN);
         if(pin != null && pin.trim().length() != 0) {
            String serial = request.getProperty(PARAM_SERIAL);
            if(serial != null && serial.trim().length() != 0) {
               LOG.debug("Registering token by key uri format...");
               URI uri;
               try {
                  uri = new URI(uriString);
               } catch (URISyntaxException e) {
                  // A malformed URI string fails with 3602, before any otpauth-specific check
                  // runs.
                  throw new EndpointException(3602, "Invalid uri format", e);
               }

               TokenDescriptor2 descriptor;
               try {
                  descriptor = OtpAuthUriParser.parseUri(uri);
               } catch (TokenAuthException e) {
                  // Keeps the parser's own return code, 3603 to 3610, so callers see why the URI
                  // was rejected.
                  throw new EndpointException(e.getRc(), e.getMessage(), e);
               }

               LOG.debug("The URI was readed succesfully");
               int deviceState;
               String deviceId;

               try {
                  deviceState = this.deviceConfig.getDeviceState();
                  deviceId = this.deviceConfig.getDeviceId();
               } catch (VinTokenGeneralException e) {
                  // Device state and id are read before the token is built, so a DeviceConfig
                  // failure stops enrollment with no token created.
                  throw new EndpointException(e);
               }

               String description = this.deviceConfig.getProperty(DEFAULT_DESCRIPTION_KEY, "Example Token");

               Token token;
               try {
                  token = TokenFactory.createToken(serial, pin, deviceId, description, descriptor);
               } catch (RequestException e) {
                  throw new EndpointException(e);
               }

               // Applies the device state read above to the new token, after creation and before
               // it is returned.
               TokenPropertyUtil.setUuidType(token, deviceState);
               LOG.debug("Token with id [" + token.getLabel() + "] was created and is ready to save at token store");
               response.setToken(token);
               return response;
            } else {
               throw new EndpointException(3601, "serial can not be null or empty");
            }
         } else {
            throw new EndpointException(3601, "pin can not be null or empty");
         }
      } else {
         throw new EndpointException(3601, "uri can not be null or empty");
      }
   }

   @Override
   public EnrollResponse sync(OtpRequest request) throws EndpointException {
      // Always throws 3003, whatever the request holds.
      throw new EndpointException(3003, "Operation not implemented");
   }
}
