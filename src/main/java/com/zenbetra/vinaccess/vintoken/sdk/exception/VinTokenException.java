/*
 * Checked base exception that pairs a message and optional cause with a numeric result code rc and
 * an extended code extRc. Constructors that take no extRc leave it at its default of 0.
 * Constructors that take no message leave it as Exception sets it.
 */
package com.zenbetra.vinaccess.vintoken.sdk.exception;

public class VinTokenException extends Exception {

	public VinTokenException (int rc, int extRc, String descr, Throwable t)
	{
		super(descr, t);
		
		this.rc = rc;
		this.extRc = extRc;
	}
	
	public VinTokenException (int rc, int extRc, String descr)
	{
		super(descr);
		
		this.rc = rc;
		this.extRc = extRc;
	}	
	
	public VinTokenException (int rc, String descr, Throwable t)
	{
		super(descr, t);
		
		this.rc = rc;
	}
	
	public VinTokenException (int rc, String descr)
	{
		super(descr);
		
		this.rc = rc;
	}	
	
	/**
	 * Copies rc, extRc, the localized message and the cause into a new instance; for a plain
	 * Exception the localized message equals getMessage.
	 */
	public VinTokenException (VinTokenException ve)
	{
		this(ve.rc, ve.extRc, ve.getLocalizedMessage(), ve.getCause());
	}	
	
	public VinTokenException(int rc)
	{
		super();
		
		this.rc = rc;
	}
	
	public VinTokenException(int rc, Throwable t)
	{
		super(t);
		
		this.rc = rc;
	}
	
	public int getRc()
	{
		return this.rc;
	}
	
	public int getExtRc()
	{
		return this.extRc;
	}
	
	/**
	 * Both codes are public and mutable, and start at 0, the same value as DEFAULT_RC.
	 */
	public int rc = 0;	
	public int extRc = 0;
	
	public static final int DEFAULT_RC = 0;
	
	public static final long serialVersionUID = -2981109729897170739L;
}
