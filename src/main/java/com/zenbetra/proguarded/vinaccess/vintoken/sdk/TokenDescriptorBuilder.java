/*
 * Fluent builder for TokenDescriptor: each with method sets one field and returns the same
 * builder. build copies the current values into a new descriptor, so one builder can produce
 * several.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public class TokenDescriptorBuilder {
	
	
	
	public String type=null;
	public String tag = null;
	/**
	 * -1 marks a version number that was never set, and build passes it through unchanged.
	 */
	public int major=-1;
	public int minor=-1;
	
	
	public TokenDescriptorBuilder() {
		super();
	}
	public TokenDescriptorBuilder withMajor(int major){
		this.major = major;
		return this;
	}
	public TokenDescriptorBuilder withType(String type){
		this.type = type;
		return this;
	}
	
	public TokenDescriptorBuilder withMinor(int minor) {
		this.minor = minor;
		return this;
	}
	public TokenDescriptorBuilder withTag(String tag) {
		
		this.tag= tag; 
		return this;
	}
	public TokenDescriptor build(){
		return new TokenDescriptor(this.type, this.tag, this.major, this.minor); 
	}
	
	
	
	

}
