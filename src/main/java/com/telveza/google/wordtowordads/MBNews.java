/*
 * Fetches a short text announcement off the UI thread and stores its lines in the shared Settings.
 * doInBackground checks for an active network and requests the text with 5-second timeouts. On
 * HTTP 200 it reads, in order, the lines held as labelstr, textstr, urlstr and okstr, then a flag
 * line. onPostExecute then runs on the UI thread. Only when the fetch succeeded does it mark the
 * news loaded and call Settings.updateNews.
 */
package com.telveza.google.wordtowordads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.cocos2d.config.ccMacros;
import org.cocos2d.nodes.CCDirector;

public class MBNews extends AsyncTask<Void, Void, Boolean>
{
	/**
	 * Last HTTP status received; it stays 0 when no request was made.
	 */
	private int mStatusCode = 0;
	// The system property points runs and tests at a news server on this machine.
	private String urlstring = System.getProperty("wordtoword.news.url", "https://appnews.example/news/latest.txt");

	public MBNews()
	{
		initialize();
	}

	private void initialize()
	{
		ccMacros.CCLOG("WordToWord", "init");
	}
	
	//Do the long-running work in here
	protected Boolean doInBackground(Void... params)
	{
		// Becomes true only after all five lines are read from a 200 response; every other path
		// returns false.
		boolean success = false;
		
		Context activity = CCDirector.sharedDirector().getActivity();
		
        // Check if available
    	URL url;
		HttpURLConnection urlc = null;
		try
		{
			ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
		
			// When there is no active network, or it is neither connected nor connecting, the
			// request is skipped and false is returned.
			if (ni != null && ni.isConnectedOrConnecting())
			{
				url = new URL(urlstring);
				urlc = (HttpURLConnection) url.openConnection();

				// A connection attempt, and each read, gives up after 5000 ms.
				urlc.setConnectTimeout(5000);
				urlc.setReadTimeout(5000);

				urlc.connect();
	
				mStatusCode = urlc.getResponseCode();
				
				if (mStatusCode == HttpURLConnection.HTTP_OK)
				{
					InputStream in = new BufferedInputStream(urlc.getInputStream());
					
					BufferedReader r = new BufferedReader(new InputStreamReader(in));
					
					// readLine returns null once the body runs out, so a body shorter than five
					// lines leaves the later fields null.
					Settings.getSettings().labelstr = r.readLine();
					
					ccMacros.CCLOG("WordToWord", Settings.getSettings().labelstr);
					
					Settings.getSettings().textstr = r.readLine();
					
					ccMacros.CCLOG("WordToWord", Settings.getSettings().textstr);
					
					Settings.getSettings().urlstr = r.readLine();
					
					ccMacros.CCLOG("WordToWord", Settings.getSettings().urlstr);
					
					Settings.getSettings().okstr = r.readLine();
					
					ccMacros.CCLOG("WordToWord", Settings.getSettings().okstr);
					
					String boolstr = r.readLine();
					
					ccMacros.CCLOG("WordToWord", boolstr);
					
					// Comparing from the literal keeps a missing fifth line (null) from throwing.
					// Any text other than exactly SHOWBUTTON sets showbutton false.
					if ("SHOWBUTTON".equals(boolstr))
						Settings.getSettings().showbutton = true;
					else
						Settings.getSettings().showbutton = false;
					
					success = true;
				}
			}
		}
		catch (IOException e)
		{}		
		finally
		{
			// Runs on every path, including timeouts and other IOExceptions that the empty catch
			// turns into a false result. The connection is released whenever it was opened.
			if (urlc != null)
				urlc.disconnect();
		}
		
		return success;
	}

	protected void onProgressUpdate()
	{
		
	}
	
	// Do post processing of results here e.g. update GUI elements
	protected void onPostExecute(Boolean result)
	{
		// Runs on the UI thread after doInBackground. A failed fetch leaves loaded unchanged and
		// updateNews uncalled.
		if (result.booleanValue() == true)
		{
			ccMacros.CCLOG("WordToWord", "Finished async SUCCESS");
			
			Settings.getSettings().loaded = result.booleanValue();
			
			Settings.getSettings().updateNews();
		}
		else
		{
			ccMacros.CCLOG("WordToWord", "Finished async FAIL");
		}
	}
}
