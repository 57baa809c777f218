/*
 * Wraps a Properties table with typed getters that return the caller's default when a key is
 * absent or its text does not parse. getString first tries an exact lookup and then scans the
 * entries ignoring case. getInteger, getLongValue and the Boolean-object getBoolean read through
 * getString, so they also match keys case-insensitively. getInt, getLong and the primitive
 * getBoolean use only the exact lookup.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This class allows to access values inside <code>Properties</code> using
 * typified methods, allowing to set a default value for keys not present in
 * properties object.
 *
 *
 */
public class TypedProperties extends Properties {

    public static final long serialVersionUID = 8161443868325335283L;

    public TypedProperties() {
        super();
    }

    public TypedProperties(Properties properties) {
        super();

        // Copies the given table's entries, not its chain of defaults.
        putAll(properties);
    }

    public int getInt(String key, int _default) {
        String value = getProperty(key);

        if (value != null) {
            try {
                // Text that does not parse, such as "12a", falls through to the default instead of
                // throwing.
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
            }
        }
        return _default;
    }

    public long getLong(String key, long _default) {
        String value = getProperty(key);

        if (value != null) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
            }
        }
        return _default;
    }

    public Boolean getBoolean(String key, Boolean _default) {
        String valueString = getString(key);
        Boolean rtn = _default;
        if (valueString != null)
            rtn = BooleanParser.parseBoolean(valueString);
        return rtn;
    }

    public Integer getInteger(String key, Integer _default) {
        String valueString = getString(key);
        Integer rtn = _default;
        if (valueString != null) {
            try {
                rtn = Integer.valueOf(valueString);
            } catch (NumberFormatException e) {
                // No action for this case.
            }
        }
        return rtn;
    }

    public Long getLongValue(String key, Long _default) {
        String valueString = getString(key);
        Long rtn = _default;
        if (valueString != null) {
            try {
                rtn = Long.valueOf(valueString);
            } catch (NumberFormatException e) {
                // No action for this case.
            }
        }
        return rtn;
    }

    public String getString(String key) {
        return getString(key, (String) null);
    }

    public String getString(String key, String _default) {
        String value = getProperty(key);

        if (value != null) {
            return value;
        }

        // Case-insensitive fallback: with "Timeout" stored, getString("timeout") returns its
        // value. If several keys differ only in case, the first in the hashtable's iteration order
        // wins.
        for (Map.Entry<Object, Object> entry : entrySet()) {
            if (key.equalsIgnoreCase((String) entry.getKey())) {
                return (String) entry.getValue();
            }
        }

        return _default;
    }

    public boolean getBoolean(String key, boolean _default) {
        String value = getProperty(key);
        if (value != null) {
            return BooleanParser.parseBoolean(value);
        }
        return _default;
    }

    public int getIntDefault(String key, int _default) {
        // Goes through getInteger, so unlike getInt this variant also matches keys ignoring case.
        return getInteger(key, _default);
    }

    public long getLongDefault(String key, long _default) {
        return getLongValue(key, _default);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean containsKeyIgnoreCase(String key) {

        if (containsKey(key)) {
            return true;
        }

        Set<String> keys = (Set<String>) (Set) keySet();

        for (String k : keys) {
            if (key.equalsIgnoreCase(k)) {
                return true;
            }
        }

        return false;
    }

    public boolean getBooleanDefault(String key, boolean _default) {
        // Boxing the default selects the Boolean overload, which reads through getString and so
        // matches keys ignoring case.
        return getBoolean(key, Boolean.valueOf(_default));
    }

    /**
     * Returns the key's previous value, or null if it had none, as Properties.setProperty does.
     */
    public Object setInt(String key, int value) {
        return setProperty(key, Integer.toString(value));
    }

    public Object setLong(String key, long value) {
        return setProperty(key, Long.toString(value));
    }
}
