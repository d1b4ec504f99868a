// Stand-in for an HTTP call: hands on to okhttp3.Call.
package e;

import java.io.IOException;

import okhttp3.Call;

public class p0 {
    private final Call call;

    p0(Call call) {
        this.call = call;
    }

    public x0 k() throws IOException {
        return new x0(call.execute());
    }
}
