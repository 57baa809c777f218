/*
 * Builds the request objects that a token engine passes to its transports: enroll requests from an
 * authcode and pin, OTP requests from a token, a pin and optional challenge, type and step count,
 * and sync requests that carry a freshly generated OTP. initialize must run first. It stores the
 * device config and takes the operation transport, the OTP transport and the token store from it,
 * and the other methods read those fields. The connectivity checks read an endpoint list and a
 * check level from the config properties, and per-service keys win over the global ones when
 * present.
 */
package com.zenbetra.vinaccess.vintoken.sdk.engine;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenOperations;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.DefaultOtpGenerator;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenConfigurationException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.EndpointException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.ConnectionException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.ValidationException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenStorageException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.ConnectivityChecker;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.Token;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.OtpRequest;
import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BBVACore extends STCore {
  public static final Logger LOG3 = LoggerFactory.getLogger(BBVACore.class);

  @Override
  public OtpRequest buildRequest(final String uri, String pin) throws TokenConfigurationException {
    throw new TokenConfigurationException(3003,
        "Operation not implemented");
  }

  @Override
  public OtpRequest buildEnrollRequest(Object... resources) throws TokenConfigurationException {

    // The authcode and pin must both be Strings. A null array or fewer than two entries fails with
    // sub-code 1, and wrong types fail with sub-code 2. Entries after the third are ignored.
    LOG3.debug("Building Enroll Request...");
    // "authcode", "pin", "appdata"
    if ((resources == null) || (resources.length < 2)) {
      throw new TokenConfigurationException(3112, 1, "Invalid enroll params.");
    }
    if (!(resources[0] instanceof String) || !(resources[1] instanceof String)) {
      throw new TokenConfigurationException(3112, 2, "Invalid enroll param types.");
    }

    OtpRequest request = new OtpRequest();
    request.put("authcode", resources[0]);
    request.put("pin", resources[1]);
    // appdata is optional and is added only when a third entry exists and is a String. A null or
    // any other type in that slot is dropped without error.
    if ((resources.length > 2) && (resources[2] != null) && (resources[2] instanceof String)) {
      request.put("appdata", resources[2]);
    }

    return request;
  }

  @Override
  public void initialize(DeviceConfig deviceConfig) throws InitializationException {
    // The config should already be initialized. tokenStore takes whatever getTokenManager returns
    // at this moment, so an uninitialized config leaves it null.
    this.deviceConfig = deviceConfig;
    this.transport = new TokenOperations(this.deviceConfig);
    this.otpTransport = new DefaultOtpGenerator(this.deviceConfig);
    this.tokenStore = deviceConfig.getTokenManager();
  }

  @Override
  public boolean isConnected() throws ConnectionException {
    LOG3.debug("Retrieving network checker...");
    ConnectivityChecker networkChecker = deviceConfig.getNetworkChecker();
    final String endpointsKey = "com.grupobbva.ks.js.servicio.endpoints";
    String endpoints = deviceConfig.getProperty(endpointsKey);
    final String checkKey = "com.grupobbva.ks.js.servicio.checkconnectivity";
    // Uses the global endpoint list and the global check level, which falls back to 1 when the
    // property is absent.
    int check = deviceConfig.getInt(checkKey, 1);

    return networkChecker.checkConnectivity(endpoints, check);
  }

  @Override
  public boolean isConnectedVia(String serviceName) throws ConnectionException {
    LOG3.debug("Retrieving network checker...");
    ConnectivityChecker networkChecker = deviceConfig.getNetworkChecker();
    final String endpointsKeyFormat = "com.grupobbva.ks.js.servicio.%s.endpoints";
    // The service name is formatted into both keys. For example, service AB looks up endpoints and
    // checkconnectivity keys with AB inserted after the common prefix.
    final String endpointsKey = String.format(endpointsKeyFormat, serviceName);
    final String checkKeyFormat = "com.grupobbva.ks.js.servicio.%s.checkconnectivity";
    final String checkKey = String.format(checkKeyFormat, serviceName);
    final String checkKeyDef = "com.grupobbva.ks.js.servicio.checkconnectivity";
    // The global level is read up front because it serves both as the fallback for the per-service
    // level and as the level for the default check.
    int checkDef = deviceConfig.getInt(checkKeyDef, 1);

    // The per-service endpoints key is matched ignoring case. When it is missing, any per-service
    // check level is never read, even if it is set.
    if (deviceConfig.containsKeyIgnoreCase(endpointsKey)) {

      String endpoints = deviceConfig.getString(endpointsKey);
      int check = deviceConfig.getInt(checkKey, checkDef);
      return networkChecker.checkConnectivity(endpoints, check);
    }
    // DEFAULT SERVICE CHECK
    {
      // The default path uses the global endpoints with the global level, the same as isConnected.
      final String endpointsKeyDef = "com.grupobbva.ks.js.servicio.endpoints";
      String endpoints = deviceConfig.getProperty(endpointsKeyDef);
      return networkChecker.checkConnectivity(endpoints, checkDef);
    }
  }

  @Override
  public OtpRequest buildSyncRequest(Object... resources) throws TokenConfigurationException {

    LOG3.debug("Building Sync Request...");

    // Token
    // String
    // String|null
    // String|null
    if (resources == null || resources.length < 2) {
      throw new TokenConfigurationException(1003, "Invalid sync params.");
    }

    // Index 0 must be a Token and index 1 the pin String. Indexes 2 and 3 may be absent or null,
    // but if present and non-null they must be Strings. Anything else fails with code 1003.
    if (!(resources[0] instanceof Token) || !(resources[1] instanceof String)
        || (resources.length > 2 && resources[2] != null && !(resources[2] instanceof String))
        || (resources.length > 3 && resources[3] != null && !(resources[3] instanceof String))) {
      throw new TokenConfigurationException(1003,
          "Invalid sync param types.");
    }

    try {
      Token token = (Token) resources[0];
      String pin = (String) resources[1];
      // Absent entries and null entries both become null here, so challenge and authcode are each
      // either null or a String from this point on.
      String challenge = resources.length > 2 ? (String) resources[2] : null;
      String authcode = resources.length > 3 ? (String) resources[3] : null;

      // Generate otp
      LOG3.debug("Generating OTP for Synchronization process...");
      OtpRequest otpRequest = buildOtpRequest(token, pin, challenge);
      String otp = parseOtpResponse(otpTransport.generate(otpRequest));
      if (otp == null || otp.trim().length() == 0) {
        throw new ValidationException(3302,
            "Internal error: empty token generated");
      }

      // The sync request carries the token and the generated OTP under otpsync, not the pin.
      // authcode is added only when it was given.
      OtpRequest request = new OtpRequest();
      request.setToken(token);
      request.put("otpsync", otp);
      if (authcode != null) {
        request.put("authcode", authcode);
      }

      return request;

    } catch (TokenStorageException e) {
      throw new EndpointException(e);
    }
  }

  @Override
  public TokenPub registerToken(String uri, String pin)
      throws TokenConfigurationException, TokenStorageException {
    throw new TokenConfigurationException(3003,
        "Operation not implemented");
  }

  @Override
  public OtpRequest buildOtpRequest(Object... resources) throws TokenConfigurationException {

    // The array must hold exactly four or five entries: a Token, a pin String, a challenge String
    // or null, a TokenType or null, and then an optional step count.
    LOG3.debug("Building OTP Request...");

    // Token
    // pass
    // challenge|null
    // TokenType|null
    // Integer stepsfwd|null
    if (resources == null || resources.length < 4 || resources.length > 5
        || !(resources[0] instanceof Token) || !(resources[1] instanceof String)
        || (resources[2] != null && !(resources[2] instanceof String))
        || (resources[3] != null && !(resources[3] instanceof TokenType))) {
      throw new TokenConfigurationException(1003, "Invalid OTP params.");
    }

    // In this engine a fifth entry must be an Integer. A null fifth entry also fails this check,
    // because null is not an instance of any type.
    if (resources.length == 5 && !(resources[4] instanceof Integer)) {
      throw new TokenConfigurationException(1003, "Invalid OTP params.");
    }

    Token token = (Token) resources[0];

    OtpRequest request = new OtpRequest();
    request.setToken(token);
    request.put("pin", resources[1]);

    if (resources[2] != null) {
      request.put("challenge", resources[2]);
    }

    // An explicit TokenType always wins. Without one, a TOTP token with a challenge is sent as
    // CHROTP. For example, a TOTP token with challenge 1234 and a null type yields type CHROTP,
    // while a TOTP token with no challenge and no type puts no type key at all.
    TokenType otpType = (TokenType) resources[3];
    if (otpType == null && token.getType() == TokenType.TOTP && resources[2] != null) {
      request.put("type", TokenType.CHROTP.name());
    } else {
      if (otpType != null) {
        request.put("type", otpType.name());
      }
    }

    if (resources.length == 5 && resources[4] != null) {
      request.put("stepsfwd", resources[4]);
    }

    return request;
  }
}
