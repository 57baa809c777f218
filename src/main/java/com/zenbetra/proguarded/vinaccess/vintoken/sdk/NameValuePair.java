/*
 * Holds one mutable name and value string pair and prints it as name=value.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public class NameValuePair
{
    public String name;
    public String value;

    public NameValuePair()
    {
        this.name = null;
        this.value = null;
    }

    public NameValuePair(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * This pair's name and value must be non-null, as equals is called on them; null fields in o
     * simply compare unequal.
     */
    public boolean sameAs(NameValuePair o)
    {
        return this.name.equals(o.name) && this.value.equals(o.value);
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public boolean hasName(String name)
    {
        return this.name.equals(name);
    }

    @Override
    public String toString()
    {
        // Null fields print as the text null.
        return this.name + "=" + this.value;
    }
}
