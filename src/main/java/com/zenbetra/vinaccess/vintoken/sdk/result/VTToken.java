package com.zenbetra.vinaccess.vintoken.sdk.result;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

/**
 * Result of a token operation: the token's public view together with the return code.
 */
public class VTToken extends TokenPub {
	public VTRC result;

	public VTToken(VTRC result, TokenPub token) {
		this.result = result;
		if (token != null) {
			this.serial = token.serial;
			this.description = token.description;
			this.type = token.type;
			this.totpTimeIncrement = token.totpTimeIncrement;
		}
	}

	public boolean isOk() {
		return result.isOk();
	}

	public int getRc() {
		return result.getRc();
	}

	public String getRcDesc() {
		return result.getRcDesc();
	}
}
