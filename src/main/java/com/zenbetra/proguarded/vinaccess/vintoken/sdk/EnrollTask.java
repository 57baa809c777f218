package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import android.os.AsyncTask;

import java.util.List;

/**
 * Runs enrollService on a background thread. onPreExecute and onPostExecute run on the main
 * thread.
 */
public class EnrollTask extends AsyncTask<Void, Void, StsResultList>
{
	public final StsServiceClient client;
	public final StsParameterList enrollRequest;
	public final List extraHeaders;


	public EnrollTask(StsServiceClient client, StsParameterList request, List extraHeaders)
	{
		this.client = client;
		this.enrollRequest = request;
		this.extraHeaders = extraHeaders;
	}


	/**
	 * A ConnectionTimeoutException, for example the 3121 SSL setup error, goes to the listener's
	 * onException and the result is null.
	 */
	public StsResultList runEnroll(final Void... unused)
	{
		try
		{
			StsResultList resultData = client.enrollService(enrollRequest, extraHeaders);
			return resultData;
		}
		catch (ConnectionTimeoutException e)
		{
			// result stays null on failure; the listener hears of it, as of a failed retry
			StsServiceClient.getListener(client).onException(e);
		}
		return null;
	}


	public void notifyResult(final StsResultList result)
	{
		StsServiceClient.getListener(client).advanceEndpoint();
		// Only a non-null result is delivered. A null result gets advanceEndpoint and nothing
		// else.
		if (result != null) { StsServiceClient.getListener(client).onRequestFinished("enroll", result); }
	}


	@Override
	protected void onPreExecute()
	{
		StsServiceClient.getListener(client).currentEndpoint();
	}


	@Override
	protected StsResultList doInBackground(final Void... unused)
	{
		return this.runEnroll(unused);
	}


	@Override
	protected void onPostExecute(final StsResultList result)
	{
		this.notifyResult(result);
	}
}
