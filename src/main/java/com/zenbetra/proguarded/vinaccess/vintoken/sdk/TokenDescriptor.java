/*
 * Mutable value holder for a token's type, tag, and major and minor numbers, built directly or
 * through TokenDescriptorBuilder.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public class TokenDescriptor {

	public String type;
	public String tag;
	public int minor;
	public int major;

	/**
	 * Arguments come in the order type, tag, major, minor, which differs from the field order;
	 * swapping the two ints still compiles.
	 */
	public TokenDescriptor(String type, String tag, int major, int minor) {
		super();
		this.type = type;
		this.tag = tag;
		this.major = major;
		this.minor = minor;
	}

	public String getType() {
		return type;
	}

	public void setMajor(int i) {
		this.major = i;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTag() {
		return tag;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

}
