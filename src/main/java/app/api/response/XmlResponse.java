/*
 * Keeps a reply's headers and body text and parses the body into a DOM Document only when asked.
 */
package app.api.response;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reply kept as text; getDocument parses it as XML on each call.
 */
public class XmlResponse extends RawResponse {

    public XmlResponse(Map<String, String> rawHeaders, String result) {
        super(rawHeaders, result);
    }

    /**
     * Builds a new factory and parser on each call, so repeated calls parse the text again; a null
     * body makes StringReader throw before parsing starts.
     */
    public Document getDocument() throws ParserConfigurationException, SAXException, IOException {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(body)));
    }

    public Map<String, String> getHeaders() {
        return values;
    }
}
