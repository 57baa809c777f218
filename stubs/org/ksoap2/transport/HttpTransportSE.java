// Stand-in for ksoap2-android (not served by any registry here): posts a SOAP 1.1 envelope over
// HttpURLConnection (the default HTTPS socket factory and hostname verifier apply) and parses the answer
// into the envelope's bodyIn.
package org.ksoap2.transport;

import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.HeaderProperty;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class HttpTransportSE {
    public final String url;
    public final int timeout;
    private final Proxy proxy;
    /**
     * Read nowhere in this stub; in ksoap2 it makes the transport keep requestDump and
     * responseDump copies of the traffic.
     */
    public boolean debug;

    public HttpTransportSE(String url, int timeout) {
        this(null, url, timeout);
    }

    public HttpTransportSE(Proxy proxy, String url, int timeout) {
        this.proxy = proxy;
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
        call(soapAction, envelope, null);
    }

    public List<HeaderProperty> call(String soapAction, SoapSerializationEnvelope envelope, List<HeaderProperty> headers)
            throws IOException, XmlPullParserException {
        StringWriter writer = new StringWriter();
        XmlSerializer xw = Xml.newSerializer();
        xw.setOutput(writer);
        envelope.write(xw);
        xw.flush();
        byte[] request = writer.toString().getBytes("UTF-8");

        URL target = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) (proxy == null ? target.openConnection() : target.openConnection(proxy));
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
        // SOAPAction and text/xml are sent for every envelope version, whereas ksoap2 drops
        // SOAPAction and uses application/soap+xml for SOAP 1.2.
        connection.setRequestProperty("SOAPAction", soapAction);
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        if (headers != null) {
            for (HeaderProperty header : headers) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        connection.setFixedLengthStreamingMode(request.length);
        OutputStream os = connection.getOutputStream();
        os.write(request);
        os.close();

        List<HeaderProperty> responseHeaders = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
            for (String value : e.getValue()) {
                responseHeaders.add(new HeaderProperty(e.getKey(), value));
            }
        }
        int status = connection.getResponseCode();
        // a SOAP Fault comes back with status 500 and is read like any other body
        InputStream is = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (is == null) {
            throw new IOException("HTTP request failed, HTTP status: " + status);
        }
        // The body is read as it arrives; no Accept-Encoding is asked for and gzip is never
        // decoded here, unlike ksoap2.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = is.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        is.close();
        connection.disconnect();
        if (status >= 400 && status != 500) {
            throw new IOException("HTTP request failed, HTTP status: " + status);
        }
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new java.io.ByteArrayInputStream(body.toByteArray()), null);
        envelope.parse(parser);
        return responseHeaders;
    }
}
