/*
 * Holds what a successful enrollment yields: the parsed activation value, the token configuration
 * and the seed, still encrypted, as a hex string. EnrollStatus.buildSession creates it.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.security.interfaces.RSAPrivateKey;

public class ActivationSession {

    public StsValue activation;
    public TokenConfig tokenConfig;
    public String seedEncrypted;

    public ActivationSession(final StsValue activation, final TokenConfig tokenConfig,
            final String seedEncrypted) {
        super();
        this.activation = activation;
        this.tokenConfig = tokenConfig;
        this.seedEncrypted = seedEncrypted;
    }

    public StsValue getActivation() {
        return this.activation;
    }

    /**
     * Converts the hex seed to bytes, decrypts them under the given private key with
     * RSA/ECB/PKCS1Padding, and returns the plain bytes as hex. The encrypted field is left
     * unchanged, so the call can be repeated.
     */
    public String decryptSeed(final RSAPrivateKey privateKey) throws EndpointListException {
        // decrypt the seed using a RSA private key
        byte[] seedEncryptedBytes;
        byte[] seedPlainBytes;
        try {
            seedEncryptedBytes = CodecUtils.fromHex(this.seedEncrypted);
            seedPlainBytes =
                    CryptoUtil.decryptWithParams(seedEncryptedBytes, privateKey,
                            "RSA/ECB/PKCS1Padding", null, false);
        } catch (final NumberFormatException e) {
            throw new EndpointListException(3144,
                    "Invalid seed format", e);
        } catch (TokenOperationException e) {
            throw new EndpointListException(e);
        }
        // Return the decrypted seed
        return CodecUtils.toHexCase(seedPlainBytes, true);
    }

    public TokenConfig getTokenConfig() {
        return this.tokenConfig;
    }
}
