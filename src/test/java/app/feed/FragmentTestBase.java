/*
 * Base for feed fragment tests. Each test starts logged out with no city, in a fresh
 * FragmentActivity whose content view hosts the fragments. login signs a seeded user in through
 * plain HTTP calls before a fragment that needs a user is hosted. row forces the list to lay out
 * so a holder exists for the wanted position. tapAll and loadMore build on row and on the
 * adapter's load-more module.
 */
package app.feed;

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

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;

import app.base.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ServerTestBase;

/** Hosts the feed fragments in an activity, as their pages do, against the stand-in server. */
public abstract class FragmentTestBase extends ServerTestBase {
    FragmentActivity activity;

    @Before
    public void openActivity() {
        AppConfig.userToken = "";
        AppConfig.userId = 0L;
        AppConfig.isAuthentication = false;
        // The city is reset along with the login fields, so a city set by one test does not reach
        // the next.
        AppConfig.city = null;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    <F extends Fragment> F host(F fragment) {
        // commitNow runs the add at once, so the fragment's view exists when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Logs in a seeded user by SMS code, as the login dialog does; returns the user id. */
    static long login(String mobile) throws IOException {
        get("api/login/sendsms?event=mobilelogin&mobile=" + mobile);
        // The code comes from the server for this mobile, after the send step above has asked for
        // one; the reply's data object holds the token and the id.
        JsonObject data = get("api/login/mobileLogin?mobile=" + mobile + "&code=" + server.smsCode(mobile)).getAsJsonObject();
        AppConfig.userToken = data.get("login_token").getAsString();
        // The flag is set directly, without going through any dialog.
        AppConfig.isAuthentication = true;
        // Sets AppConfig.userId and returns that same value.
        return AppConfig.userId = data.get("user_id").getAsLong();
    }

    private static JsonElement get(String path) throws IOException {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).build()).execute()) {
            // Only the reply's data member is returned; try-with-resources closes the response
            // even if parsing throws.
            return JsonParser.parseString(r.body().string()).getAsJsonObject().get("data");
        }
    }

    /** Asks for the next page the way reaching the list's end does; waits for the rows to grow. */
    static void loadMore(BaseQuickAdapter<?, ?> adapter, int expectedRows) {
        // expectedRows is the total after the page arrives, not the page size: 10 rows plus a page
        // gives 20.
        adapter.getLoadMoreModule().loadMoreToLoading();
        await(() -> adapter.getData().size() == expectedRows);
    }

    /** Taps a note row and each of its parts, as a user may: none of them may crash. */
    static void tapAll(Fragment fragment, int position) {
        View row = row(fragment, position);
        // Each part is clicked in turn on the same row view, and the whole row is clicked last.
        for (int id : new int[]{R.id.iv_avatar, R.id.tv_content, R.id.iv_photo, R.id.btn_share, R.id.btn_comment})
            row.findViewById(id).performClick();
        row.performClick();
        // Idling afterwards runs whatever the clicks posted, so a crash in that work surfaces
        // here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row at this adapter position, laid out. */
    static View row(Fragment fragment, int position) {
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_list);
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 480 by 4000 layout gives the list room to lay out rows. A position whose row
        // falls outside that space has no holder, and the return line then throws a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
