// Stand-in for the HTTP request: wraps okhttp3.Request.
package e;

import okhttp3.Request;

public class t0 {
    final Request request;

    t0(Request request) {
        this.request = request;
    }
}
