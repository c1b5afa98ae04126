// Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp, not on this build's class path): a
// GET with query parameters through okhttp3; the callback hears on the main thread, a reply other
// than 2xx as an error.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public GetBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(url, params);
        }
    }

    public static class RequestCall {
        private final String url;
        private final Map<String, String> params;
        /**
         * Every callback gets id 0 in this stub, because the builder has no id setter;
         * okhttputils' builders take id(int) and pass that id on.
         */
        private final int id = 0;

        RequestCall(String url, Map<String, String> params) {
            this.url = url;
            this.params = params;
        }

        /**
         * Only onError or onResponse reaches the callback here, whereas okhttputils also calls its
         * onBefore and onAfter.
         */
        public void execute(final StringCallback callback) {
            HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
            if (parsed == null) {
                main.post(() -> callback.onError(null, new IllegalArgumentException("bad url: " + url), id));
                return;
            }
            HttpUrl.Builder builder = parsed.newBuilder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                builder.addQueryParameter(p.getKey(), p.getValue());
            }
            client.newCall(new Request.Builder().url(builder.build()).get().build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callback.onError(call, e, id));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (!response.isSuccessful()) {
                            IOException e = new IOException("request failed, response's code is : " + response.code());
                            main.post(() -> callback.onError(call, e, id));
                            return;
                        }
                        String body = response.body().string();
                        main.post(() -> callback.onResponse(body, id));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
