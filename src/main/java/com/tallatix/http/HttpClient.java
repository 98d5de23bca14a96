/*
 * Wraps one shared asynchronous HTTP client behind static get and post calls. Each call first
 * applies one-time setup and swaps a null callback for the no-op one. It only sends when the URL
 * is non-empty and a network is connected; otherwise onFail runs at once on the caller's thread.
 * Responses flow through TextResponseHandler, which turns the body bytes into text for onCallback
 * or reports onFail. Every call returns a RequestCanceller, whose cancel does nothing when no
 * request was sent.
 */
package com.tallatix.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tallatix.request.base.DeviceInfo;
import com.tallatix.request.base.RequestCancelable;
import com.tallatix.request.base.SafeRequestParams;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class HttpClient {
    private static AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // The client's context is shared by every request. Each request gets its own layer over
            // it, so requests running at once don't read each other's connection from it.
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };
    /**
     * Set by ensureInit on the first get or post, so the timeout and proxy are configured once on
     * the shared client.
     */
    private static boolean initialized = false;

    private static final Executor executor = Executors.newFixedThreadPool(3);

    public static RequestCancelable get(String url, final SafeRequestParams params, final ResponseCallback callback) {
        return getWithContext(null, url, params, callback);
    }

    public static RequestCancelable getWithContext(final Context context, final String url, final SafeRequestParams params, final ResponseCallback responseCallback) {
        ensureInit();
        ResponseCallback callback = responseCallback == null ? ResponseCallback.NULL : responseCallback;
        RequestHandle requestHandle = null;
        if (!isEmptyUrl(url) && DeviceInfo.getInstance().isNetworkConnected()) {

            final TextResponseHandler handler = new TextResponseHandler(callback);
            requestHandle = client.get(context, url, params, handler);
        } else {
            callback.onFail();
        }
        // The URL is logged whether or not the request was sent.
        Log.d("http", "url:" + url + "\n");

        return new RequestCanceller(requestHandle);
    }


    public static RequestCancelable post(Context context, String url, String jsonContent, final ResponseCallback responseCallback) {
        ensureInit();
        ResponseCallback callback = responseCallback == null ? ResponseCallback.NULL : responseCallback;
        RequestHandle requestHandle = null;
        if (!isEmptyUrl(url) && DeviceInfo.getInstance().isNetworkConnected()) {
            final TextResponseHandler handler = new TextResponseHandler(callback);
            StringEntity jsonParam = null;
            try {
                // The JSON text is encoded as UTF-8 and labelled application/json; the same
                // content type is passed again to the client's post.
                jsonParam = new StringEntity(jsonContent, "application/json", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.d("http", "url:" + url + "\nbody:" + jsonContent);
            requestHandle = client.post(context, url, jsonParam, "application/json", handler);
        } else {
            callback.onFail();
        }
        return new RequestCanceller(requestHandle);
    }

    private static boolean isEmptyUrl(String url) {
        return TextUtils.isEmpty(url);
    }

    private static void ensureInit() {
        if (!initialized) {
            initialized = true;
            // The timeout is in milliseconds: 180000 ms allows three minutes.
            client.setTimeout(180000);
            // The JVM proxy settings are used only when both the host and an integer port are set;
            // Integer.getInteger yields null for a missing or non-numeric port.
            if (System.getProperty("http.proxyHost") != null && Integer.getInteger("http.proxyPort") != null) {
                client.setProxy(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort"));
            }
        }
    }

    /**
     * Adapts the library's byte-based response handler to ResponseCallback, decoding bodies with
     * the platform default charset.
     */
    private static class TextResponseHandler extends AsyncHttpResponseHandler {

        private final ResponseCallback callback;

        public TextResponseHandler(ResponseCallback responseCallback) {
            this.callback = responseCallback == null ? ResponseCallback.NULL : responseCallback;
        }

        @Override
        public void onSuccess(int code, Header[] headers, byte[] body) {
            // A success with a missing or zero-length body is reported to the callback as a
            // failure, not as an empty result.
            if (body != null && body.length > 0) {
                String bodyText = new String(body);
                StringBuilder builder = new StringBuilder();
                builder.append("http success:\n").append("code=").append(code).append("\n");
                builder.append("headers=\n");
                if (headers != null) {
                    for (Header header : headers) {
                        builder.append(header.getName()).append("=").append(header.getValue()).append("\n");
                    }
                }
                builder.append("result=\n").append(bodyText);
                Log.d("http", builder.toString());
                // The logged summary includes every header and the full body before the callback
                // receives the text.
                callback.onCallback(bodyText);
            } else {
                callback.onFail();
            }
        }

        @Override
        public void onFailure(int code, Header[] headers, byte[] body, Throwable error) {
            // Failures with code 200 or 302 are only logged below and never reach the callback, so
            // a caller waiting on one of them gets neither onCallback nor onFail.
            if (code != 200 && code != 302) {
                Log.i("http", "code = " + code);
                callback.onFail();
            }
            StringBuilder builder = new StringBuilder();
            builder.append("http fail:\n").append("code=").append(code).append("\n");
            builder.append("headers=\n");
            if (headers != null) {
                for (Header header : headers) {
                    builder.append(header.getName()).append("=").append(header.getValue()).append("\n");
                }
            }
            builder.append("error-message=\n");
            if (body != null) {
                builder.append(new String(body));
            }
            Log.e("http", builder.toString());
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
            super.onProgress(bytesWritten, totalSize);
            // Progress reaches the callback as a percentage computed below.
            callback.onProgress(getProgress(bytesWritten, totalSize));
        }

        private int getProgress(long bytesWritten, long totalSize) {
            // Gives a whole percentage when the total is non-zero and not below the bytes written;
            // for example, 512 of 2048 bytes yields 25, while an unknown or smaller total yields
            // 0.
            if (totalSize >= bytesWritten && totalSize != 0) {
                return (int) (bytesWritten * 100 / totalSize);
            }
            return 0;
        }

        @Override
        public boolean getUseSynchronousMode() {
            //关闭单线程模式
            return false;
        }
    }

    /**
     * Wraps the library handle, which is null when the request was never sent.
     */
    private static class RequestCanceller implements RequestCancelable {
        private final RequestHandle handle;

        RequestCanceller(RequestHandle handle) {
            this.handle = handle;
        }

        @Override
        public void cancel(boolean interruptIfRunning) {
            if (handle != null) {
                handle.cancel(interruptIfRunning);
            }
        }
    }
}
