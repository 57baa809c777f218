/*
 * Reads an Android XML resource into a list of name/value pairs, walking it with a pull parser
 * when the object is constructed. The key of each property element comes from its key attribute
 * and the value from its text. Text outside a property element is kept as the signature. The
 * collected pairs can then be rendered as concatenated text or copied into a java.util.Properties.
 */
package com.zenbetra.vinaccess.vintoken.sdk.properties;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.NameValuePair;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;

public class AndroidVTProperties extends ArrayList<NameValuePair> implements VTProperties{

	public static final long serialVersionUID = 7203616471273734582L;
	
	public static final String SIGNATURE_TAG = "signature";
	public static final String PROPERTY_TAG = "property";
	public static final String KEY_ATTR = "key";
	
	public String signature;
	public int resId;
	public Context ctx;
	
	public static final Logger LOG = LoggerFactory.getLogger(AndroidVTProperties.class);
	
	/**
	 * Parsing happens here, so a missing or malformed resource makes construction itself fail.
	 */
	public AndroidVTProperties(int resId, Context ctx) throws InitializationException {
		this.resId = resId;
		this.ctx = ctx;
		this.signature = null;
		
		parseProperties();
	}

	private void parseProperties() throws InitializationException {
		LOG.debug("Reading properties file...");
		
		XmlResourceParser xml = null;
		try{
			xml = ctx.getResources().getXml(resId);
			int eventType = xml.getEventType();
			NameValuePair prop = new NameValuePair();
			boolean inProperty = false;
		
			// Each property holds its key as an attribute and its value as text; other text is the signature
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String tagName = xml.getName();
					// A new pair is started for each property element; if the key attribute is
					// missing, getAttributeValue returns null and the name is null.
					if (tagName.equals(PROPERTY_TAG)) {
						inProperty = true;
						prop = new NameValuePair();
						prop.setName(xml.getAttributeValue(null, KEY_ATTR));
					} else if (tagName.equals(SIGNATURE_TAG)) {						
						// Clearing the flag routes the signature element's text to the signature
						// field rather than to a pair.
						inProperty = false;
					}
				} else if (eventType == XmlPullParser.TEXT) {
					// A pair is added only when its text arrives, so a property element with no
					// text never enters the list.
					if (inProperty) {						
						prop.setValue(xml.getText());						
						add(prop);
					} else {
						// Each text event outside a property overwrites the previous one, so the
						// last such text becomes the signature.
						signature = xml.getText(); 
					}
				}
				
				eventType = xml.next();
			}
		}
		catch(Exception e) {
			// Every failure, including a missing resource or a parse error, is wrapped with rc
			// 1001 and the original as cause.
			throw new InitializationException(1001, e);
		}
		finally {
			// The parser is closed whether parsing succeeded or failed.
			if (xml != null) {
				xml.close();
			}
		}
	}
	
	public String getSignature() {
		return signature;
	}	
	
	/**
	 * Joins the pairs' toString forms with no separator, in list order.
	 */
	public String toPlainText() {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair entry : this) {
			sb.append(entry.toString());
		}
		
		return sb.toString();
	}
	
	/**
	 * A later pair with the same name replaces an earlier one, and a null name or value makes
	 * setProperty throw NullPointerException.
	 */
	public Properties toProperties() {
		Properties p = new Properties();
		for (NameValuePair pair : this) {
			p.setProperty(pair.getName(), pair.getValue());
		}
		return p;
	}
}
