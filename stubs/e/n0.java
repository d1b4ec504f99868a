// Stand-in for the HTTP client: hands on to a new okhttp3.OkHttpClient.
package e;

import okhttp3.OkHttpClient;

public class n0 {
    private final OkHttpClient client = new OkHttpClient();

    public p0 m(t0 request) {
        return new p0(client.newCall(request.request));
    }
}
