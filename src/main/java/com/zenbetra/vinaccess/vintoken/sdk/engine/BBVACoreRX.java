/*
 * Token engine that enrolls tokens in one of two ways: by authcode through an enroll service, or
 * by key URI through a URI token factory. Each enrolled token is stored in the token store, and
 * the engine also builds OTP requests for generation. enroll validates the authcode and checks
 * connectivity, per service when the authcode is 10 characters long and globally otherwise. It
 * then builds the request, sends it and persists the returned token. initialize must run before
 * anything else, since it sets the config, both transports, the URI client and the token store
 * that the other methods use.
 */
package com.zenbetra.vinaccess.vintoken.sdk.engine;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.EnrollService;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.DefaultOtpGenerator;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.KeyUriTokenFactory;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenConfigurationException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.ConnectionException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenStorageException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.ConnectivityChecker;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.PlaceholderEndpointList;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.Token;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.EngineResponse;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.OtpRequest;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.EnrollResponse;
import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;
import java.util.UUID;

public class BBVACoreRX extends STCore {

  public static final Logger LOG4 = LoggerFactory.getLogger(BBVACoreRX.class);

  /**
   * Set by initialize. registerToken sends key URI enrollments through this client instead of
   * transport.
   */
  public KeyUriTokenFactory uriClient;

  /**
   * Draws random UUID strings until it finds one that is not already a token id in tokenStore, so
   * a new serial never collides with a stored token. A storage error during the lookup becomes a
   * TokenConfigurationException.
   */
  private String generateSerial() throws TokenConfigurationException {
    try {
      while (true) {
        String serial = UUID.randomUUID().toString();
        if (!tokenStore.hasToken(serial)) {
          return serial;
        }
      }
    } catch (TokenStorageException e) {
      throw new TokenConfigurationException(e);
    }
  }

  @Override
  public OtpRequest buildRequest(final String uri, String pin) throws TokenConfigurationException {

    LOG4.debug("Building Enroll By Uri Request...");
    // Both checks trim first, so a URI or pin made only of spaces is rejected. The URI is checked
    // first and fails with sub-code 5; the pin fails with sub-code 4.
    if (uri == null || (uri.trim().length() == 0)) {
      throw new TokenConfigurationException(3112, 5,
          "Invalid enroll by uri params.");
    }

    if (pin == null || (pin.trim().length() == 0)) {
      throw new TokenConfigurationException(3112, 4,
          "Invalid enroll by uri params.");
    }

    // The serial is generated only after both inputs pass, so invalid input never queries the
    // token store.
    String serial = generateSerial();

    OtpRequest request = new OtpRequest();
    request.put("uri", uri);
    request.put("pin", pin);
    request.put("serial", serial);
    return request;
  }

  @Override
  public OtpRequest buildEnrollRequest(Object... resources) throws TokenConfigurationException {

    // Only arrays of exactly 2 or 6 entries pass. Fewer than 2, more than 6, or any length from 3
    // to 5 fails with sub-code 1. For example, 4 entries fail, while 6 entries with nulls in the
    // optional slots pass.
    LOG4.debug("Building Enroll Request...");
    // authcode pin appdata deviceid serial metas
    if ((resources == null) || (resources.length < 2) || (resources.length > 6)
        || (resources.length > 2) && (resources.length != 6)) {
      throw new TokenConfigurationException(3112, 1,
          "Invalid enroll params.");
    }

    if (!(resources[0] instanceof String) || !(resources[1] instanceof String)) {
      throw new TokenConfigurationException(3112, 2,
          "Invalid enroll param types.");
    }

    OtpRequest request = new OtpRequest();
    request.put("authcode", resources[0]);
    request.put("pin", resources[1]);

    // The optional entries appdata, deviceid and serial are each added only when they are Strings.
    // Nulls and other types are skipped without error.
    if (resources.length >= 3 && resources[2] != null && resources[2] instanceof String) {
      request.put("appdata", resources[2]);
    }

    if (resources.length >= 4 && resources[3] != null && resources[3] instanceof String) {
      request.put("deviceid", resources[3]);
    }

    if (resources.length >= 5 && resources[4] != null && resources[4] instanceof String) {
      request.put("serial", resources[4]);
    }

    // Metadata extension
    if (resources.length >= 6 && resources[5] != null && resources[5] instanceof Map) {
      request.putAllParams((Map) resources[5]);
    }

    return request;
  }

