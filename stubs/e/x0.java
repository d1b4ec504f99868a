// Stand-in for an HTTP response: wraps okhttp3.Response.
package e;

import okhttp3.Response;

public class x0 {
    private final Response response;

    x0(Response response) {
        this.response = response;
    }

    public y0 a() {
        return new y0(response.body());
    }
}
