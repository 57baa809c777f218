package com.zenbetra.vinaccess.vintoken.sdk.config;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.VinTokenGeneralException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenStorageException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.NetworkConnectivityChecker;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.PrivateTokenMigrator;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenStore2;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.SecureRepository;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.AndroidUtils;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.DeviceStore;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.LocalDeviceStore;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.SharedDeviceStore;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;
import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;
import com.zenbetra.vinaccess.vintoken.sdk.repository.Repository;
import com.zenbetra.vinaccess.vintoken.sdk.repository.RepositoryOptions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Properties;

/**
 * ANDROID CONFIGURATION CLASS
 *
 */
public class AndroidConfig extends DeviceConfig {

  public static final Logger LOG = LoggerFactory.getLogger(AndroidConfig.class);

  public static final long serialVersionUID3 = 7130875692274536394L;

  /**
   * Used when index 2 of the initialize params is missing or is not a RepositoryOptions. A shared
   * repository is then loaded without migrating local tokens unless the caller asks for it.
   */
  public static final RepositoryOptions defaultExportOption = RepositoryOptions.NO_EXPORT;

  public Context context;
  public DeviceStore deviceStore;
  public String platformVersion;
  public String appVersion;

  /**
   * Checks if the param of an array is an Android Context.
   *
   * @param params
   *            The array of parameters.
   * @return The Context object.
   * @throws InitializationException
   *             If objects inside the array are not those expected.
   */
  public static Context extractContext(int num, Object... params) throws InitializationException {
    // Rejects a null or empty array, or a non-Context at num, with code 1003. initialize only ever
    // asks for index 0.
    if ((params == null) || (params.length == 0) || !(params[num] instanceof Context)) {
      throw new InitializationException(1003,
          "Invalid initialization params. Object 0 must be context.");
    }
    return (Context) params[num];
  }

  /**
   * Checks if the param of an array is an Repository implementation.</br>
   * <i>This method will never throws an exception.</i>
   *
   * @return The Repository object or null.
   */
  public static Repository extractRepository(int num, Object... params) {
    // A missing, null or wrongly typed entry yields null, which initialize reads as "use the local
    // repository".
    if ((params != null) && (params.length > num) && (params[num] instanceof Repository)) {
      return (Repository) params[num];
    }
    return null;
  }

  /**
   * Checks if the param of an array is a RepositoryOptions value.</br>
   * <i>This method will never throws an exception.</i>
   *
   * @return The RepositoryOptions value or the default option.
   */
  public static RepositoryOptions extractRepositoryOptions(int num, Object... params) {
    if ((params != null) && (params.length > num) && (params[num] instanceof RepositoryOptions)) {
      return (RepositoryOptions) params[num];
    }
    return defaultExportOption;
  }

  /**
   * Copies tokens from the local private store into the caller's shared repository. It must run
   * after this.repository holds that repository, because the shared device store is built on it.
   * When private data exists it also sets deviceStore, which initialize then reuses.
   */
  private void exportPrivateData() throws InitializationException {
    LocalDeviceStore privateStore = new LocalDeviceStore(context);

    if (privateStore.isStored()) {
      String deviceId;
      try {
        privateStore.initialize();
        deviceId = privateStore.getLocalDeviceId();
        // The private repository is opened with the local device id. The migration target id comes
        // from the shared store.
        SecureRepository ds = new SecureRepository(context, deviceId);
        deviceStore = new SharedDeviceStore(context, repository);
        deviceStore.initialize();

        if (ds.hasTokens()) {
          String targetId = deviceStore.getLocalDeviceId();
          new PrivateTokenMigrator(repository, deviceId, targetId).exportRepositoryData(ds, 3);
        } else {
          LOG.info("Local Repository is empty: No token/s to export");
        }

      } catch (VinTokenGeneralException eg) {
        throw new InitializationException(eg);
      } catch (TokenStorageException es) {
        throw new InitializationException(es);
      }

    } else {
      // deviceStore stays unset on this path, so initialize creates the shared store itself.
      LOG.info("Local Repository is empty: No token/s to export");
    }

  }