  @Override
  public TokenPub parseEnrollResponse(EnrollResponse response) throws TokenStorageException {
    // The token is saved before its public view is built. If saving fails, the exception
    // propagates and no TokenPub is returned.
    Token token = response.getToken();
    // REPOSITORY FOR TOKEN
    tokenStore.saveToken(token);
    return token.toTokenPub();
  }

  @Override
  public void initialize(DeviceConfig deviceConfig) {
    // tokenStore is taken from the config as it is now. If the config has not been initialized
    // yet, the token manager, and so tokenStore, may still be null.
    this.deviceConfig = deviceConfig;
    this.transport = new EnrollService(this.deviceConfig);
    this.uriClient = new KeyUriTokenFactory(this.deviceConfig);
    this.otpTransport = new DefaultOtpGenerator(this.deviceConfig);
    this.tokenStore = deviceConfig.getTokenManager();
  }

  @Override
  public boolean isConnected() throws ConnectionException {
    LOG4.debug("Retrieving network checker...");
    ConnectivityChecker networkChecker = deviceConfig.getNetworkChecker();
    final String endpointsKey = "com.grupobbva.ks.js.servicio.endpoints";
    String endpoints = deviceConfig.getProperty(endpointsKey);
    final String checkKey = "com.grupobbva.ks.js.servicio.checkconnectivity";
    // Global endpoints are checked at the global check level, which defaults to 1.
    int check = deviceConfig.getInt(checkKey, 1);

    return networkChecker.checkConnectivity(endpoints, check);
  }

  @Override
  public boolean isConnectedVia(String serviceName) throws ConnectionException {
    LOG4.debug("Retrieving network checker...");
    ConnectivityChecker networkChecker = deviceConfig.getNetworkChecker();
    final String endpointsKeyFormat = "com.grupobbva.ks.js.servicio.%s.endpoints";
    final String endpointsKey = String.format(endpointsKeyFormat, serviceName);
    final String checkKeyFormat = "com.grupobbva.ks.js.servicio.%s.checkconnectivity";
    final String checkKey = String.format(checkKeyFormat, serviceName);
    final String checkKeyDef = "com.grupobbva.ks.js.servicio.checkconnectivity";
    // The global level is read first because it is both the fallback for the per-service level and
    // the level used by the default check.
    int checkDef = deviceConfig.getInt(checkKeyDef, 1);

    if (deviceConfig.containsKeyIgnoreCase(endpointsKey)) {

      String endpoints = deviceConfig.getString(endpointsKey);
      int check = deviceConfig.getInt(checkKey, checkDef);

      // Only the per-service list gets placeholder substitution. The default path below passes the
      // global list exactly as stored.
      PlaceholderEndpointList endpointsBuilder = new PlaceholderEndpointList(endpoints);
      // Replace the endpoint placeholders with dummy values
      endpointsBuilder.replacePlaceholderInList("softwareTokensId", "ABCD");
      endpointsBuilder.replacePlaceholderInList("activationDataHashId", "dummy");

      return networkChecker.checkConnectivity(endpointsBuilder.build(), check);
    }
    // DEFAULT SERVICE CHECK
    {
      final String endpointsKeyDef = "com.grupobbva.ks.js.servicio.endpoints";
      String endpoints = deviceConfig.getProperty(endpointsKeyDef);
      return networkChecker.checkConnectivity(endpoints, checkDef);
    }
  }

  @Override
  public OtpRequest buildSyncRequest(Object... resources) throws TokenConfigurationException {
    throw new TokenConfigurationException(3003);
  }

  @Override
  public TokenPub registerToken(String uri, String pin)
      throws TokenConfigurationException, TokenStorageException {

    LOG4.debug("Building enroll request by uri...");
    // buildRequest validates the uri and pin and assigns a fresh serial. The response then goes
    // through parseEnrollResponse, so the token is stored before this method returns.
    OtpRequest request = buildRequest(uri, pin);

    EnrollResponse response = uriClient.enroll(request);
    LOG4.debug("Processing enroll response...");
    return parseEnrollResponse(response);
  }

