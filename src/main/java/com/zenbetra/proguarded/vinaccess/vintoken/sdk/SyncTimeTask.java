package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import android.os.AsyncTask;

import java.util.List;

/**
 * Runs syncTimeService on a background thread. onPreExecute and onPostExecute run on the main
 * thread.
 */
public class SyncTimeTask extends AsyncTask<Void, Void, StsResultVariable[]>
{
	public final StsServiceClient client;
	public final StsParameter[] args0;
	public final List extraHeaders;


	public SyncTimeTask(StsServiceClient client, StsParameter[] args0, List extraHeaders)
	{
		this.client = client;
		this.args0 = args0;
		this.extraHeaders = extraHeaders;
	}


	@Override
	protected void onPreExecute()
	{
		StsServiceClient.getListener(client).currentEndpoint();
	}


	/**
	 * A ConnectionTimeoutException goes to the listener's onException. Errors thrown outside the
	 * retry loop end here too.
	 */
	public StsResultVariable[] runSyncTime(final Void... unused)
	{
		try
		{
			StsResultVariable[] resultData = client.syncTimeService(args0, extraHeaders);
			return resultData;
		}
		catch (ConnectionTimeoutException e)
		{
			// result stays null on failure; the listener hears of it, as of a failed retry
			StsServiceClient.getListener(client).onException(e);
		}
		return null;
	}


	@Override
	protected StsResultVariable[] doInBackground(final Void... unused)
	{
		return this.runSyncTime(unused);
	}


	public void notifyResult(final StsResultVariable[] result)
	{
		StsServiceClient.getListener(client).advanceEndpoint();
		// Only a non-null result is delivered. A null result gets advanceEndpoint and nothing
		// else.
		if (result != null) { StsServiceClient.getListener(client).onRequestFinished("syncTime", result); }
	}


	@Override
	protected void onPostExecute(final StsResultVariable[] result)
	{
		this.notifyResult(result);
	}
}
