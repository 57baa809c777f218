package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/**
 * Token configuration properties parsed from an activation response from the STS.
 */
public class TokenConfig {

    /** ENABLED STATUS */
    public static final boolean ENABLED = true;

    /** DISABLED STATUS */
    public static final boolean DISABLED = false;

    public static final String TOKENTYPE_KEY = "TOKENTYPE";
    /**
     * Matches GENERIC or TOTP, optionally followed by "+OCRA" with at most one space either side
     * of the plus, e.g. "TOTP + OCRA". Input is trimmed and upper-cased before matching.
     */
    public static final String TOTP_TYPE_PATTERN = "^(GENERIC|TOTP)(\\s)?(\\+(\\s)?OCRA)?$";
    /**
     * Same shape for HOTP. A match is recognised only so it can be rejected with a specific
     * message.
     */
    public static final String HOTP_TYPE_PATTERN = "^HOTP(\\s)?(\\+(\\s)?OCRA)?$";
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(TokenConfig.class);

    public static final TokenType DEFAULT_TOKEN_TYPE = TokenType.TOTP;

    public OathOverrides tokenParams;
    public TokenType tokenType;
    public boolean pinEnabled;
    public boolean offlineEnabled;

    /**
     * Default constructor
     */
    public TokenConfig() {
        super();
        // These are the values used when no configuration is sent: no overrides, TOTP, PIN on and
        // offline off.
        this.tokenParams = null;
        this.tokenType = DEFAULT_TOKEN_TYPE;
        this.pinEnabled = ENABLED;
        this.offlineEnabled = DISABLED;


    }

    /**
     * Simple constructor
     * 
     * @param tokenParams token parameters
     * @param tokenType token type
     * @param pinEnabled pin enabled flag
     * @param offlineEnabled offline enabled flag
     */
    public TokenConfig(OathOverrides tokenParams, TokenType tokenType, boolean pinEnabled,
            boolean offlineEnabled) {
        super();
        this.tokenParams = tokenParams;
        this.tokenType = tokenType;
        this.pinEnabled = pinEnabled;
        this.offlineEnabled = offlineEnabled;
    }



    /**
     * Parses the token configuration data from the Activate or Enroll responses into a
     * {@link TokenConfig} object.
     * 
     * @param base64token encoded token configuration
     * @return a TokenConfig instance containing the configuration parsed from the Activate/Enroll responses,
     *         or a default one if the input is null or empty.
     * @throws EndpointListException if the configuration input format is incorrect
     */
    public static TokenConfig parse(final String base64token) throws EndpointListException {
        // Null or blank input is not an error; it yields the default configuration.
        if ((base64token == null) || (base64token.trim().length() == 0)) {
            return new TokenConfig();
        }

        try {
            final String token = Base64Codec.decode(base64token);
            // parse the token configuration info from XML into properties
            final Properties props = parseXml(token, true);

            // parseXml returns null for XML it cannot parse, so malformed XML is rejected here.
            if ((props == null) && !token.isEmpty()) {
                throw new EndpointListException(3144,
                        "Could not read the Token Configuration param", null);
            }
            final OathOverrides overrides = OathOverrides.fromProperties(props);
            final TokenType tokenType = resolveTokenType(props);
            // Return a token configuration with PIN enabled and offline disabled
            return new TokenConfig(overrides, tokenType, ENABLED, DISABLED);

        } catch (final UnsupportedEncodingException e) {
            // A decoding failure becomes 3144 with the cause attached. An EnrollmentException is
            // rewrapped as it is.
            throw new EndpointListException(3144,
                    "Could not read the Token Configuration param", e);
        } catch (final EnrollmentException e) {
            throw new EndpointListException(e);
        }
    }

