package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Properties;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 *
 * The {@code StsPropertiesHandler} class is responsible for parsing an XML
 * document of properties.
 * </p>
 *
 * Each property is a {@code <stsprop>} node with two children; a {@code <name>}
 * node, and a {@code <value>} node.
 * </p>
 *
 * The names and values are stored in a {@link Properties} object that can be
 * retrieved by calling {@link #getProperties()}
 *
 *
 */
public class StsPropertiesHandler extends DefaultHandler {
    public static final String NAME_TAG = "name";

    public static final String VALUE_TAG = "value";

    public static final String PROPERTY_TAG = "stsprop";

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(StsPropertiesHandler.class);

    /**
     * The properties collected from the XML.
     */
    public Properties properties = new Properties();

    /**
     * The latest property name read.
     */
    public String currentName = null;

    /**
     * The latest property value read.
     */
    public String currentValue = null;

    /**
     * Property name reading flag.
     */
    public boolean readingName = false;

    /**
     * Property value reading flag.
     */
    public boolean readingValue = false;

    /**
     * Whether the property names must be upper-cased or not.
     */
    public boolean upperCaseNames;

    /**
     * Creates a new {@link StsPropertiesHandler}.
     *
     * @param uppercaseNames
     *            Whether the name of the properties will be uppercased or not.
     *            If no set, the names will be handed as they're encountered.
     */
    public StsPropertiesHandler(boolean uppercaseNames) {
        upperCaseNames = uppercaseNames;
    }

    /**
     * Used by SaxErrorHandler so parse errors go to this class's log.
     */
    public static org.slf4j.Logger getLogger() {
        return LOG;
    }

    /**
     * The collected properties.
     *
     * @return The collected properties.
     */
    public Properties getProperties() {
        return properties;
    }

    @Override
    public void characters(char ch[], int start, int length) {
        // Every characters() call between the start and end tag is appended, because the parser
        // may deliver the text in several chunks.
        if (readingName) {
            this.currentName = (currentName == null ? "" : currentName) + new String(ch, start, length);
        } else if (readingValue) {
            this.currentValue = (currentValue == null ? "" : currentValue) + new String(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Tags are matched on qName, ignoring case, so <STSPROP> counts but a prefixed p:stsprop
        // does not.
        if (qName.equalsIgnoreCase(NAME_TAG)) {
            readingName = false;
        } else if (qName.equalsIgnoreCase(VALUE_TAG)) {
            readingValue = false;
        }
        if (qName.equalsIgnoreCase(PROPERTY_TAG)) {
            if (currentName != null && upperCaseNames) {
                currentName = currentName.toUpperCase();
            }
            // A pair is stored only when both parts were read. A later property with the same name
            // replaces the earlier one.
            if (currentName != null && currentValue != null) {
                properties.put(currentName, currentValue);
                currentName = null;
                currentValue = null;
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (qName.equalsIgnoreCase(NAME_TAG)) {
            readingName = true;
            currentName = null;
        } else if (qName.equalsIgnoreCase(VALUE_TAG)) {
            readingValue = true;
            currentValue = null;
        }
    }
}