  @Override
  public String parseOtpResponse(EnrollResponse response) throws TokenStorageException {
    return super.parseOtpResponse(response);
  }

  @Override
  public EngineResponse parseSyncResponse(EnrollResponse response)
      throws TokenConfigurationException {
    throw new TokenConfigurationException(3003);
  }

  @Override
  public OtpRequest buildOtpRequest(Object... resources) throws TokenConfigurationException {

    LOG4.debug("Building OTP Request...");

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

    // Here a null fifth entry is accepted and simply leaves out stepsfwd. A non-null fifth entry
    // must be an Integer.
    if (resources.length == 5 && resources[4] != null && !(resources[4] instanceof Integer)) {
      throw new TokenConfigurationException(1003, "Invalid OTP params.");
    }

    Token token = (Token) resources[0];

    OtpRequest request = new OtpRequest();
    request.setToken(token);
    request.put("pin", resources[1]);

    if (resources[2] != null) {
      request.put("challenge", resources[2]);
    }

    TokenType otpType = (TokenType) resources[3];
    // An explicit TokenType is sent as given. Without one, a TOTP token with a challenge is sent
    // as CHROTP, and a token with neither a type nor a challenge gets no type key.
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

  /*
   * SMART METHODS
   */
  @Override
  public TokenPub enroll(Object... resources)
      throws TokenConfigurationException, ConnectionException, TokenStorageException {

    LOG4.info("Checking network connectivity...");
    // The timer covers only the connectivity check, whose duration is logged in milliseconds
    // below.
    long init_time = System.currentTimeMillis();

    // The authcode must be a non-blank String. Sub-codes 1 to 3 distinguish a null or empty array,
    // a wrong type and a blank value.
    if (resources == null || resources.length == 0) {
      throw new TokenConfigurationException(3112, 1,
          "Invalid parameters");
    }
    if (!(resources[0] instanceof String)) {
      throw new TokenConfigurationException(3112, 2,
          "Invalid authcode. Must be String object.");
    }

    String authCode = (String) resources[0];
    if (authCode == null || authCode.trim().length() <= 0) {
      throw new TokenConfigurationException(3112, 3,
          "Invalid authcode. Could not be null or empty.");
    }

    boolean isConnected = false;

    // A 10 character authcode starts with the service prefix
    if (authCode.length() == 10) {
      // For example, authcode AB12345678 checks connectivity for service AB. Any other authcode
      // length uses the global endpoints.
      String service = authCode.substring(0, 2);
      isConnected = isConnectedVia(service);
    } else {
      isConnected = isConnected();
    }

    long final_time = System.currentTimeMillis();
    LOG4.debug("Time checking inet connection: " + (final_time - init_time) + " milisecond/s");

    // When the device is offline, no request is built or sent, and the caller gets
    // ConnectionException 3111.
    if (!isConnected) {
      LOG4.error("Network connection check error: The device has not active WIFI/Data connection.");
      throw new ConnectionException(3111,
          "Network connection check error: The device has not active WIFI/Data connection.");
    }
    LOG4.info("Connectivity check passed.");

    LOG4.debug("Building enroll request...");
    // So far only the first entry has been checked. An array of 1 entry, or of 3 to 5 entries,
    // therefore passes the checks above and the network check, and is rejected only here with
    // sub-code 1.
    OtpRequest request = buildEnrollRequest(resources);

    // Authcode enrollment goes through transport, the EnrollService. parseEnrollResponse then
    // stores the token and returns its public view.
    EnrollResponse response = transport.enroll(request);
    LOG4.debug("Processing enroll response...");
    return parseEnrollResponse(response);
  }

  @Override
  public String generateOtp(Object... resources)
      throws TokenConfigurationException, TokenStorageException {
    return super.generateOtp(resources);
  }

  @Override
  public EngineResponse sync(Object... resources) throws TokenConfigurationException {
    throw new TokenConfigurationException(3003);
  }
}
