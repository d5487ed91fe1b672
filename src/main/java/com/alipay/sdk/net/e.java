/*
 * Sends one errorTag value: while holding the d.b monitor it sets d.c's entity to a URL-encoded
 * form with that single pair, passes d.c to com.alipay.sdk.e.b.a.a and logs the result of
 * com.alipay.sdk.e.c.a at debug level. Any failure in the send is swallowed.
 */
package com.alipay.sdk.net;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the error tag with the shared request and logs the response.
 */
final class e implements Runnable {
    final String a;

    e(String str) {
        this.a = str;
    }

    @Override
    public final void run() {
        // Holding d.b for the whole run stops other code synchronized on d.b from changing d.c
        // between setting its entity and sending it.
        synchronized (d.b) {
            List arrayList = new ArrayList(1);
            arrayList.add(new BasicNameValuePair("errorTag", this.a));
            try {
                // If encoding fails, the entity is left as it was and the send below still runs.
                d.c.setEntity(new UrlEncodedFormEntity(arrayList));
            } catch (UnsupportedEncodingException ignored) {
            }
            try {
                com.alipay.sdk.e.b.a();
                com.alipay.sdk.e.b.a();
                Log.d("Http Post Response:", com.alipay.sdk.e.c.a(com.alipay.sdk.e.b.a.a(d.c)));
            } catch (Throwable ignored) {
            }
        }
    }
}
