package com.zenbetra.vinaccess.vintoken.sdk.token;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.Token;

/**
 * The public view of a stored token: its serial, description, type and own TOTP time step
 * (seconds; null when the token uses the configured one), without the seed.
 */
public class TokenPub {
	public String serial;
	public String description;
	public TokenType type;
	public Long totpTimeIncrement;

	public TokenPub() {
	}

	public TokenPub(Token token) {
		this.serial = token.getName();
		this.description = token.getIssuer();
		this.type = token.getType();
		this.totpTimeIncrement = token.getOathParams().getTotpTimeStep();
	}
}
