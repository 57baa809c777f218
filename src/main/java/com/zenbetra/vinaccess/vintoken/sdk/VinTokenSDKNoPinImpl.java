/*
 * Adds pinless tokens on top of the base SDK. When a caller registers a token without a pin, a
 * random password of configurable length is generated, used as the token's secret and kept in a
 * separate store keyed by the token serial. Later OTP or password calls with an empty pin load
 * that stored password instead. init must run first: it creates that store and reads the length
 * and renovation settings from the device config. Register, change, delete and OTP calls keep the
 * token store and this secondary store in step, deleting the token or restoring the old password
 * when one side fails.
 */
package com.zenbetra.vinaccess.vintoken.sdk;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.EndpointUnreachableException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.PasswordGenerator;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.PasswordPolicyBuilder;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.SecretValue;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.StringUtil;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.Token;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenPropertyUtil;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenStorageException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenStore;
import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.engine.STCore;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;
import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTOtp;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTRC;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTToken;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;

public class VinTokenSDKNoPinImpl extends VinTokenSDKImpl {
    /**
     * Length used for generated passwords when the config has no value under PASSWORD_LENGTH_KEY.
     */
    public static final int DEFAULT_PASSWORD_LENGTH = 32;
    public static final boolean DEFAULT_RENOVATION_ENABLED = false;
    public static final Logger LOG = LoggerFactory.getLogger(VinTokenSDKNoPinImpl.class);
    public static final String PASSWORD_LENGTH_KEY = "com.zenbetra.vinaccess.vintoken.cfg.pass.length";
    public static final String PASSWORD_RENOVATION_KEY = "com.zenbetra.vinaccess.vintoken.cfg.pass.renovation.enabled";
    /**
     * Length passed to the password policy for every generated password, read once in init.
     */
    public int passwordLength;
    /**
     * When true, each successful OTP made from a stored password is followed by a change to a
     * freshly generated password.
     */
    public boolean renovatePassword;
    /**
     * Secondary store holding the generated password of each pinless token, keyed by token serial.
     */
    public TokenStore tokenInfoStore;

    /**
     * Builds a policy with only the configured length set and generates one new secret with it.
     */
    private SecretValue newPinInfo() {
        return new PasswordGenerator(new PasswordPolicyBuilder().withLength(this.passwordLength).getPolicy()).generate();
    }

    // An empty pin means the token uses a generated password kept in the token info store
    private String checkCurrentPin(Token token, String pin) throws EndpointUnreachableException {
        LOG.trace("Checking current token [" + token.getName() + "] private info...");
        // Empty pin: the token must accept pinless use and have a stored password, which is then
        // returned. This gives code 2011 or 3502 when either check fails.
        if (StringUtil.isEmpty(pin)) {
            if (!TokenPropertyUtil.allowsPin(token, pin)) {
                throw new EndpointUnreachableException(2011, "The token [" + token.getName() + "] was created with static pin.");
            }
            if (!this.tokenInfoStore.exists(token.getName())) {
                throw new EndpointUnreachableException(3502, "Token Info associed with token [" + token.getName() + "] does not exist.");
            }
            return this.tokenInfoStore.load(token.getName()).getValue();
        } else if (TokenPropertyUtil.allowsUuid(token, pin)) {
            if (!TokenPropertyUtil.checkPinCrc(token, pin)) {
                throw new EndpointUnreachableException(2012, "The pin originaly provided is not the same than the one passed by parameter: " + token.toString());
            }
            return pin;
        } else {
            throw new EndpointUnreachableException(2010, "The token [" + token.getName() + "] was created with dynamic pin.");
        }
    }

    /**
     * Stores the generated password for a freshly registered token. The token and the password
     * must exist together, so a storage failure removes the token again before the exception is
     * rethrown.
     */
    private void storeTokenInfo(SecretValue pinInfo, String tokenName) throws EndpointUnreachableException {
        try {
            this.tokenInfoStore.store(tokenName, pinInfo);
        } catch (EndpointUnreachableException storageException) {
            LOG.error("Error storing info associated to token [" + tokenName + "]: " + storageException.getMessage());
            // The parent's delete is used because the overridden one would also try to delete the
            // info that just failed to store.
            if (!super.deleteToken(tokenName).isOk()) {
                LOG.warn("Error deleting token [" + tokenName + "]");
            }
            throw storageException;
        }
        // The secret is cleared only after a successful store; on failure the exception leaves
        // before this line.
        pinInfo.clear();
    }

