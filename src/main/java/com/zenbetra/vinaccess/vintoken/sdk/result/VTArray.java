package com.zenbetra.vinaccess.vintoken.sdk.result;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a token listing: the return code and the tokens found.
 */
public class VTArray extends VTRC {
	public List<TokenPub> tokens;

	public VTArray(VTRC rc, List<TokenPub> tokens) {
		super(rc);
		this.tokens = tokens != null ? tokens : new ArrayList<TokenPub>();
	}

	public int size() {
		return tokens.size();
	}

	public TokenPub get(int index) {
		return tokens.get(index);
	}
}
