/*
 * Each instance holds one callback, while the OkHttp client, Gson and main-thread handler are
 * static and shared. The public methods only build a request; send adds the token header, enqueues
 * it and turns the reply into exactly one call, onRequestSuccess or onRequestError, both tagged
 * with the HttpEnum passed in so one callback can tell requests apart. Error details go only to
 * the log.
 */
package request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.belvelor.http.ErrorEnum;
import com.belvelor.http.HttpEnum;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Map;

import app.base.AppConfig;
import callback.HttpCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * Sends one request per call on OkHttp's threads: a form POST of the params, or a GET without
 * them, with the login token in the "token" header. The JSON reply, parsed into the given class,
 * reaches the callback on the main thread; a network error, a non-2xx status or an unparsable
 * body reaches onRequestError instead. The system property "talk.server", when set, replaces
 * every base URL.
 */
public class HttpRequester {

    private static final String TAG = "HttpRequester";
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final HttpCallback callback;

    public HttpRequester(HttpCallback callback) {
        this.callback = callback;
    }

    public void request(String base, String path, Class<?> cls, HttpEnum tag) {
        // No body is set, so OkHttp sends a GET.
        send(new Request.Builder().url(url(base, path)), cls, tag);
    }

    public void request(String base, String path, Map<String, ?> params, Class<?> cls, HttpEnum tag) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Null values are left out and others become text, e.g. {page=2, key=null} posts
            // page=2 only; an empty map posts an empty form.
            if (entry.getValue() != null) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(new Request.Builder().url(url(base, path)).post(body.build()), cls, tag);
    }

    /** Sends a file as the multipart part "file" (HttpEnum.FILE). */
    public void upload(String base, String path, String fileName, byte[] data, Class<?> cls, HttpEnum tag) {
        // The part is labelled image/jpeg whatever the bytes are.
        RequestBody file = RequestBody.create(data, MediaType.get("image/jpeg"));
        send(new Request.Builder().url(url(base, path)).post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, file).build()), cls, tag);
    }

    private static String url(String base, String path) {
        String server = System.getProperty("talk.server");
        // Base and path are joined as they are, so the slash between them must come from one side.
        return (server == null || server.isEmpty() ? base : server) + path;
    }

    private void send(Request.Builder builder, Class<?> cls, HttpEnum tag) {
        // Without a login the header is sent with an empty value rather than left out.
        builder.header("token", AppConfig.userToken == null ? "" : AppConfig.userToken);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                fail(tag, ErrorEnum.NetworkError, e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the reply, and with it the body, on every path.
                try (Response reply = response) {
                    if (!reply.isSuccessful()) {
                        fail(tag, ErrorEnum.ServerError, "HTTP " + reply.code());
                        return;
                    }
                    Object result = gson.fromJson(reply.body().string(), cls);
                    // Gson returns null for an empty body instead of throwing.
                    if (result == null) {
                        fail(tag, ErrorEnum.UnknownError, "empty body");
                        return;
                    }
                    handler.post(() -> callback.onRequestSuccess(tag, result));
                } catch (Exception e) {
                    // An IOException while reading the body counts as a network error; malformed
                    // JSON or a wrong shape counts as unknown.
                    fail(tag, e instanceof IOException ? ErrorEnum.NetworkError : ErrorEnum.UnknownError, e.toString());
                }
            }
        });
    }

    private void fail(HttpEnum tag, ErrorEnum error, String detail) {
        Logger.t(TAG).e(tag + " " + error + ": " + detail);
        // The callback gets only the tag; the error kind and detail stay in the log.
        handler.post(() -> callback.onRequestError(tag));
    }
}
