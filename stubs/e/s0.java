// Stand-in for the HTTP request builder: hands on to okhttp3.Request.Builder.
package e;

import okhttp3.Request;

public class s0 {
    private final Request.Builder builder = new Request.Builder();

    public s0 g(String url) {
        builder.url(url);
        return this;
    }

    public t0 a() {
        return new t0(builder.build());
    }
}
