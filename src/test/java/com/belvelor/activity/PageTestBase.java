/*
 * Gives the page tests a common base. Before each test it logs in as seeded user 1001 by writing
 * the token, id and real-name flag into AppConfig. It also supplies helpers to start an activity
 * with extras through Robolectric, to click a view and drain the main looper, to count a list's
 * rows, and to post a form straight to the server as any user. post builds its URL from the
 * inherited server.
 */
package com.belvelor.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.base.AppConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ServerTestBase;

/** Opens the pages as the program does, against the stand-in server. */
public abstract class PageTestBase extends ServerTestBase {
    /** Logged in as the seeded, real-name checked user 1001. */
    @Before
    public void login() {
        // These AppConfig fields are static, so setting them in @Before replaces whatever an
        // earlier test left behind.
        AppConfig.userToken = "seed-token-1001";
        AppConfig.userId = 1001L;
        AppConfig.isAuthentication = true;
    }

    /**
     * Builds the intent against the Robolectric application and runs the full setup lifecycle
     * before returning the activity; a null bundle starts the page with no extras.
     */
    static <T extends Activity> T open(Class<T> page, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        // Draining the main looper runs the work the click posted, such as fragment transactions,
        // so callers can look up the results at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a list's BaseQuickAdapter (without its load-more footer). */
    static int rows(View list) {
        // A list that has no adapter yet counts 0 rows instead of failing.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : ((BaseQuickAdapter<?, ?>) adapter).getData().size();
    }

    /** The stand-in server's reply body to a form post, as the given user. */
    static String post(String token, String path, String... keyValues) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // Reads the values two at a time, so keyValues needs an even length; an odd length throws
        // on the last key. For example, ("page", "1") adds the single field page=1.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.add(keyValues[i], keyValues[i + 1]);
        }
        // The "token" header makes the server answer as that user; path is appended to baseUrl
        // exactly as given.
        Request request = new Request.Builder().url(server.baseUrl() + path).header("token", token).post(body.build()).build();
        // Runs synchronously on the calling thread and returns the whole body as text, whatever
        // the status code.
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
