package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.text.ParseException;
import java.util.Hashtable;

public class DistinguishedName 
{
	
	public final static String KEY_VALUE_SEPARATOR="=";
	
	/**
	 * Splits on commas not preceded by a backslash, so "\," stays inside a value. Spaces after a
	 * comma become part of the next attribute name.
	 */
	public final static String RDN_SEPARATOR_PATTERN = "((?<!\\\\),)";    
	
	
	/**
	 * All the RND values on the Distinguished Name
	 */
	public Hashtable<String, RelativeDistinguishedName> rdns;
    
    /**
     * The String value of the DN
     */
    public String distinguishedName;

	public DistinguishedName() {
		this.rdns = new Hashtable<String, RelativeDistinguishedName>();
	}
	
	public DistinguishedName(String distinguishedName) {
		this();
		this.distinguishedName = distinguishedName;
	}

	public Hashtable<String, RelativeDistinguishedName> getRdns() {
		return rdns;
	}

	public void  setDistinguishedName(String distinguishedName) {
		this.distinguishedName = distinguishedName;
	}

	public void setRdns(Hashtable<String, RelativeDistinguishedName> rdns) {
		this.rdns = rdns;
	}

	public String getDistinguishedName() {
		return distinguishedName;
	}
	

	
	/**
	 * @param type the RDN attribute
	 * @return the VinRDN value for de given VinRDN type 
	 */
	public String getValueOf(String type){
		String value = null;
		RelativeDistinguishedName reldName = this.rdns.get(type);
		if(reldName != null){
			value = reldName.getValue();
		}
		
		return value;
	}
	
	/**
	 * Parse the DN
	 * 
	 * @throws ParseException if the DN is null or empty
	 */
	public void parse() throws ParseException{
		
		try {
			
			// A null or empty DN throws ParseException. Entries are added to the existing map
			// without clearing it, so parsing twice merges the results.
			if(this.distinguishedName != null && !this.distinguishedName.isEmpty() ){

				String[] rdnArray = this.distinguishedName.split(DistinguishedName.RDN_SEPARATOR_PATTERN);
				String rdnAux, nameAux, valueAux;
				int position;
				RelativeDistinguishedName rdn;
				for(int i=0; i< rdnArray.length; i++){
					rdnAux = rdnArray[i];

					position = rdnAux.indexOf(DistinguishedName.KEY_VALUE_SEPARATOR);

					// Splits at the first '=', so a value may itself contain '='.
					nameAux = rdnAux.substring(0, position);
					valueAux = rdnAux.substring(position+1, rdnAux.length());

					rdn = new RelativeDistinguishedName(nameAux, valueAux);

					// Keyed by attribute name, so a repeated attribute such as two OU entries
					// keeps only the last value.
					this.rdns.put(nameAux, rdn);
				}

			} else {
				throw new ParseException("Null or invalid Distinguished Name", 0);
			}

		} catch (ParseException e) {
			
			throw e;

		}
		
	}

	/**
	 * @return the Common Name on the VinDN
	 */
	public String getCommonName(){
		return this.getValueOf(RelativeDistinguishedName.ATTR_COMMON_NAME );
	}
    
	
	
    
}