  public Context getContext() {
    return context;
  }

  /**
   * Initializes the Configuration.</br>
   * The param array must contains:</br>
   * <code>Object[0]</code> Context object.</br>
   * <code>Object[1]</code> an optional Repository implementation. Without it the local repository
   * is used.</br>
   * <code>Object[2]</code> an optional RepositoryOptions value.
   *
   * @see com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig#initialize(java.util.Properties,
   *      java.lang.Object[])
   */
  @Override
  public void initialize(final Properties props, Object... params) throws InitializationException {

    // LOAD PROPERTIES
    if (props != null) {
      // Caller properties are merged in first, so later lookups such as the engines' endpoint keys
      // see them.
      this.putAll(props);
    }

    // CONTEXT Object[0] EXTRACTION
    this.context = extractContext(0, params);

    // NETWORK CONNECTIVITY CHECKER
    this.networkChecker = new NetworkConnectivityChecker(context);

    // REPOSITORY CREATION
    this.repository = extractRepository(1, params);

    // On the local path the device store is loaded before its id opens SecureRepository. On the
    // shared path the optional export runs first, then the load.
    try {
      // Local Repository: Init | Load
      if (this.repository == null) {
        LOG.debug("Initializing Local Repository");

        // Use Local Repository and initialize.
        this.deviceStore = new LocalDeviceStore(context);
        this.deviceStore.initialize();
        this.repository = new SecureRepository(context, deviceStore.getLocalDeviceId());

        // Check if needs to be restarted.
        if (((LocalDeviceStore) this.deviceStore).shouldResetRepository()) {
          // storeNewDeviceId runs only after resetRepository returns. A reset that throws therefore
          // leaves the restart pending for the next initialize.
          LOG.debug("The Local Repository has to be restarted");
          ((SecureRepository) this.repository).resetRepository(context, deviceStore.getLocalDeviceId(),
              ((LocalDeviceStore) deviceStore).getAndroidId());
          ((LocalDeviceStore) deviceStore).storeNewDeviceId();
        }

        // Shared Repository: (Optional) Export | Load.
      } else {
        RepositoryOptions exportOption =
            AndroidConfig.extractRepositoryOptions(2, params);
        LOG.debug("Initializing Shared Repository with migrate repository option [{}]", exportOption);

        // Export Private to Shared
        if (exportOption == RepositoryOptions.EXPORT_PRIVATE_DATA) {
          exportPrivateData();
        }

        // Non-null here only if exportPrivateData found private data and built the shared store.
        if (deviceStore == null) {
          deviceStore = new SharedDeviceStore(context, repository);
        }

        // Loads even when exportPrivateData has already loaded this same store.
        deviceStore.initialize();
      }

      // Initialize token manager
      tokenManager = new TokenStore2(repository);

    } catch (VinTokenException e) {
      // Any repository or token manager failure surfaces as InitializationException, and
      // tokenManager stays unset.
      throw new InitializationException(e);
    }

    // Platform and application versions
    platformVersion = AndroidUtils.getPlatformRelease(context);

    try {
      // A missing app version aborts initialization with code 1001, although the repositories are
      // already set up by then.
      appVersion = AndroidUtils.getAppVersionName(context);
    } catch (PackageManager.NameNotFoundException e) {
      LOG.error("Unable to get the Application and Platform version", e);
      throw new InitializationException(1001,
          "Unable to get the Application version");
    }
  }

  public String getAppVersion() {
    return appVersion;
  }

  public String getPlatformVersion() {
    return platformVersion;
  }

  @Override
  public String getDeviceId() throws VinTokenGeneralException {
    // Only valid after initialize; deviceStore is null until then.
    return deviceStore.getLocalDeviceId();
  }

  @Override
  public int getDeviceState() throws VinTokenGeneralException {
    return deviceStore.getStoredType();
  }

}
