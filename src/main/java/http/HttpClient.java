package http;

import okhttp3.OkHttpClient;

/**
 * OkHttp's client under the name the app's Java code knows it by.
 */
public class HttpClient extends OkHttpClient {
    public HttpClient(OkHttpClient.Builder builder) {
        super(builder);
    }
}
