/*
 * Issues a blocking GET with a new DefaultHttpClient each call and turns any status other than 200
 * into an exception naming the status and the URL.
 */
package app.network;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpApi {

    // GETs url and returns the body of a 200 answer; its one caller passes no body
    public static String sendRequest(String url, String body) throws Exception
    {
        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResponse = httpClient.execute(new HttpGet(url));
        int status = httpResponse.getStatusLine().getStatusCode();
        // The body is read in full before the status is checked, and a response without an entity
        // counts as an empty body.
        String result = httpResponse.getEntity() == null ? "" : EntityUtils.toString(httpResponse.getEntity());
        if (status != HttpStatus.SC_OK)
            throw new Exception("HTTP " + status + " from " + url);
        return result;
    }
}
