// Stand-in for the HTTP url: hands on to okhttp3.HttpUrl.
package e;

import okhttp3.HttpUrl;

public class f0 {
    final HttpUrl url;

    f0(HttpUrl url) {
        this.url = url;
    }

    public static f0 m(String url) {
        return new f0(HttpUrl.get(url));
    }

    public e0 l() {
        return new e0(url.newBuilder());
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
