/*
 * Static helpers: the app's cache directory path, fetching a user's server info, checking login
 * credentials against the auth endpoint, and showing or hiding the soft keyboard. The two network
 * helpers block while the request runs. They report failure by returning false and appending text
 * to the err buffer rather than throwing.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.network.HttpApi;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.util.Arrays;

public class Utils {

	public static String getMyAppDir(Context context) {
		// Builds a path under the app's private files directory, ending with a slash. It does not
		// create the directory.
		return context.getFilesDir().getAbsolutePath() + "/cache/";
	}
	
	/**
	 * Sends a request to the server-info URL for the user. On success it appends the raw response
	 * to ret and returns true. On any exception it appends the exception text to err, when err is
	 * non-null, and returns false.
	 */
	public static boolean DownloadServers(String username,
            StringBuffer ret, StringBuffer err) {
        
        
        // Build URL
        String request = RestURL.Request_ServerInfo_Url + Uri.encode(username);
        
        String response = "";
        try {
            response = HttpApi.sendRequest(request, null);
        } catch (Exception e) {
            if (err != null)
                err.append(e.toString());
            return false;
        }
    
        if (ret == null)
            ret = new StringBuffer("");
        ret.append(response);
        
        return true;
    }
    
    /**
     * Posts username and password as a UTF-8 form. Returns true only when the body is "correct",
     * ignoring case. Otherwise it appends a reason to err, which must be non-null, and returns
     * false.
     */
    public static Boolean Login_by(String name, String password, StringBuffer err)
    {
        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResponse = null;
        
        try{
            HttpPost httpPost = new HttpPost(RestURL.Request_Auth_Url);
            httpPost.setEntity(new UrlEncodedFormEntity(Arrays.asList(
                    new BasicNameValuePair("username", name),
                    new BasicNameValuePair("password", password)), "UTF-8"));
            httpResponse = httpClient.execute(httpPost);
            
            HttpEntity httpentity = httpResponse.getEntity();
            if (httpentity == null) {
                
                err.append("Bad request!");
                return false;
            }
            String result = EntityUtils.toString(httpentity);
            Log.v("RES:", result);
            
            // The match is exact apart from case, so a body of "Correct" passes but "correct\n"
            // fails.
            if (result.equalsIgnoreCase("correct"))
                return true;
            else
                err.append("The authenticate info is not correct!");
            
        } catch (Exception e) {
            err.append(e.getLocalizedMessage());
            return false;
        }
        // Reached only when the response body did not match.
        return false;
    }
    
    
    public static void  hideKeyboard(Activity activity)
    {
        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // only hide when some view has focus
        View currentFocused = activity.getCurrentFocus();
        if (currentFocused != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
            inputManager.hideSoftInputFromWindow(currentFocused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showKeyboard(final View v ) {
        InputMethodManager inputMgr = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as a soft request, not as a forced one.
        inputMgr.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(final View v ) {
        InputMethodManager inputMgr = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Flags of 0 hide the keyboard without any condition on how it was opened.
        inputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
