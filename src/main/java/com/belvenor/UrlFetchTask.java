/*
 * Runs a chain of calls on the given URL string off the main thread and discards the outcome;
 * onPreExecute and onPostExecute do nothing.
 */
package com.belvenor;

import android.os.AsyncTask;

final class UrlFetchTask extends AsyncTask {
    UrlFetchTask(String url) {
        this.url = url;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            e.n0 client = new e.n0();
            String normalizedUrl = e.f0.m(this.url).l().b().toString();
            e.s0 requestBuilder = new e.s0();
            requestBuilder.g(normalizedUrl);
            client.m(requestBuilder.a())
                    .k()
                    .a()
                    .S();
        } catch (Throwable t) {
            // Any throwable from the chain is printed and swallowed, so the task ends quietly with
            // a null result.
            try {
                t.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
    }

    @Override
    protected void onPreExecute() {
    }

    final String url;
}
