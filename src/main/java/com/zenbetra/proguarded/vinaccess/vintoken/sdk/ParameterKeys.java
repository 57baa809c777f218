package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * The {@code ParameterKeys} class is a container for all static parameter keys
 * used on SDK
 *
 *
 */
public class ParameterKeys {
    /**
     * The key used to create a placeholder in an {@link EndpointList} argument
     * that will be replaced with the software token ID
     */
    public static final String SOFTWARE_TOKENS_ID = "softwareTokensId";

    /**
     * The key used to create a placeholder in an {@link EndpointList} argument
     * that will be replaced with the activation data hash ID
     */
    public static final String ACTIVATION_DATA_HASH_ID = "activationDataHashId";
}
