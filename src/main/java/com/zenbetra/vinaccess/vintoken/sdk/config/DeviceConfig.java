package com.zenbetra.vinaccess.vintoken.sdk.config;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.VinTokenGeneralException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.ConnectivityChecker;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenStore2;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TypedProperties;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.VersionInfo;
import com.zenbetra.vinaccess.vintoken.sdk.engine.STCore;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;
import com.zenbetra.vinaccess.vintoken.sdk.repository.Repository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Properties;

/**
 * DEVICE CONFIGURATION CLASS
 *
 */
public abstract class DeviceConfig extends TypedProperties {

  public static final Logger LOG = LoggerFactory.getLogger(DeviceConfig.class);

  public static final long serialVersionUID2 = -4966080397229607985L;

  /**
   * AndroidConfig.initialize sets tokenManager, networkChecker and repository. engine and
   * versionInfo are not set there.
   */
  public STCore engine;
  public TokenStore2 tokenManager;
  public ConnectivityChecker networkChecker;
  public Repository repository;
  public VersionInfo versionInfo;

  /**
   * Initializes the Configuration.</br>
   *
   * @param props
   *            Custom properties
   * @param resources
   *            Configuration resources
   * @throws InitializationException
   *             Thrown if there is insufficient configuration to initialize the configuration
   */
  public abstract void initialize(final Properties props, Object... resources)
      throws InitializationException;

  /**
   * The specific device id.
   *
   * @return the device id
   * @throws VinTokenGeneralException
   *             exception
   */
  public abstract String getDeviceId() throws VinTokenGeneralException;

  /**
   * Device STATE.
   *
   * @return the device state
   * @throws VinTokenGeneralException
   */
  public abstract int getDeviceState() throws VinTokenGeneralException;

  /**
   * These getters return whatever initialize assigned, or null if it has not run. Engines read the
   * token manager and network checker from here during their own initialize.
   */
  public STCore getEngine() {
    return engine;
  }

  public ConnectivityChecker getNetworkChecker() {
    return networkChecker;
  }

  public Repository getRepository() {
    return repository;
  }

  public TokenStore2 getTokenManager() {
    return tokenManager;
  }

  public VersionInfo getVersionInfo() {
    return versionInfo;
  }
}
