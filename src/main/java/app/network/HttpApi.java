package app.network;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpApi {

    public static String sendRequest(String url, String body) throws Exception
    {
        HttpClient httpClient = new DefaultHttpClient();
        HttpUriRequest request;
        if (body == null) {
            request = new HttpGet(url);
        } else {
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(new StringEntity(body, "UTF-8"));
            request = httpPost;
        }

        HttpResponse httpResponse = httpClient.execute(request);
        int status = httpResponse.getStatusLine().getStatusCode();
        String result = httpResponse.getEntity() == null ? "" : EntityUtils.toString(httpResponse.getEntity());
        if (status != HttpStatus.SC_OK)
            throw new Exception("HTTP " + status + " from " + url);
        return result;
    }
}
