package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.engine.otp.oath.OATHParamEnum;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Random;

/**
 * This class represents a token. It exposes all the fields of a token as well as its serialization.
 * The token seed is kept encrypted, using the PIN and the UUID as keys.
 *
 */
public class Token implements TokenSerializable {

    /** Finds the smallest multiple of <code>multiple</code> that is not smaller than <code>n</code>. */
    public static int roundUpToBlock(final int n, final int multiple) {
        final int div = n / multiple;
        // if n is not an exact multiple, we need to increase it
        // in a multiple of block length. We have no choice but to
        // fill in a padding of random bytes.
        return (n % multiple > 0 ? (div + 1) * multiple : div * multiple);
    }

    public static byte[] encrypt(final byte[] arr, final String... keys) throws TokenOperationException {
        byte[] newArr;
        final int roundedLength = roundUpToBlock(arr.length, 16 /* AES block size */);
        if (roundedLength != arr.length) {
            newArr = new byte[roundedLength];
            final byte[] padding = new byte[roundedLength - arr.length];
            final Random generator = new Random(System.currentTimeMillis());
            generator.nextBytes(padding);
            System.arraycopy(arr, 0, newArr, 0, arr.length);
            System.arraycopy(padding, 0, newArr, arr.length, padding.length);
        } else {
            newArr = arr;
        }
        for (final String key : keys) {
            newArr = CryptoUtil.encryptBytesWithKeyStringAndAlgorithm(newArr, key, "AES/CBC/NoPadding");
        }
        return newArr;
    }

    public static byte[] decrypt(byte[] arr, final String... keys) throws TokenOperationException {
        for (int i = keys.length - 1 ; i >= 0 ; i--) {
            arr = CryptoUtil.decryptWithKeyStringAndAlgorithm(arr, keys[i], "AES/CBC/NoPadding");
        }
        return arr;
    }

    public static final String FIELD_SEPARATOR = ";";

    public static final int FIELD_COUNT = 14 + 1;
    public static final int INDEX_TYPE             = 0;
    public static final int INDEX_STATE            = 1;
    public static final int INDEX_LABEL            = 2;
    public static final int INDEX_ISSUER           = 3;
    public static final int INDEX_SECRET           = 4;
    public static final int INDEX_SEED_LENGTH      = 5;
    public static final int INDEX_COUNTER          = 6;
    public static final int INDEX_APP_ID           = 7;
    public static final int INDEX_USE_PIN          = 8;
    public static final int INDEX_VISIBLE          = 9;
    public static final int INDEX_LAST_USED        = 10;
    public static final int INDEX_LAST_SYNCED      = 11;
    public static final int INDEX_CREATED_AT       = 12;
    public static final int INDEX_FORMAT_VERSION2  = 13;
    public static final int INDEX_OATH_PARAMS  = 14;

    public static final int DEFAULT_VERSION                = 1;

    public static final String LIST_SEPARATOR      = ",";
    public static final String KEY_VALUE_SEPARATOR = "=";

    public TokenType type;
    public EngineResponse state;
    public byte[] seed;
    public int seedLength;
    public String name;
    public String issuer;
    public long counter;
    public String appId;
    public boolean usePin;
    public boolean visible;
    public Date createdAt;
    public Date lastUsed;
    public Date lastSynced;
    public int formatVersion;
    public Properties extras;
    public OathOverrides oathParams;


    public Token() {};

    public Token(final TokenType type, final String name, final String issuer, final String seedHex, final String pinCrc,
            final String uuidCrc, final String appId, final long createdDate, final long lastUsedDate,
            final long lastSyncedDate, final boolean usePin, final boolean visible,
            final OathOverrides oathParams) throws RequestTimeoutException {
        this.type = type;
        this.name = name;
        this.issuer = issuer;
        this.setSeedHex(seedHex, pinCrc, uuidCrc);
        this.appId = appId;
        this.extras = null;
        this.usePin = usePin;
        this.visible = visible;
        this.counter = 0;
        this.state = EngineResponse.ACTIVE;
        this.createdAt = new Date(createdDate);
        this.lastUsed = new Date(lastUsedDate);
        this.lastSynced = new Date(lastSyncedDate);
        this.formatVersion = DEFAULT_VERSION;
        this.oathParams = oathParams;
        TokenPropertyUtil.setCrcs(this, pinCrc, uuidCrc);
    }

    public Token(final TokenType type, final String name, final String issuer, final String seedHex, final String pinCrc,
            final String uuidCrc, final String appId, final long createdDate, final long lastUsedDate,
            final long lastSyncedDate, final boolean usePin, final boolean visible,
            final OathOverrides oathParams, final Properties extras) throws RequestTimeoutException {
        this(type, name, issuer, seedHex, pinCrc, uuidCrc, appId, createdDate, lastUsedDate, lastSyncedDate,
                usePin, visible, oathParams);
        if (extras != null && !extras.isEmpty()) {
            this.extras.putAll(extras);
        }
    }