    /**
     * Resolves the token type
     * 
     * @param props the token parameters
     * @return {@link TokenType}
     * @throws EndpointListException if the token type parameter is invalid
     */
    public static TokenType resolveTokenType(final Properties props)
            throws EndpointListException {
        TokenType resolved = null;
        // A missing TOKENTYPE entry, or no properties at all, selects TOTP instead of failing.
        if ((props == null) || !props.containsKey(TOKENTYPE_KEY)) {
            LOG.warn("Null token configuration on the sts response. Assuming default type.");
            resolved = DEFAULT_TOKEN_TYPE;
        } else {
            resolved = resolveTokenType(props.getProperty(TOKENTYPE_KEY));
        }
        return resolved;
    }

    /**
     * Resolves the token type value
     * 
     * @param typeParam the token type parameter
     * @return {@link TokenType}
     * @throws EndpointListException if the token type parameter is invalid
     */
    private static TokenType resolveTokenType(final String typeParam) throws EndpointListException {
        TokenType resolved = null;
        if ((typeParam == null) || (typeParam.trim().length() == 0)) {
            LOG.warn("Null or empty token type received, assuming TOTP");
            resolved = DEFAULT_TOKEN_TYPE;
        } else {
            // Only TOTP-family values resolve. HOTP and unknown values both raise 3144 with
            // sub-code 4, and only the message differs.
            if (typeParam.trim().toUpperCase().matches(TOTP_TYPE_PATTERN)) {
                resolved = TokenType.TOTP;
            } else if (typeParam.trim().toUpperCase().matches(HOTP_TYPE_PATTERN)) {
                throw new EndpointListException(3144,
                        4, "Token type not supported");
            } else {
                throw new EndpointListException(3144,
                        4,
                        String.format("Invalid Token type received [%s]", typeParam));
            }
        }
        return resolved;
    }


    /**
     * Parse the configuration parmeters from XML format into properties
     * 
     * @param xmlconfig The XML token configuration
     * @param preserveCase case flag passed to the properties handler
     * @return {@link Properties}, or null if the input is empty or cannot be parsed
     */
    public static Properties parseXml(final String xmlconfig, final boolean preserveCase) {
        // An empty string gives null rather than an empty Properties.
        if ((xmlconfig == null) || xmlconfig.isEmpty()) {
            return null;
        }

        // Crear factoria de parseo
        final SAXParserFactory fact = SAXParserFactory.newInstance();
        // Parsing runs without DTD validation and with namespace awareness.
        fact.setValidating(false);
        fact.setNamespaceAware(true);
        // Disable external entity resolution where the parser supports it
        try {
            // Both features share one try block, so if the first is rejected the second is not
            // attempted. Parsing then goes on with the parser's own defaults.
            fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
            fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (final Exception e) {
            // The parser does not support these features
        }

        Properties result = null;

        try {
            // Crear el parseador a partir de la factoria
            SAXParser saxParser = fact.newSAXParser();
            // Obtener una instancia del manejador
            final StsPropertiesHandler handler = new StsPropertiesHandler(preserveCase);
            // preserveCase is forwarded unchanged to the handler that gathers the values.
            saxParser.parse(new InputSource(new StringReader(xmlconfig)), handler);
            result = handler.getProperties();
        } catch (final Exception e) {
            // Any factory, parser or handler failure is logged and turned into a null result,
            // never thrown.
            LOG.debug("Parse STSXMLConfig has generated an error. " + e.getLocalizedMessage(), e);
        }

        return result;
    }

    /**
     * Gets the token parameters.
     * 
     * @return the token parameters
     */
    public OathOverrides getTokenParams() {
        return this.tokenParams;
    }

    /**
     * Gets the token type.
     * 
     * @return the token type
     */
    public TokenType getTokenType() {
        return this.tokenType;
    }

    /**
     * Returns whether the enrolled token has the PIN function enabled.
     * 
     * @return true if the enrolled token has the PIN function enabled, false otherwise
     */
    public boolean isPinEnabled() {
        return this.pinEnabled;
    }

    /**
     * Returns whether the enrolled token has the OFFLINE function enabled.
     * 
     * @return true if the enrolled token has the OFFLINE function enabled, false otherwise
     */
    public boolean isOfflineEnabled() {
        return this.offlineEnabled;
    }
}
