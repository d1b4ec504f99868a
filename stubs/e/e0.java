// Stand-in for the HTTP url builder: hands on to okhttp3.HttpUrl.Builder.
package e;

import okhttp3.HttpUrl;

public class e0 {
    private final HttpUrl.Builder builder;

    e0(HttpUrl.Builder builder) {
        this.builder = builder;
    }

    public f0 b() {
        return new f0(builder.build());
    }
}
