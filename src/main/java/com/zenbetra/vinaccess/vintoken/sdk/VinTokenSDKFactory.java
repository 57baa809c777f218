/*
 * Builds the token SDK once per process and hands back that same object on later calls.
 * getInstance first checks the signature on the supplied properties and checks that the repository
 * mode matches the first call. Only on the first call does it run createSdk. createSdk resolves
 * three pluggable parts (base SDK, device config, token engine) through the same three-step
 * lookup, then initializes them in dependency order. The static fields instance and repositoryType
 * hold the state shared between calls, and getInstance is synchronized so only one caller at a
 * time can create or read them there.
 */
package com.zenbetra.vinaccess.vintoken.sdk;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.BaseVinTokenSDK;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.CryptoUtil;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.RepositoryType;
import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.engine.STCore;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;
import com.zenbetra.vinaccess.vintoken.sdk.properties.VTProperties;
import com.zenbetra.vinaccess.vintoken.sdk.repository.Repository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.Iterator;
import java.util.Properties;
import java.util.ServiceLoader;

public class VinTokenSDKFactory {
    public static final String DEFAULT_BASE_SDK_CLASS = "com.zenbetra.vinaccess.vintoken.sdk.VinTokenSDKV2";
    public static final String DEFAULT_DEVICE_CONFIG_CLASS = "com.zenbetra.vinaccess.vintoken.sdk.config.AndroidConfig";
    public static final String DEFAULT_ST_CORE_CLASS = "com.zenbetra.vinaccess.vintoken.sdk.engine.BBVACoreRX";
    public static final Logger LOG = LoggerFactory.getLogger(VinTokenSDKFactory.class);
    /**
     * The SDK built by the first successful getInstance call. It stays null until then and is
     * returned unchanged afterwards.
     */
    public static VinTokenSDK instance;
    /**
     * Repository mode fixed by the first successful creation. It starts as PRIVATE and becomes
     * SHARED only when that creation was given a Repository as its second extra parameter.
     */
    public static RepositoryType repositoryType = RepositoryType.PRIVATE;

    static {
        instance = null;
    }

    /**
     * Resolves the base SDK in this order: a property keyed by the interface's fully qualified
     * name names the class to instantiate; otherwise the first ServiceLoader provider; otherwise
     * DEFAULT_BASE_SDK_CLASS. When the property is present, neither ServiceLoader nor the default
     * is tried, so a bad class name there fails instead of falling back.
     */
    public static BaseVinTokenSDK loadBaseSdk(Properties properties) throws InitializationException {
        if (properties != null && properties.containsKey(BaseVinTokenSDK.class.getName())) {
            LOG.info("Loading Base SDK class through reflection...");
            BaseVinTokenSDK result = (BaseVinTokenSDK) loadImplementation(properties, BaseVinTokenSDK.class.getName());
            if (result != null) {
                return result;
            }
        } else {
            LOG.info("Trying to load Base SDK class through ServiceLoader...");
            // Only the first provider found is used. Any further providers on the class path are
            // ignored.
            Iterator it = ServiceLoader.load(BaseVinTokenSDK.class).iterator();
            if (it.hasNext()) {
                return (BaseVinTokenSDK) it.next();
            }
            LOG.info("Loading default Base SDK class");
            BaseVinTokenSDK result = (BaseVinTokenSDK) instantiateClass(DEFAULT_BASE_SDK_CLASS);
            if (result != null) {
                return result;
            }
        }
        throw new InitializationException(1001, "Implementation for Base SDK class [" + BaseVinTokenSDK.class.getName() + "] not found.");
    }

    /**
     * Loads all three parts before initializing any of them, so a missing implementation fails
     * before any initialize call runs.
     */
    public static VinTokenSDK createSdk(Properties properties, Object... extraParams) throws InitializationException {
        BaseVinTokenSDK result = loadBaseSdk(properties);
        DeviceConfig config = loadDeviceConfig(properties);
        STCore core = loadStCore(properties);
        // Order matters: the config must be initialized with the properties and extra parameters
        // before the core is initialized from it, and the SDK's init receives both only once they
        // are ready.
        config.initialize(properties, extraParams);
        core.initialize(config);
        result.init(config, core);
        return result;
    }

