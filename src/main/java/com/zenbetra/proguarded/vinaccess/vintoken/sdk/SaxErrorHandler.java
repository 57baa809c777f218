package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 *
 * The {@code SaxErrorHandler} class is the one responsible for receiving errors
 * from the SAX parser.
 * </p>
 *
 *
 */
public class SaxErrorHandler implements ErrorHandler {
    public final StsPropertiesHandler handler;

    /**
     * Constructs a SAX error handler that will take care
     * of handling the exceptions thrown while parsing an XML document with the
     * properties of the token.
     *
     * @param handler
     *            The main handler instance for which the errors are
     *            reported.
     */
    public SaxErrorHandler(StsPropertiesHandler handler) {
        this.handler = handler;
    }

    @Override
    public void error(SAXParseException exception) {
        // Only logs, so recoverable errors do not stop parsing.
        StsPropertiesHandler.getLogger().error(exception.getMessage());
    }

    @Override
    public void fatalError(SAXParseException exception) {
        StsPropertiesHandler.getLogger().error(exception.getMessage());
    }

    @Override
    public void warning(SAXParseException exception) {
        // Warnings are logged at a separate level from errors.
        StsPropertiesHandler.getLogger().warn(exception.getMessage());
    }
}
