/*
 * Base class for JSON-RPC 2.0 calls. A subclass sets the method name and fills _jsonParams, then
 * exec() posts the request on a new thread. The reply comes back through handleResponse on that
 * same thread. Just before sending, execThread adds the client entries, cookie, user id, a random
 * id and the version tag. A reply with no recorded error goes to the subclass's dataReceived, and
 * a recorded error goes to the listener's APIError. A session-timeout reply renews the session or
 * restarts the login challenge, and a successful renewal calls exec() again on the same object.
 */
package com.lanvolix.ruelala.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.lanvolix.ruelala.RueLaLaActivity;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONObject;

/**
 * The class handles its own responses, so the HTTP call and the parsing share this object's error
 * fields.
 */
public abstract class JsonRpcApi implements ResponseHandler<Void>, AuthenticationManager.SessionRenewalListener
{
	private static final ProtocolVersion PROTOCOL_VERSION = new ProtocolVersion("HTTP", 1, 0);
	
	protected String _url = null;
	protected String _method = null;
	
	/**
	 * Chooses which cookie string the authentication manager returns; the URL is HTTPS either way.
	 */
	protected boolean _secure = false;
	
	protected JsonRpcApiListener _listener = null;
	
	protected JSONObject _jsonRequest;
	/**
	 * Subclass constructors put their arguments here; execThread adds shared entries and nests
	 * this object under "params".
	 */
	protected JSONObject _jsonParams;

	/**
	 * Both timeouts are in milliseconds, 15 seconds each.
	 */
	protected int _connectionTimeout = 15*1000;
	protected int _socketTimeout = 15*1000;

	/**
	 * Shown on the UI thread during session renewal and dismissed in sessionRenewalCompleted.
	 */
	private ProgressDialog _progressDialog;
	
	/**
	 * When this is non-null, handleResponse sends the reply to APIError instead of dataReceived,
	 * so it must stay null on success.
	 */
	protected String _errorString = null;
	protected int _errorCode = 0;
	
	/**
	 * Runs on the request thread, not the UI thread; results is null when the body was missing or
	 * was not JSON.
	 */
	public abstract void dataReceived(JSONObject results);
	
	
	public interface JsonRpcApiListener
	{
		public void APIError(JsonRpcApi api);
	}
	
	public JsonRpcApi(String method, boolean inSSL, JsonRpcApiListener listener)
	{
		_secure = inSSL;
		_jsonRequest = new JSONObject();
		_jsonParams = new JSONObject();
		
		_url = "https://" + "www.shop.example" + "/ipi";
		_method = method;
		_listener = listener;
		
		try
		{
			_jsonRequest.put("method", _method);
		}
		catch ( Exception exp)
		{
			exp.printStackTrace();
		}
		
	}
	
	public String getErrorString()
	{
		return _errorString;
	}
	
	public int getErrorCode()
	{
		return _errorCode;
	}
	
	public String getMethod()
	{
		return _method;
	}
	
	/**
	 * Returns at once; the network work and every listener callback run on the new thread.
	 */
	public void exec()
	{
		Runnable runner = new Runnable(){

			@Override
			public void run()
			{
				execThread();
				return;
			}
			
		};
		
		Thread thread = new Thread(runner);
		thread.start();
	}
	
	private void execThread()
	{
		final HttpPost request = new HttpPost(_url);
		
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, _connectionTimeout);
		HttpConnectionParams.setSoTimeout(params, _socketTimeout);
		HttpProtocolParams.setVersion(params, PROTOCOL_VERSION);
		
		request.setParams(params);
		
