package com.belvelor.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.AppConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StandInServer;

/** Opens the pages as the program does, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTestBase {
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        System.setProperty("talk.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Logged in as the seeded, real-name checked user 1001. */
    @Before
    public void login() {
        AppConfig.userToken = "seed-token-1001";
        AppConfig.userId = 1001L;
        AppConfig.isAuthentication = true;
    }

    static <T extends Activity> T open(Class<T> page, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a list's BaseQuickAdapter (without its load-more footer). */
    static int rows(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : ((BaseQuickAdapter<?, ?>) adapter).getData().size();
    }

    /** The stand-in server's reply body to a form post, as the given user. */
    static String post(String token, String path, String... keyValues) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).header("token", token).post(body.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
