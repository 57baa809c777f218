// Stand-in for ksoap2-android (not served by any registry here): name and type of one child of a KvmSerializable.
package org.ksoap2.serialization;

public class PropertyInfo {
    public static final Class STRING_CLASS = String.class;

    public String name;
    public Object type;
}
