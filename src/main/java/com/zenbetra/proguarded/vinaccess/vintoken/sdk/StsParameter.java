package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The {@code StsParameter} class is a code/value parameter pair, serialized
 * as {@code codParametroSTS} and {@code valorParametroSTS}.
 */
public class StsParameter implements KvmSerializable {
    public String name;
    public String value;

    /* Required empty constructor */
    public StsParameter() {}

    /**
     * A null object, a missing field, or a field of another type leaves name or value null.
     */
    public StsParameter(SoapObject soapObj) {
        if (soapObj == null) {
            return;
        }
        if (soapObj.hasProperty("codParametroSTS")) {
            Object obj = soapObj.getProperty("codParametroSTS");

            // Needs an exact class match, so subclasses of SoapPrimitive are not accepted; Strings are
            // matched by instanceof.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;

                name = j.toString();
            } else if (obj != null && obj instanceof String) {
                name = (String) obj;
            }
        }
        if (soapObj.hasProperty("valorParametroSTS")) {
            Object obj = soapObj.getProperty("valorParametroSTS");

            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;

                value = j.toString();
            } else if (obj != null && obj instanceof String) {
                value = (String) obj;
            }

        }
    }

    public StsParameter(String n, String v) {
        this.name = n;
        this.value = v;
    }

    /**
     * Generates an array of {@link StsParameter} from a {@link SoapObject} object
     * by matching accordingly the properties of both objects.
     *
     * @param soapObj
     *            The object to be used as the basis for generating the array
     *            of {@link StsParameter} objects.
     * @return The array of {@link StsParameter} objects containing the same
     *         properties and values as in the passed {@link SoapObject}
     *         object.
     */
    public static StsParameter[] fromSoapProperties(SoapObject soapObj) {
        if (soapObj == null) {
            return null;
        }

        StsParameter[] result = null;

        if (soapObj != null) {
            int propCount = soapObj.getPropertyCount();
            // The array has one slot per property, and slots whose property is not exactly SoapObject
            // stay null. Callers must skip null entries.
            result = new StsParameter[propCount];

            for (int i = 0; i < propCount; i++) {
                Object property = soapObj.getProperty(i);
                if (property != null &&
                        property.getClass().equals(SoapObject.class)) {
                    SoapObject sps = (SoapObject) soapObj.getProperty(i);
                    result[i] = new StsParameter(sps);
                }
            }
        }

        return result;
    }

    public static StsParameter[] fromProperties(Properties props) {
        if (props == null) {
            return null;
        }

        StsParameter[] result = null;
        String name, value;

        if (props != null) {
            // size() and keys() both count only the object's own entries, so every slot gets
            // filled. The order follows the Hashtable, not insertion.
            int propCount = props.size();
            result = new StsParameter[propCount];

            int i = 0;
            for (Enumeration<Object> e = props.keys(); e.hasMoreElements();) {
                name = (String) e.nextElement();
                value = props.getProperty(name);
                result[i++] = new StsParameter(name, value);
            }
        }

        return result;
    }

    /**
     * Index 0 is the name and index 1 the value; getPropertyInfo must use the same order and
     * element names.
     */
    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return name;
            case 1:
                return value;
            default:
                return null;
        }
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable props, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "codParametroSTS";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "valorParametroSTS";
                break;
            default:
                break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }

}
