/*
 * Signals failures while setting up SDK components. Every constructor passes straight through to
 * VinTokenException, so rc, extRc, message and cause behave exactly as there. AndroidVTProperties
 * raises it with rc 1001 and SharedRepository with rc 1005.
 */
package com.zenbetra.vinaccess.vintoken.sdk.exception;

public class InitializationException extends VinTokenException {
	
	public InitializationException (int rc, int extRc, String descr, Throwable t)
	{
		super(rc, extRc, descr, t);
	}
	
	public InitializationException (int rc, int extRc, String descr)
	{
		super(rc, extRc, descr);
	}
	
	public InitializationException (int rc, String descr, Throwable t)
	{
		super(rc, descr, t);
	}
	
	public InitializationException (int rc, String descr)
	{
		super(rc, descr);
	}
	
	public InitializationException (VinTokenException ve)
	{
		super(ve);
	}
	
	public InitializationException(int rc)
	{
		super(rc);
	}
	
	public InitializationException(int rc, Throwable t)
	{
		super(rc, t);
	}
	
	/**
	 * Returns the inherited value unchanged.
	 */
	@Override
	public int getRc()
	{
		return super.getRc();
	}

	public static final long serialVersionUID = 2384079928901420460L;

}