    /**
     * Marks a new token as not using a pin. If the token can't be found or updated, it is deleted
     * (including its stored password) so no half-set token remains.
     */
    private void managePinDependency(String tokenName) throws TokenStorageException {
        Token token = this.tokenStore.findToken(tokenName);
        if (token == null) {
            deleteToken(tokenName);
            throw new TokenStorageException(2001, "Could not get token to manage its pin no dependency");
        }
        token.setUsePin(false);
        try {
            this.tokenStore.updateToken(token);
        } catch (TokenStorageException storageException) {
            deleteToken(token.getLabel());
            throw storageException;
        }
    }

    /**
     * Trace logging only. Storage errors are logged at debug and never reach the caller.
     */
    private void logTokenInfo(String tokenName) {
        try {
            Token token = this.tokenStore.findToken(tokenName);
            LOG.trace(token.toString());
        } catch (TokenStorageException storageException) {
            LOG.debug("Could not log token info: " + storageException.getMessage(), storageException);
        }
    }

    @Override
    public VTRC changePassword(String id, String currentPassword, String newPassword) {
        // Stays true when the caller supplied the new password, because a stored generated
        // password no longer matches the token. It is set to false once a generated password has
        // been stored in its place.
        boolean deleteOldTokenPinInfo = true;
        if (!this.initialized) {
            return VTRC.getRcErrNotInited();
        }
        if (!StringUtil.isEmpty(currentPassword) && !StringUtil.isEmpty(newPassword)) {
            return super.changePassword(id, currentPassword, newPassword);
        }
        try {
            Token token = this.tokenStore.findToken(id);
            if (token == null) {
                return new VTRC(2002, "Token not found.");
            }
            try {
                String currentPin = checkCurrentPin(token, currentPassword);
                SecretValue oldPinInfo = null;
                // The previous stored password is kept in memory so it can be restored if
                // updatePassword fails.
                if (StringUtil.isEmpty(newPassword)) {
                    SecretValue pinInfo = newPinInfo();
                    if (this.tokenInfoStore.exists(id)) {
                        oldPinInfo = this.tokenInfoStore.load(id);
                    }
                    try {
                        this.tokenInfoStore.store(id, pinInfo);
                        newPassword = pinInfo.getValue();
                        deleteOldTokenPinInfo = false;
                    } catch (EndpointUnreachableException storageException) {
                        LOG.warn("Could not store Token Info associed with token [" + id + "]", storageException);
                        return new VTRC(3501, "Could not store Token Info associed with token [" + id + "]");
                    }
                }
                VTRC result = updatePassword(token, currentPin, newPassword, deleteOldTokenPinInfo);
                // Restores the older password only when one existed; a restore failure is caught
                // below and returned as the result.
                if (!result.isOk() && oldPinInfo != null) {
                    this.tokenInfoStore.store(id, oldPinInfo);
                }
                // Deletion failures are only logged, since the change itself already succeeded.
                if (result.isOk() && deleteOldTokenPinInfo && this.tokenInfoStore.exists(id)) {
                    try {
                        this.tokenInfoStore.delete(id);
                    } catch (EndpointUnreachableException deleteException) {
                        LOG.debug("Could no delete useless old token private info", deleteException);
                    }
                }
                return result;
            } catch (EndpointUnreachableException pinException) {
                return new VTRC(pinException);
            }
        } catch (TokenStorageException tokenException) {
            return new VTRC(tokenException);
        }
    }

    @Override
    public VTRC deleteToken(String tokenSerial) {
        VTRC result = super.deleteToken(tokenSerial);
        if (result.isOk()) {
            try {
                this.tokenInfoStore.delete(tokenSerial);
            } catch (EndpointUnreachableException storageException) {
                LOG.debug("Coultnot delete info associated to token [" + tokenSerial + "]", storageException);
            }
        }
        return result;
    }

    @Override
    public VTOtp genNextOtp(String tokenSerial, String pin, String message, TokenType type) {
        if (!this.initialized) {
            return new VTOtp(VTRC.getRcErrNotInited(), null);
        }
        if (StringUtil.isEmpty(pin)) {
            try {
                Token token = this.tokenStore.findToken(tokenSerial);
                if (TokenPropertyUtil.allowsPin(token, pin)) {
                    try {
                        SecretValue tokenInfo = this.tokenInfoStore.load(tokenSerial);
                        VTOtp result = super.genNextOtp(tokenSerial, tokenInfo.getValue(), message, type);
                        tokenInfo.clear();
                        // Without renovation, or after a failed OTP, the result is returned as is.
                        if (!result.isOk() || !this.renovatePassword) {
                            return result;
                        }
                        // Renovation replaces the stored password with a new generated one. If
                        // that fails, the OTP is discarded and the change's error is returned with
                        // no OTP.
                        VTRC rc = changePassword(tokenSerial, null, null);
                        if (rc.isOk()) {
                            return result;
                        }
                        return new VTOtp(rc, null);
                    } catch (EndpointUnreachableException storageException) {
                        return new VTOtp(new VTRC(storageException), null);
                    }
                } else {
                    return new VTOtp(new VTRC(2011, "The token [" + token.getName() + "] was created with static pin."), null);
                }
            } catch (TokenStorageException tokenException) {
                return new VTOtp(new VTRC(tokenException), null);
            }
        } else {
            return super.genNextOtp(tokenSerial, pin, message, type);
        }
    }

