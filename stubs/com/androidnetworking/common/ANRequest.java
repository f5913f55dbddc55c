// Stand-in for Fast Android Networking's ANRequest: a GET through OkHttp on a background thread, Gson-parsed, answered on the main looper.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {
    private static final OkHttpClient DEFAULT_CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ANRequest");
        t.setDaemon(true);
        return t;
    });

    private final String url;
    private final Map<String, String> query;
    private final OkHttpClient client;

    private ANRequest(String url, Map<String, String> query, OkHttpClient client) {
        this.url = url;
        this.query = query;
        this.client = client;
    }

    public <T> void getAsObject(Class<T> objectClass, ParsedRequestListener<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                HttpUrl.Builder target = HttpUrl.get(url).newBuilder();
                query.forEach(target::addQueryParameter);
                Request request = new Request.Builder().url(target.build()).build();
                try (Response response = client.newCall(request).execute()) {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        ANError error = new ANError("responseFromServerError " + response.code(), body, null);
                        main.post(() -> listener.onError(error));
                        return;
                    }
                    T parsed = new Gson().fromJson(body, objectClass);
                    main.post(() -> listener.onResponse(parsed));
                }
            } catch (Exception e) {
                ANError error = new ANError(e.toString(), null, e);
                main.post(() -> listener.onError(error));
            }
        });
    }

    public static class GetRequestBuilder {
        private final String url;
        private final Map<String, String> query = new LinkedHashMap<>();
        private OkHttpClient client = DEFAULT_CLIENT;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder addQueryParameter(Map<String, String> params) {
            query.putAll(params);
            return this;
        }

        public GetRequestBuilder setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        /**
         * The priority is ignored here, and every request runs at once on an unbounded cached
         * pool, unlike Fast Android Networking, which queues requests by priority.
         */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, query, client);
        }
    }
}