		try
		{		
			// A second exec() on the same object puts these keys again, replacing the earlier
			// values.
			_jsonParams.put("User-Agent", "RueLaLa Android");
			_jsonParams.put("Client-Version", "1.1.6");
			
			String cookieString = AuthenticationManager.getDefaultManager().getCookieString(_secure);
			
			if ( cookieString != null)
				_jsonParams.put("Cookie", cookieString);
			
			String userID = AuthenticationManager.getDefaultManager().getUserID();
			if (userID != null)
				_jsonParams.put("userid", userID);
			
			_jsonRequest.put("params",_jsonParams);
			// Math.random() is below 1, so the id lies from 0 up to but not including
			// Long.MAX_VALUE, and it changes on each send.
			long randomID = (long) (Math.random()*Long.MAX_VALUE);
			
			_jsonRequest.put("id", randomID);
			_jsonRequest.put("jsonrpc","2.0");
			
			// Params carry cookies and passwords, so only the method is logged
			Log.d("a", "RUE: request:" + _url + ":" + _method);

			HttpEntity entity = new JSONEntity(_jsonRequest);
			request.setEntity(entity);
			
		} catch (Exception exp )
		{
			exp.printStackTrace();
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);
			return;
		}
		
		try 
		{
			DefaultHttpClient httpclient = new DefaultHttpClient();
			try
			{
			    httpclient.execute(request,this);
			}
			finally
			{
				// Runs in finally so the connection is released whether execute returned or threw.
				httpclient.getConnectionManager().shutdown();
			}
		}
		catch ( Exception exp )
		{
			// Connection failures and timeouts are reported here with the same generic message.
			exp.printStackTrace();
			Log.d("Error","JsonRpcApi DefaultHttpClient");
			
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_listener.APIError(this);
		}
		
	}
	
	@Override
	public Void handleResponse(HttpResponse response) 
	{
		String responseString = null;
		
		try
		{
			// BasicResponseHandler throws for any status of 300 or above, which leaves
			// responseString null and records the status in _errorCode.
			BasicResponseHandler handler = new BasicResponseHandler();
			responseString = handler.handleResponse(response);		
		}
		catch ( Exception exp)
		{
			exp.printStackTrace();
			_errorString = "Oops. Something's amiss. Please give it another try.";
			_errorCode = response.getStatusLine().getStatusCode();
		}
		
		// A 401 skips parsing and both listener paths; the session is dropped and the main
		// activity is asked to show login.
		if (_errorCode == 401)
		{
			// Forcing logout...
			AuthenticationManager.getDefaultManager().logout();
			RueLaLaActivity.getMainActivity().requireLogin(null);
		}
		else
		{
		
			JSONObject results = null;
			
			if (responseString != null)
			{
				responseString = responseString.trim();
			
				try
				{
					// A body that does not parse leaves results null; if _errorString is still
					// null, dataReceived then receives null.
					results = new JSONObject(responseString);
				}
				catch ( Exception exp)
				{
					exp.printStackTrace();
				}
			}
			
			if (results != null)
			{
				JSONObject error = results.optJSONObject("error");		
				if (error != null)
				{
					// A timeout returns early, so neither the listener nor dataReceived hears
					// about this reply.
					if ("SESSION_TIMEOUT".equals(error.optString("data")))
					{
						final Activity mainActivity = RueLaLaActivity.getMainActivity();
						AuthenticationManager authMgr = AuthenticationManager.getDefaultManager();
						if (authMgr.didCompleteChallenge())
						{
							// This dialog is dismissed in sessionRenewalCompleted. A dialog needs the UI
							// thread, and this is the request's thread.
							mainActivity.runOnUiThread(new Runnable() { public void run() {
								_progressDialog = ProgressDialog.show(mainActivity, "Entering Rue La La", "Entering Rue La La... please wait...", true);
								AuthenticationManager.getDefaultManager().renewSession(JsonRpcApi.this);
							}});
							
							return null;
						}
						else
						{
							Intent intent = AuthenticationManager.getDefaultManager().getAuthenticationChallengeIntent(mainActivity, true);
							mainActivity.startActivity(intent);
							
							return null;
						}
					}
					else
					{
						// Other server errors pass their message and code to the listener, with -1
						// when there is no code. Results is cleared so it is never handed on.
						_errorString = error.optString("message");
						_errorCode = error.optInt("code",-1);
					
						results = null;
					}
				}
			}
			
			// For example, a 500 status sets _errorString in the catch above, parsing is skipped,
			// and the listener gets APIError with _errorCode 500.
			if (_errorString != null)
			{
				if ( _listener != null)
					_listener.APIError(this);
			}
			else
				dataReceived(results);
		}
		return null;		
	}
	/**
	 * Called after renewSession. A success sends this same request again on a new thread; a
	 * failure logs out without notifying the listener.
	 */
	@Override
	public void sessionRenewalCompleted(boolean successfully) {
		
		_progressDialog.dismiss();
		AuthenticationManager.getDefaultManager().setCompletedChallenge(!successfully);
		

		if ( successfully)
			exec();
		else
			AuthenticationManager.getDefaultManager().logout();
		
	}
	
	/**
	 * Sends the request JSON as the body and reports application/json as its content type.
	 */
	private class JSONEntity extends StringEntity
	{
		public JSONEntity(JSONObject o) throws UnsupportedEncodingException
		{
			super(o.toString());
		}
		
		public Header getContentType() 
		{
			return new BasicHeader("Content-Type","application/json");
		}
	}
}
