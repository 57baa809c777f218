package com.zenbetra.vinaccess.vintoken.sdk.result;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenReport;

/**
 * Result of the diagnostic report request.
 */
public class VTReport extends VTRC {
	public TokenReport report;

	public VTReport(VTRC rc, TokenReport report) {
		super(rc);
		this.report = report;
	}
}
