/*
 * Keeps at most one WebSocket: connect builds the client once, closes any open socket and opens a
 * new one, and every socket callback first checks that its socket is still the stored one, so
 * events of a replaced or closed socket are dropped. Callbacks arrive on OkHttp's threads and move
 * to the main thread through handler, where the listener fields are read when the task runs.
 * connectionListener gets onReceiving when a connect starts, onConnected on open and
 * onDisconnected on loss or logout; each message goes to the list listener first, then the session
 * one.
 */
package manager;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import app.base.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The IM long link: a WebSocket to AppConfig.sessionToken, the address the server gave in
 * longlink. Each pushed text (JSON of a session item) and each change of the link reach the
 * listeners on the main thread: the session list's, and the open session's.
 */
public class ImManager {

    private static final String TAG = "ImManager";
    private static final ImManager instance = new ImManager();

    /**
     * Main-looper handler, so every listener runs on the UI thread whatever thread the socket
     * used.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private WebSocket webSocket;
    private MessageListener messageListener;
    private MessageListener sessionListener;
    private ConnectionListener connectionListener;

    public static ImManager getInstance() {
        return instance;
    }

    public void init() {
        if (client == null) {
            // A 30 s ping keeps the link alive and makes a silent drop end in onFailure.
            client = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
        }
    }

    /**
     * Opens the link for the logged-in user; a link already open is closed first. Without an
     * address nothing happens.
     */
    public synchronized void connect() {
        if (AppConfig.sessionToken == null || AppConfig.sessionToken.isEmpty()) {
            return;
        }
        init();
        // Closing here posts no onDisconnected: the old socket's onClosed comes after webSocket is
        // replaced, so lost ignores it.
        close();
        post(() -> {
            if (connectionListener != null) connectionListener.onReceiving();
        });
        webSocket = client.newWebSocket(new Request.Builder().url(AppConfig.sessionToken).build(), new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket socket, @NonNull Response response) {
                if (!current(socket)) return;
                post(() -> {
                    if (connectionListener != null) connectionListener.onConnected();
                });
            }

            @Override
            public void onMessage(@NonNull WebSocket socket, @NonNull String text) {
                if (!current(socket)) return;
                post(() -> {
                    if (messageListener != null) messageListener.onMessage(text);
                    if (sessionListener != null) sessionListener.onMessage(text);
                });
            }

            @Override
            public void onClosed(@NonNull WebSocket socket, int code, @NonNull String reason) {
                // A close from the server and a failure both end up in lost, which only reports;
                // connect must be called again to relink.
                lost(socket, reason);
            }

            @Override
            public void onFailure(@NonNull WebSocket socket, @NonNull Throwable t, Response response) {
                lost(socket, t.toString());
            }
        });
    }

    /**
     * Closes the link of the user who logs out.
     */
    public synchronized void logout() {
        // onDisconnected is posted only when a socket was open; with none, logout does nothing.
        if (close()) {
            post(() -> {
                if (connectionListener != null) connectionListener.onDisconnected();
            });
        }
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /** The listener of the session page that is open, or null when none is. */
    public void setSessionListener(MessageListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    private boolean close() {
        if (webSocket == null) {
            return false;
        }
        // Code 1000 is a normal closure; the same reason text is sent when connect replaces a
        // link.
        webSocket.close(1000, "logout");
        webSocket = null;
        return true;
    }

    /** Waits for connect() to have stored the socket, which may open before newWebSocket returns. */
    private synchronized boolean current(WebSocket socket) {
        return socket == webSocket;
    }

    private synchronized void lost(WebSocket socket, String reason) {
        // A socket already replaced by connect or closed by logout is ignored, so a late onClosed
        // or onFailure cannot clear a newer link.
        if (socket != webSocket) return;
        Logger.t(TAG).e("disconnected: " + reason);
        webSocket = null;
        post(() -> {
            if (connectionListener != null) connectionListener.onDisconnected();
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    public interface MessageListener {
        default void onMessage(String msg) {
        }
    }

    public interface ConnectionListener {
        default void onConnected() {
        }

        default void onDisconnected() {
        }

        default void onReceiving() {
        }
    }
}
