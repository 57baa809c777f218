/*
 * Holds one attribute/value pair of a distinguished name. DistinguishedName.parse builds these by
 * cutting each comma-separated part at its first '=' and storing the result under the attribute
 * text. Attribute and value are kept exactly as cut, with no trimming or case folding. Because
 * matchesRdn and the is* checks use case-sensitive equals, "cn" or " CN" does not count as the
 * common name. Those methods call equals on this object's fields, so the fields must be non-null;
 * the no-argument constructor leaves both null until the setters run.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public class RelativeDistinguishedName 
{	
	
	/**
	 * Keys the is* methods compare against; DistinguishedName.getCommonName looks up the entry
	 * stored under "CN".
	 */
	public final static String ATTR_COMMON_NAME = "CN";
	public final static String ATTR_LOCALITY = "L";
	public final static String ATTR_STATE = "ST";
	public final static String ATTR_ORGANIZATION = "O";
	public final static String ATTR_ORGANIZATIONAL_UNIT = "OU";
	public final static String ATTR_COUNTRY = "C";
	public final static String ATTR_STREET = "STREET";
	public final static String ATTR_DOMAIN_COMPONENT = "DC";
	public final static String ATTR_USER_ID = "UID";
	
	public String attribute;
	
    public String value;
    
    public RelativeDistinguishedName() {
    }
    	    
    
	
	public RelativeDistinguishedName(String attribute, String value) {
		this();
		this.attribute = attribute;
		this.value = value;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	/**
	 * 
	 * Check if two RNDs matches
	 * 
	 * @param rdn the RND to be compared with
	 * @return if matches
	 */
	public boolean matchesRdn(RelativeDistinguishedName rdn){

		boolean matched = false;
		// Both the attribute and the value must be identical; the argument must be non-null, since
		// its getters are called directly.
		if(this.attribute.equals(rdn.getAttribute()) && this.value.equals(rdn.getValue())){
			matched = true;
		}

		return matched;
	}


	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}	
	
	public boolean isCommonName(){
		return this.attribute.equals(RelativeDistinguishedName.ATTR_COMMON_NAME);
	}

	public boolean isLocality(){
		return this.attribute.equals(RelativeDistinguishedName.ATTR_LOCALITY);
	}
	
	public boolean isState(){
		return this.attribute.equals(RelativeDistinguishedName.ATTR_STATE );
	}
	
	public boolean isOrganization(){
		return this.attribute.equals(RelativeDistinguishedName.ATTR_ORGANIZATION);
	}
	
	public boolean isOrganizationalUnit(){
		return this.attribute.equals(RelativeDistinguishedName.ATTR_ORGANIZATIONAL_UNIT);
	}
	
	public boolean isCountry(){
		return this.attribute.equals(RelativeDistinguishedName.ATTR_COUNTRY);
	}
	
	public boolean isStreet(){
		return this.attribute.equals(RelativeDistinguishedName.ATTR_STREET);
	}
	
	public boolean isDomainComponent(){
		return this.attribute.equals(RelativeDistinguishedName.ATTR_DOMAIN_COMPONENT );
	}
	
	public boolean isUserId(){
		return this.attribute.equals(RelativeDistinguishedName.ATTR_USER_ID );
	}
	

	@Override
	public String toString() {
		return "VinRDN [atribute=" + attribute + ", value=" + value + "]";
	}	    	
	

}