    @Override
    public String serialize() {
        final String[] s = new String[FIELD_COUNT];
        s[INDEX_TYPE] = type.name();
        s[INDEX_STATE] = getState().name();
        s[INDEX_LABEL] = name;
        s[INDEX_ISSUER] = issuer != null ? Base64Codec.encodeString(issuer) : "";
        s[INDEX_SECRET] = CodecUtils.toHex(seed);
        s[INDEX_SEED_LENGTH] = Integer.toString(seedLength);
        s[INDEX_COUNTER] = Long.toString(counter);
        s[INDEX_APP_ID] = appId;
        s[INDEX_USE_PIN] = Boolean.toString(usePin);
        s[INDEX_VISIBLE] = Boolean.toString(visible);
        s[INDEX_LAST_USED] = lastUsed != null ? Long.toString(lastUsed.getTime()) : "0";
        s[INDEX_LAST_SYNCED] = lastSynced != null ? Long.toString(lastSynced.getTime()) : "0";
        s[INDEX_CREATED_AT] = createdAt != null ? Long.toString(createdAt.getTime()) : "0";
        s[INDEX_FORMAT_VERSION2] = Integer.toString(formatVersion);
        s[INDEX_OATH_PARAMS] = oathParams != null ? oathParams .serialize() : "";

        final DelimitedBuilder builder = new DelimitedBuilder();
        for (int i = 0; i < FIELD_COUNT; i++) builder.appendIf(!builder.isEmpty(), FIELD_SEPARATOR).append(s[i]);
        if (getExtras() != null) {
            final DelimitedBuilder extraBuilder = new DelimitedBuilder();
            final Properties extras = getExtras();
            final Enumeration<?> propEnum = extras.keys();
            String key = null;
            while (propEnum.hasMoreElements()) {
                key = (String) propEnum.nextElement();
                extraBuilder.appendIf(!extraBuilder.isEmpty(), LIST_SEPARATOR).append(key + KEY_VALUE_SEPARATOR + extras.getProperty(key));
            }
            builder.append(FIELD_SEPARATOR).append(extraBuilder.build());
        }
        return Base64Codec.encodeString(builder.toString());
    }

    @Override
    public String getLabel() {
        return name;
    }

    public void setLabel(final String label) {
        this.name = label;
    }

    public void setType(final TokenType type) {
        this.type = type;
    }

    public void setIssuer(final String issuer) {
        this.issuer = issuer;
    }

    public void setCounter(final long counter) {
        this.counter = counter;
    }

    public void setUsePin(final boolean usePin) {
        this.usePin = usePin;
    }

    public void setVisible(final boolean visible) {
          this.visible = visible;
      }

    public void setState(final EngineResponse state) {
        this.state = state;
    }

    public void setLastSynced(final Date lastSynced) {
        this.lastSynced = lastSynced;
    }

    public void setLastUsed(final Date lastUsed) {
        this.lastUsed = lastUsed;
    }

