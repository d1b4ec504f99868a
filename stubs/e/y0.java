// Stand-in for an HTTP response body: wraps okhttp3.ResponseBody.
package e;

import java.io.IOException;

import okhttp3.ResponseBody;

public class y0 {
    private final ResponseBody body;

    y0(ResponseBody body) {
        this.body = body;
    }

    public String S() throws IOException {
        return body.string();
    }
}
