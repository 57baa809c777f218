/*
 * Base SDK that checks a device configuration and wires it to the token engine. init calls
 * configure first, so a config without a token manager, without a non-blank device id or without
 * the endpoints entry is rejected before any field is set. It then copies the token store and
 * engine into the inherited fields, prepares the device report loader from the same config, and
 * sets initialized last. The two OATH parameter operations here only report code 3003.
 */
package com.zenbetra.vinaccess.vintoken.sdk;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.BaseVinTokenSDK;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.DeviceInfoLoader;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.VinTokenGeneralException;
import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.engine.STCore;
import com.zenbetra.vinaccess.vintoken.sdk.engine.otp.oath.OATHParamEnum;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTParam;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTRC;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VinTokenSDKImpl extends BaseVinTokenSDK {
    /**
     * Configuration key whose presence configure requires. Only its presence is checked, not its
     * value.
     */
    public static final String ENDPOINTS_KEY = "com.grupobbva.ks.js.servicio.endpoints";
    public static final Logger LOG = LoggerFactory.getLogger(VinTokenSDKImpl.class);

    @Override
    public void configure(DeviceConfig deviceConfig) throws InitializationException {
        if (deviceConfig == null) {
            throw new InitializationException(1001, "Could not initialize configuration object.");
        } else if (deviceConfig.getTokenManager() == null) {
            throw new InitializationException(1001, "Could not initialize persistent storage.");
        } else {
            try {
                String deviceInfo = deviceConfig.getDeviceId();
                if (deviceInfo == null || deviceInfo.trim().length() == 0) {
                    throw new InitializationException(1001, "Could not retrieve device unique info.");
                } else if (!deviceConfig.containsKey(ENDPOINTS_KEY)) {
                    throw new InitializationException(1001, "Missing required STS endpoint configuration parameters.");
                }
            } catch (VinTokenGeneralException e) {
                throw new InitializationException(e);
            }
        }
    }

    @Override
    public VTParam getTokenOATHParam(String serial, OATHParamEnum oathParamName) {
        LOG.warn("Operation 'getTokenOATHParam' is not implemented in class: " + getClass().getName());
        VTRC rc = new VTRC(3003, "Operation 'getTokenOATHParam' is not implemented");
        return new VTParam(rc, null);
    }

    @Override
    public void init(DeviceConfig deviceConfig, STCore stCore) throws InitializationException {
        configure(deviceConfig);
        this.deviceConfig = deviceConfig;
        this.tokenStore = deviceConfig.getTokenManager();
        this.core = stCore;
        this.reportGenerator = new DeviceInfoLoader();
        this.reportGenerator.initialize(deviceConfig);
        // Set only after every field is in place; methods that check this flag rely on those
        // fields being non-null.
        this.initialized = true;
    }

    @Override
    public VTRC setTokenOATHParam(String serial, OATHParamEnum oathParamName, String oathParamValue) {
        LOG.warn("Operation 'setTokenOATHParam' is not implemented in class: " + getClass().getName());
        return new VTRC(3003, "Operation 'setTokenOATHParam' is not implemented");
    }
}