    public void setCreatedAt(final Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setExtras(final Properties extras) {
        this.extras = extras;
    }

    public void setOathParams(final OathOverrides oathParams) {
        this.oathParams = oathParams;
    }

    public void setOathParam(final OATHParamEnum param, final String value) throws EnrollmentException {
        if (this.oathParams == null) this.oathParams = new OathOverrides();
        this.oathParams.setParam(param, value);
    }

    public void setFormatVersion(final int formatVersion) {
        this.formatVersion = formatVersion;
    }

    public TokenType getType() {
        return type;
    }

    public EngineResponse getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getIssuer() {
        return issuer;
    }

    public long getCounter() {
        return counter;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isUsePin() {
        return usePin;
    }

    public boolean isVisible() {
          return visible;
    }

    public Date getLastUsed() {
        return lastUsed;
    }

    public Date getLastSynced() {
        return lastSynced;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Properties getExtras() {
        return extras;
    }

    public int getFormatVersion() {
        return formatVersion;
    }

    public OathOverrides getOathParams() {
        return oathParams != null ? oathParams : new OathOverrides();
    }

    public String getOathParam(final OATHParamEnum param) throws EnrollmentException {
        return getOathParams().getParam(param);
    }

    public void updateLastUsed() {
        this.lastUsed = new Date();
    }

    public void updateLastSynced() {
        this.lastSynced = new Date();
    }

    public void setAppId(final String appId) {
        this.appId = appId;
    }

    /**
     * Set the seed of the token in hex form.
     * This means the caller has not encrypted the seed yet.
     * @param hexSeed The seed in hex form.
     * @throws RequestTimeoutException If the string representation of the seed is an invalid hex string.
     */
    public void setSeedHex(final String hexSeed, final String pin, final String uuid) throws RequestTimeoutException {
        try {
            // obtain binary seed and create encrypted token, using double encryption
            final byte[] seedBytes = CodecUtils.fromHex(hexSeed);
            setDoubleEncryptedSeed(seedBytes, pin, uuid);
        } catch (final NumberFormatException nfe) {
            throw new RequestTimeoutException(3001, 1, "Invalid seed format", nfe);
        }
    }

    public void setSeedBytes(final byte[] seed, final int seedLength) {
        this.seed = seed;
        this.seedLength = seedLength;
    }

    /**
     * Sets and encrypts the seed given the provided pin (no padding).
     * @param seedBytes The bytes of the seed to set.
     * @param pin The pin to use to encrypt the seed.
     * @throws RequestTimeoutException
     */
    public void setEncryptedSeed(final byte[] seedBytes, final String pin) throws RequestTimeoutException {
        try {
            seed = encrypt(seedBytes, pin);
        } catch (final TokenOperationException toe) {
            throw new RequestTimeoutException(toe.getRc(), 2, toe.getMessage(), toe);
        }
    }

    /**
     * Sets and double encrypts the seed given the provided pin and uuid (no padding).
     * @param seedBytes The bytes of the seed to set.
     * @param pin The pin to use to encrypt the seed.
     * @param uuid The uuid to use to encrypt the seed.
     * @throws RequestTimeoutException
     */
    public void setDoubleEncryptedSeed(final byte[] seedBytes, final String pin, final String uuid) throws RequestTimeoutException {
        try {
            this.seedLength = seedBytes.length;
            seed = encrypt(seedBytes, pin, uuid);
        } catch (final TokenOperationException toe) {
            throw new RequestTimeoutException(toe.getRc(), 2, toe.getMessage(), toe);
        }
    }

    /**
     * Decrypt the seed with the given key. The decrypted seed will not be trimmed if longer than the seed length field.
     * @throws RequestTimeoutException
     */
    public byte[] decryptSeed(final String key) throws RequestTimeoutException {
        try {
            return decrypt(seed, key);
        } catch (final TokenOperationException toe) {
            throw new RequestTimeoutException(toe);
        }
    }

    /**
     * Decrypt the seed with the given keys. If larger than the seed length it will be trimmed.
     * @throws RequestTimeoutException
     */
    public byte[] decryptSeedTrimmed(final String key, final String key2) throws RequestTimeoutException {
        try {
            final byte[] decrypted = decrypt(seed, key, key2);
            byte[] trimmed = new byte[seedLength];
            System.arraycopy(decrypted, 0, trimmed, 0, seedLength);
            return trimmed;
            
        } catch (final TokenOperationException toe) {
            throw new RequestTimeoutException(toe);
        }
    }

    /**
     * Updates the seed, encrypting with the given pins.
     * @param oldPin The old pin that is currently used to encrypt the seed.
     * @param newPin The pin to be used to re-encrypt the seed.
     * @throws RequestTimeoutException Thrown if the encryption keys are invalid.
     */
    public void rekeySeed(final String oldPin, final String newPin) throws RequestTimeoutException {
        final byte[] seed = decryptSeed(oldPin);
        setEncryptedSeed(seed, newPin);
        if (TokenPropertyUtil.hasUuidCrc(this)) {
            TokenPropertyUtil.setUuidCrc(this, newPin);
        }
    }

    /**
     * Updates the seed, encrypting with the given pins.
     * @param oldPin The old pin that is currently used to encrypt the seed.
     * @param newPin The pin to be used to re-encrypt the seed.
     * @param uuid The uuid that should be used to encrypt the seed.
     * @throws RequestTimeoutException Thrown if the encryption keys are invalid.
     */
    public void rekeyDoubleSeed(final String oldPin, final String newPin, final String uuid) throws RequestTimeoutException {
        final byte[] seed = decryptSeedTrimmed(oldPin, uuid);
        setDoubleEncryptedSeed(seed, newPin, uuid);
        if (TokenPropertyUtil.hasPinCrc(this)) {
            TokenPropertyUtil.setPinCrc(this, newPin);
        }
        Arrays.fill(seed, (byte) 0);
    }

    /**
     * Converts this token into a {@link TokenPub}.
     */
    public TokenPub toTokenPub() {
        return new TokenPub(this);
    }

    /**
     * Overrides the default toString method, to return some descriptive info about this token.
     * The secret details are not included, like the seed.
     * @return Some descriptive info.
     */
    @Override
    public String toString() {
        final DelimitedBuilder b = new DelimitedBuilder(name);
        b.append(" [createdAt=" + CodecUtils.formatMillis(createdAt.getTime())).appendIf(appId != null, ", appId=" + appId)
         .append(", usePin=" + usePin)
         .appendIf(TokenPropertyUtil.hasPinCrc(this), ", PIN CRC=" + TokenPropertyUtil.getPinCrc(this))
         .appendIf(TokenPropertyUtil.hasUuidCrc(this), ", UUID CRC=" + TokenPropertyUtil.getUuidCrc(this))
         .appendIf(TokenPropertyUtil.hasUuidType(this), ", UUID TYPE=" + TokenPropertyUtil.getUuidType(this))
         .appendIf(TokenPropertyUtil.hasSdkVersion(this), ", INSTALLED ON=" + TokenPropertyUtil.getSdkVersion(this))
         .append(", oathParams= "  + oathParams)
         .append("]");
        return b.toString();
    }

}
