// Stand-in for ksoap2-android (not served by any registry here): a SOAP 1.1 envelope that writes the
// outgoing SoapObject (and the KvmSerializable objects inside it) and reads the response body back
// into SoapObject / SoapPrimitive trees, or a SoapFault.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Hashtable;

import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope {
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public final int version;
    public boolean dotNet;
    public boolean implicitTypes;
    public Object bodyIn;
    public Object bodyOut;
    private boolean addAdornments = true;

    public SoapSerializationEnvelope(int version) {
        this.version = version;
    }

    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    public void setOutputSoapObject(Object soapObject) {
        this.bodyOut = soapObject;
    }

    public void write(XmlSerializer xw) throws IOException {
        xw.setPrefix("i", XSI);
        xw.setPrefix("d", XSD);
        xw.setPrefix("c", ENC);
        xw.setPrefix("v", ENV);
        xw.startTag(ENV, "Envelope");
        xw.startTag(ENV, "Header");
        xw.endTag(ENV, "Header");
        xw.startTag(ENV, "Body");
        SoapObject body = (SoapObject) bodyOut;
        if (dotNet) {
            xw.setPrefix("", body.getNamespace());
        } else {
            xw.setPrefix("n0", body.getNamespace());
        }
        xw.startTag(body.getNamespace(), body.getName());
        if (addAdornments) {
            xw.attribute(null, "id", "o0");
            xw.attribute(ENC, "root", "1");
        }
        writeChildren(xw, body, dotNet ? body.getNamespace() : "");
        xw.endTag(body.getNamespace(), body.getName());
        xw.endTag(ENV, "Body");
        xw.endTag(ENV, "Envelope");
    }

    private void writeChildren(XmlSerializer xw, KvmSerializable obj, String namespace) throws IOException {
        for (int i = 0; i < obj.getPropertyCount(); i++) {
            PropertyInfo info = new PropertyInfo();
            obj.getPropertyInfo(i, new Hashtable(), info);
            Object value = obj.getProperty(i);
            xw.startTag(namespace, info.name);
            if (value == null) {
                xw.attribute(XSI, version >= 120 ? "nil" : "null", "true");
            } else if (value instanceof KvmSerializable) {
                writeChildren(xw, (KvmSerializable) value, namespace);
            } else {
                if (!implicitTypes) {
                    // Every non-null leaf is typed d:string and written with toString, and nested
                    // objects get no type attribute. ksoap2 instead maps the Java class, so an
                    // Integer becomes d:int, and it also types nested objects when implicitTypes
                    // is off.
                    xw.attribute(XSI, "type", "d:string");
                }
                xw.text(value.toString());
            }
            xw.endTag(namespace, info.name);
        }
    }

    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        // The header's content is skipped unread, so nothing like ksoap2's headerIn is filled.
        if (parser.getEventType() == XmlPullParser.START_TAG && "Header".equals(parser.getName())) {
            skip(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        parser.nextTag();
        bodyIn = null;
        if (parser.getEventType() == XmlPullParser.START_TAG) {
            // The fault is always built as a SOAP 1.1 fault, even for version 1.2, and any
            // faultactor or detail element is dropped.
            if ("Fault".equals(parser.getName()) && ENV.equals(parser.getNamespace())) {
                SoapObject fault = (SoapObject) read(parser);
                bodyIn = new SoapFault(text(fault, "faultcode"), text(fault, "faultstring"));
            } else {
                bodyIn = read(parser);
            }
        }
    }

    private static String text(SoapObject fault, String name) {
        return fault.hasProperty(name) ? String.valueOf(fault.getProperty(name)) : null;
    }

    /** Reads the element at the parser into a SoapObject (it has child elements) or a SoapPrimitive. */
    private Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Attributes are ignored: an xsi:nil element becomes an empty SoapPrimitive rather than
        // the null ksoap2 returns, and no attributes are kept on the result.
        String namespace = parser.getNamespace();
        String name = parser.getName();
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String child = parser.getName();
                object.addProperty(child, read(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        return object != null ? object : new SoapPrimitive(namespace, name, text.toString());
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }
}
