/*
 * Extends the authcode-based core with enrollment from a key URI. It adds a URI client, a serial
 * generator and a registerToken that builds a request with the uri, the pin and a fresh serial,
 * sends it through that client and hands the response to parseEnrollResponse. All other behaviour
 * is inherited.
 */
package com.zenbetra.vinaccess.vintoken.sdk.engine;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.KeyUriTokenFactory;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenConfigurationException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenStorageException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.OtpRequest;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.EnrollResponse;
import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.UUID;

public class BBVAKeyUriCore extends BBVACore {

  public static final Logger LOG5 = LoggerFactory.getLogger(BBVAKeyUriCore.class);

  public KeyUriTokenFactory uriClient;

  /**
   * Loops on random UUIDs until tokenStore holds no token with that id. Storage errors become a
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

    LOG5.debug("Building Enroll By Uri Request...");
    if (uri == null || (uri.trim().length() == 0)) {
      throw new TokenConfigurationException(3112, 5,
          "Invalid enroll by uri params.");
    }

    // Blank values are caught after trimming. The URI is checked before the pin, so when both are
    // blank the caller sees sub-code 5.
    if (pin == null || (pin.trim().length() == 0)) {
      throw new TokenConfigurationException(3112, 4,
          "Invalid enroll by uri params.");
    }

    String serial = generateSerial();

    OtpRequest request = new OtpRequest();
    request.put("uri", uri);
    request.put("pin", pin);
    request.put("serial", serial);
    return request;
  }

  @Override
  public void initialize(DeviceConfig deviceConfig) throws InitializationException {
    // super.initialize must run first because it sets deviceConfig, which the URI client is built
    // from.
    super.initialize(deviceConfig);
    this.uriClient = new KeyUriTokenFactory(this.deviceConfig);
  }

  @Override
  public TokenPub registerToken(String uri, String pin)
      throws TokenConfigurationException, TokenStorageException {

    LOG5.debug("Building enroll request by uri...");
    OtpRequest request = buildRequest(uri, pin);

    EnrollResponse response = uriClient.enroll(request);
    LOG5.debug("Processing enroll response...");
    return parseEnrollResponse(response);
  }
}
