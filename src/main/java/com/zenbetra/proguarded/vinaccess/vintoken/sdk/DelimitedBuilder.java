/*
 * Wraps one StringBuilder whose append methods return this, so calls can chain. build and toString
 * both give the text so far.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * A StringBuilder with conditional appends, for joining fields with a separator.
 */
public class DelimitedBuilder {
	public final StringBuilder sb;

	public DelimitedBuilder() {
		this.sb = new StringBuilder();
	}

	public DelimitedBuilder(String start) {
		// String.valueOf turns a null start into the text "null" instead of failing.
		this.sb = new StringBuilder(String.valueOf(start));
	}

	public DelimitedBuilder append(String s) {
		sb.append(s);
		return this;
	}

	public DelimitedBuilder appendIf(boolean condition, String s) {
		if (condition) {
			sb.append(s);
		}
		return this;
	}

	public boolean isEmpty() {
		return sb.length() == 0;
	}

	public String build() {
		return sb.toString();
	}

	@Override
	public String toString() {
		return sb.toString();
	}
}
