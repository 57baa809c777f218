/*
 * Holds an operation's outcome as a return code, an extended code and a description. Each factory
 * call builds a new object, and the copy constructor copies all three fields.
 */
package com.zenbetra.vinaccess.vintoken.sdk.result;

import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;

/**
 * Return code of an SDK operation: 0 is success, any other value names the error.
 */
public class VTRC {
	public static final int RC_OK = 0;
	public static final int RC_ERR_NOT_INITED = 1002;
	public static final int RC_ERR_UNK = 9999;

	public int rc;
	public int extRc;
	public String rcDesc;

	public VTRC(int rc, String rcDesc) {
		// extRc defaults to 0.
		this(rc, 0, rcDesc);
	}

	public VTRC(int rc, int extRc, String rcDesc) {
		this.rc = rc;
		this.extRc = extRc;
		this.rcDesc = rcDesc;
	}

	public VTRC(VinTokenException e) {
		// Takes rc, extRc and the message directly from the exception.
		this(e.getRc(), e.getExtRc(), e.getMessage());
	}

	public VTRC(VTRC other) {
		this(other.rc, other.extRc, other.rcDesc);
	}

	public static VTRC getRcOK() {
		return new VTRC(RC_OK, "OK");
	}

	public static VTRC getRcErrNotInited() {
		return new VTRC(RC_ERR_NOT_INITED, "The SDK is not initialized");
	}

	public static VTRC getRcErrUnk() {
		return new VTRC(RC_ERR_UNK, "Unknown error");
	}

	public boolean isOk() {
		// Only rc decides success; extRc and the description are ignored.
		return rc == RC_OK;
	}

	public int getRc() {
		return rc;
	}

	public String getRcDesc() {
		return rcDesc;
	}
}