    @Override
    public VTOtp genOtp(String tokenSerial, String pin, String message, TokenType type) {
        if (!this.initialized) {
            return new VTOtp(VTRC.getRcErrNotInited(), null);
        }
        if (StringUtil.isEmpty(pin)) {
            try {
                Token token = this.tokenStore.findToken(tokenSerial);
                if (TokenPropertyUtil.allowsPin(token, pin)) {
                    try {
                        SecretValue tokenInfo = this.tokenInfoStore.load(tokenSerial);
                        VTOtp result = super.genOtp(tokenSerial, tokenInfo.getValue(), message, type);
                        tokenInfo.clear();
                        if (!result.isOk() || !this.renovatePassword) {
                            return result;
                        }
                        VTRC rc = changePassword(tokenSerial, null, null);
                        if (rc.isOk()) {
                            return result;
                        }
                        return new VTOtp(rc, null);
                    } catch (EndpointUnreachableException storageException) {
                        return new VTOtp(new VTRC(storageException), null);
                    }
                } else {
                    return new VTOtp(new VTRC(2011, "The token [" + token.getName() + "] was created with static pin."), null);
                }
            } catch (TokenStorageException tokenException) {
                return new VTOtp(new VTRC(tokenException), null);
            }
        } else {
            return super.genOtp(tokenSerial, pin, message, type);
        }
    }

    @Override
    public void init(DeviceConfig deviceConfig, STCore stCore) throws InitializationException {
        super.init(deviceConfig, stCore);
        try {
            this.tokenInfoStore = new TokenStore(deviceConfig.getRepository());
            // For example, with neither key set, passwords are 32 characters long and renovation
            // stays off.
            this.passwordLength = deviceConfig.getInt(PASSWORD_LENGTH_KEY, DEFAULT_PASSWORD_LENGTH);
            this.renovatePassword = deviceConfig.getBoolean(PASSWORD_RENOVATION_KEY, false);
            LOG.debug("Pin renovation is {}", this.renovatePassword ? "enabled" : "disabled");
        } catch (EndpointUnreachableException ue) {
            throw new InitializationException(ue);
        }
    }

    @Override
    public VTToken registerToken(String name, String policyType, String blockedTime, String pin, Map errorObject, String appId) {
        if (!this.initialized) {
            return new VTToken(VTRC.getRcErrNotInited(), null);
        }
        if (!StringUtil.isEmpty(policyType)) {
            return super.registerToken(name, policyType, blockedTime, pin, errorObject, appId);
        }
        SecretValue pinInfo = newPinInfo();
        VTToken result = super.registerToken(name, pinInfo.getValue(), blockedTime, pin, errorObject, appId);
        if (result.isOk()) {
            try {
                // Order matters: the password is stored before the token is marked pinless, and
                // each step deletes the token if it fails.
                storeTokenInfo(pinInfo, result.serial);
                managePinDependency(result.serial);
                logTokenInfo(result.serial);
            } catch (VinTokenException e) {
                result = new VTToken(new VTRC(e), null);
            }
        }
        return result;
    }

    @Override
    public VTToken registerTokenByUri(String configUri, String pin) {
        if (!this.initialized) {
            return new VTToken(VTRC.getRcErrNotInited(), null);
        }
        if (!StringUtil.isEmpty(pin)) {
            return super.registerTokenByUri(configUri, pin);
        }
        SecretValue pinInfo = newPinInfo();
        VTToken result = super.registerTokenByUri(configUri, pinInfo.getValue());
        if (result.isOk()) {
            try {
                storeTokenInfo(pinInfo, result.serial);
                managePinDependency(result.serial);
                logTokenInfo(result.serial);
            } catch (VinTokenException e) {
                result = new VTToken(new VTRC(e), null);
            }
        }
        return result;
    }
}
