package app.feed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talks.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.StandInServer;

/** Hosts the feed fragments in an activity, as their pages do, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class FeedBTestBase {
    static StandInServer server;
    FragmentActivity activity;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        System.setProperty("talk.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("talk.server");
        server.stop();
    }

    @Before
    public void openActivity() {
        AppConfig.userToken = "";
        AppConfig.userId = 0L;
        AppConfig.isAuthentication = false;
        AppConfig.city = null;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    <F extends Fragment> F host(F fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Logs in a seeded user by SMS code, as the login dialog does; returns the user id. */
    static long login(String mobile) throws IOException {
        get("api/login/sendsms?event=mobilelogin&mobile=" + mobile);
        JsonObject data = get("api/login/mobileLogin?mobile=" + mobile + "&code=" + server.smsCode(mobile)).getAsJsonObject();
        AppConfig.userToken = data.get("login_token").getAsString();
        AppConfig.isAuthentication = true;
        return AppConfig.userId = data.get("user_id").getAsLong();
    }

    private static JsonElement get(String path) throws IOException {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().get("data");
        }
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

    /** Asks for the next page the way reaching the list's end does; waits for the rows to grow. */
    static void loadMore(BaseQuickAdapter<?, ?> adapter, int expectedRows) {
        adapter.getLoadMoreModule().loadMoreToLoading();
        await(() -> adapter.getData().size() == expectedRows);
    }

    /** Taps a note row and each of its parts, as a user may: none of them may crash. */
    static void tapAll(Fragment fragment, int position) {
        View row = row(fragment, position);
        for (int id : new int[]{R.id.iv_avatar, R.id.tv_content, R.id.iv_photo, R.id.btn_share, R.id.btn_comment})
            row.findViewById(id).performClick();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row at this adapter position, laid out. */
    static View row(Fragment fragment, int position) {
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_list);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