    /**
     * Creates an object through its public no-argument constructor. Any failure (unknown class, no
     * such constructor, constructor exception) is rethrown as code 1001, with the class name and
     * the original exception as cause.
     */
    public static Object instantiateClass(String className) throws InitializationException {
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new InitializationException(1001, "Could not initialize object of class [" + className + "]: " + e.getMessage(), e);
        }
    }

    /**
     * Reads the implementation class name stored under the key classToLoad and instantiates it. A
     * null map or a missing key gives code 1001 rather than a null result.
     */
    public static Object loadImplementation(Properties properties, String classToLoad) throws InitializationException {
        LOG.debug("Trying to load implementation for class: " + classToLoad);
        if (properties == null || !properties.containsKey(classToLoad)) {
            throw new InitializationException(1001, "Implementation class not found in params for class: " + classToLoad);
        }
        String implementation = properties.getProperty(classToLoad);
        return instantiateClass(implementation);
    }

    /**
     * Enforces that every call after the first uses the same repository mode as the first. For
     * example, after getInstance(props, ctx, repo) has recorded SHARED, a later getInstance(props)
     * has no second extra parameter, so it counts as private and fails with 1006. Before any
     * instance exists, nothing is checked.
     */
    public static void checkRepositoryConsistency(Object... extraParams) throws InitializationException {
        if (instance != null) {
            if (!isSharedRepository(extraParams)) {
                if (repositoryType == RepositoryType.SHARED) {
                    throw new InitializationException(1006, "Inconsistent Repository initialization: The first initialization was with SHARED repository and now you are trying to initializate with PRIVATE repository");
                }
            } else if (repositoryType == RepositoryType.PRIVATE) {
                throw new InitializationException(1006, "Inconsistent Repository initialization: The first initialization was with PRIVATE repository and now you are trying to initializate with SHARED repository");
            }
        }
    }

    /**
     * Same three-step lookup as loadBaseSdk: the property keyed by the DeviceConfig interface
     * name, then the first ServiceLoader provider, then the fixed default class name.
     */
    public static DeviceConfig loadDeviceConfig(Properties properties) throws InitializationException {
        if (properties != null && properties.containsKey(DeviceConfig.class.getName())) {
            LOG.info("Loading Device Config class through reflection...");
            DeviceConfig result = (DeviceConfig) loadImplementation(properties, DeviceConfig.class.getName());
            if (result != null) {
                return result;
            }
        } else {
            LOG.info("Loading Device Config class through ServiceLoader...");
            Iterator it = ServiceLoader.load(DeviceConfig.class).iterator();
            if (it.hasNext()) {
                return (DeviceConfig) it.next();
            }
            LOG.info("Loading default Device Config class");
            DeviceConfig result = (DeviceConfig) instantiateClass("com.zenbetra.vinaccess.vintoken.sdk.config.AndroidConfig");
            if (result != null) {
                return result;
            }
        }
        throw new InitializationException(1001, "Implementation for Device Config class [" + DeviceConfig.class.getName() + "] not found.");
    }

    // A Repository passed as the second extra parameter selects the shared repository
    public static boolean isSharedRepository(Object... extraParams) {
        // A null or short array counts as private. For example, {repo} has length 1 and gives
        // false, {ctx, repo} gives true, and {ctx, "x"} gives false because element 1 is not a
        // Repository.
        int argCount = extraParams != null ? extraParams.length : 0;
        return argCount > 1 && (extraParams[1] instanceof Repository);
    }

    /**
     * Same three-step lookup as loadBaseSdk, for the token engine: the property keyed by the
     * STCore interface name, then the first ServiceLoader provider, then DEFAULT_ST_CORE_CLASS.
     */
    public static STCore loadStCore(Properties properties) throws InitializationException {
        if (properties != null && properties.containsKey(STCore.class.getName())) {
            LOG.info("Loading Software Token Manager class through reflection...");
            STCore result = (STCore) loadImplementation(properties, STCore.class.getName());
            if (result != null) {
                return result;
            }
        } else {
            LOG.info("Loading Software Token Manager class through ServiceLoader...");
            Iterator it = ServiceLoader.load(STCore.class).iterator();
            if (it.hasNext()) {
                return (STCore) it.next();
            }
            LOG.info("Loading default ST Core class");
            STCore result = (STCore) instantiateClass(DEFAULT_ST_CORE_CLASS);
            if (result != null) {
                return result;
            }
        }
        throw new InitializationException(1001, "Implementation for Software Token Manager class [" + STCore.class.getName() + "] not found.");
    }

    /**
     * Entry point for callers. Once an instance exists, the properties and extra parameters are
     * still checked but not otherwise used: the stored SDK is returned as is.
     */
    public static synchronized VinTokenSDK getInstance(VTProperties vinAccessProperties, Object... extraParams) throws InitializationException {

        try {
            LOG.debug("Initiating the verification of properties file");
            // The signature check runs on every call, including those that will only return the
            // existing instance. A false result and each crypto exception all map to code 1004
            // with their own message.
            if (!CryptoUtil.verifySignature(vinAccessProperties)) {
                throw new InitializationException(1004, "The VinTokenProperties File has a unexpected signature");

            }
        } catch (InvalidKeyException e) {
            throw new InitializationException(1004, "Invalid Public Key");
        } catch (NoSuchAlgorithmException e) {
            throw new InitializationException(1004, "The signature or key factory cannot be initializated.");
        } catch (InvalidKeySpecException e) {
            throw new InitializationException(1004, "The given key specification is inappropriate for this key factory to produce the public key.");
        } catch (SignatureException e) {
            throw new InitializationException(1004, "The signature was not initialized, wrong encoded or the algorithm is unable to process the data.");
        }
        LOG.debug("Properties file was verified successfully");
        // Runs before creation so a mismatched call fails without touching the stored state.
        checkRepositoryConsistency(extraParams);
        if (instance == null) {
            LOG.debug("Creating new SDK instance");
            VinTokenSDK created = createSdk(vinAccessProperties.toProperties(), extraParams);
            // repositoryType is set only after createSdk succeeds.
            if (isSharedRepository(extraParams)) {
                repositoryType = RepositoryType.SHARED;
            }
            // Stored only after createSdk returned normally. If creation throws, instance stays
            // null and the next call tries again.
            instance = created;
        } else {
            LOG.debug("Returning initied SDK instance");
        }
        return instance;
    }

    /**
     * True once getInstance has stored an SDK. No creation is attempted here.
     */
    public static boolean isLoaded() {
        return instance != null;
    }
}
