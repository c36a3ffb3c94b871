/*
 * Drives MainActivity under Robolectric through its bottom tabs, the home page's feed pager, the
 * message list and the me page, while the app talks to the HTTP server from ServerTestBase.
 * AppConfig's login fields are static and shared, so loggedOut clears them before each test and
 * closeIm logs the IM singleton out after it. Tests start the activity with start or startAs1001,
 * then step the UI with tab, click and feed; each of these idles the main looper through await so
 * posted work and network replies land before the next assertion. sendAs posts a message straight
 * to the server as another seed user, which is how the tests provoke pushes.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.activity.CityActivity;
import com.belvelor.activity.MainActivity;
import com.belvelor.activity.SessionActivity;
import com.belvelor.entity.NoteItem;
import com.belvelor.entity.SessionMsgItem;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;
import com.hjq.bar.TitleBar;
import com.talks.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.AppConfig;
import app.dialog.LoginDialog;
import app.dialog.RemindDialog;
import manager.ImManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ServerTestBase;

/** The main screens as MainActivity joins them, against the stand-in server. */
public class MainScreensTest extends ServerTestBase {
    /**
     * The activity under test; start assigns it and tab, shown and feed read it, so a start method
     * must run before any of them.
     */
    MainActivity activity;

    /**
     * Without this reset, a token left by an earlier test would make start() come up logged in.
     */
    @Before
    public void loggedOut() {
        AppConfig.userToken = "";
        AppConfig.userId = 0L;
        AppConfig.isAuthentication = false;
        AppConfig.sessionToken = "";
    }

    /**
     * ImManager is a singleton that outlives the activity, so its login state would otherwise
     * carry into the next test.
     */
    @After
    public void closeIm() {
        ImManager.getInstance().logout();
    }

    MainActivity start() {
        // setup() runs create, start, resume and visible, so the fragments and views exist when
        // this returns.
        return activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts logged in as the seed user 1001 (certified). */
    MainActivity startAs1001() {
        // These fields are set before start() so the screens are built in the logged-in state.
        AppConfig.userToken = "seed-token-1001";
        AppConfig.userId = 1001L;
        AppConfig.isAuthentication = true;
        return start();
    }

    void tab(int menuItem) {
        ((BottomNavigationView) activity.findViewById(R.id.bnv_menu)).setSelectedItemId(menuItem);
        // The always-true condition still idles three 20 ms rounds in await, which lets the
        // selected tab's fragment attach and begin loading.
        await(() -> true);
    }

    static void click(View view, int id) {
        view.findViewById(id).performClick();
        // performClick only queues follow-up work on the looper; the idle rounds let dialogs and
        // fragment transactions commit before the caller inspects them.
        await(() -> true);
    }

    /** The dialog of that type when it is showing, else null. */
    <T extends DialogFragment> T shown(Class<T> type) {
        // Idling first lets a pending show() commit, since the dialog can be found by tag only
        // after that.
        await(() -> true);
        T dialog = type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
        // A dialog fragment that is still attached but whose Dialog is gone or hidden counts as
        // not shown.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier done) {
        // Runs at least 3 rounds even when the condition already holds, then stops once it holds,
        // for at most 500 rounds; 500 × 20 ms gives the 10 s limit.
        for (int i = 0; i < 500 && (i < 3 || !done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // idleFor only moves the paused looper's clock, so a real sleep is what gives
                // OkHttp's background threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is read once more, so a timeout fails here instead of letting the caller
        // assert on partial data.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The feed of the home page's tab (0 recommended, 1 hot, 2 city). */
    Fragment feed(int tab) {
        // Page 1 of the square pager is the home page whose inner pager holds the feeds.
        ChannelTabFragment home = (ChannelTabFragment) activity.squareFragment.getFragments().get(1);
        home.viewPager.setCurrentItem(tab, false);
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which
        // defaults to the position, so tab 2 appears as "f2" once the pager has created it.
        await(() -> home.getChildFragmentManager().findFragmentByTag("f" + tab) != null);
        return home.getChildFragmentManager().findFragmentByTag("f" + tab);
    }

    @Test
    public void hotFeedLoadsFirstPageAndPagesOn() {
        start();
        HotFragment hot = (HotFragment) feed(1);
        // The first page holds 10 notes.
        await(() -> hot.getNoteAdapter().getData().size() == 10);
        long first = hot.getNoteAdapter().getItem(0).getNoteID();
        RecyclerView list = hot.requireView().findViewById(R.id.rv_list);
        // Scrolling to the last row triggers load-more; the next wait expects a second page of 10
        // to be appended.
        list.scrollToPosition(hot.getNoteAdapter().getItemCount() - 1);
        await(() -> hot.getNoteAdapter().getData().size() == 20);
        // Row 10 is the first row of page two, and its id must be lower than that of the first row
        // on page one.
        assertTrue(hot.getNoteAdapter().getItem(10).getNoteID() < first);
    }

    @Test
    public void likeTogglesTheRowUnderTheRankingHeader() {
        startAs1001();
        NoteListFragment feed = (NoteListFragment) feed(0);
        await(() -> feed.getNoteAdapter().getData().size() > 0);
        RecyclerView list = feed.requireView().findViewById(R.id.rv_list);
        // The recommended feed carries one header, so data item 0 sits at adapter position 1,
        // which is why position 1 is clicked.
        assertEquals(1, feed.getNoteAdapter().getHeaderLayoutCount());
        NoteItem item = feed.getNoteAdapter().getItem(0);
        boolean liked = item.isLike();
        long count = item.getLikeCount();
        click(list.findViewHolderForAdapterPosition(1).itemView, R.id.btn_like);
        // The like reply arrives asynchronously and changes this same NoteItem, so its flag is
        // polled.
        await(() -> item.isLike() != liked);
        // A toggle moves the count by one either way: 12 likes become 11 when the note was liked,
        // 13 when it was not.
        assertEquals(liked ? count - 1 : count + 1, item.getLikeCount());
        // The button text must show the new count, which proves the row was rebound and not only
        // the model changed.
        await(() -> String.valueOf(item.getLikeCount()).equals(((TextView) list.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.btn_like)).getText().toString()));
    }

    @Test
    public void sessionListFillsAfterLoginAndTakesAnImPush() throws Exception {
        start();
        tab(R.id.menu_item_message);
        SessionListFragment sessions = activity.sessionListFragment;
        // While logged out, the message tab shows its login layout.
        assertEquals(View.VISIBLE, sessions.loginLayout.getVisibility());
        click(sessions.requireView(), R.id.btn_login);
        LoginDialog login = shown(LoginDialog.class);
        click(login.requireView(), R.id.btn_select);
        ((EditText) login.requireView().findViewById(R.id.et_number)).setText("13800000001");
        click(login.requireView(), R.id.btn_enter);
        // Polling the server for the issued SMS code waits until the code request has reached it.
        await(() -> server.smsCode("13800000001") != null);
        ((EditText) login.requireView().findViewById(R.id.et_code_number)).setText(server.smsCode("13800000001"));
        click(login.requireView(), R.id.btn_login);
        // A successful login must fill the session list and hide the login layout without
        // reopening the tab.
        await(() -> sessions.getSessionAdapter().getData().size() > 0);
        assertEquals(View.GONE, sessions.loginLayout.getVisibility());
        // 1002 writes in the session 501 they share: the server pushes it over the IM link.
        sendAs("seed-token-1002", "id", "501", "see you at eight");
        await(() -> sessions.getSessionAdapter().getData().stream()
                .anyMatch(s -> s.getSessionID() == 501 && "see you at eight".equals(s.getContent())));
    }

    @Test
    public void meShowsTheLoggedInUserAndLogsOut() {
        startAs1001();
        tab(R.id.menu_item_me);
        MeFragment me = activity.meFragment;
        // The profile is loaded once nameView shows user 1001's seeded name.
        await(() -> "林小满".contentEquals(me.nameView.getText()));
        assertEquals(View.VISIBLE, me.bodyLayout.getVisibility());
        RecyclerView menu = me.requireView().findViewById(R.id.rv_list);
        // Menu position 7 is the row whose tap below opens the logout confirmation; its photo view
        // must be visible.
        assertEquals(View.VISIBLE, menu.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.iv_photo).getVisibility());
        menu.findViewHolderForAdapterPosition(7).itemView.performClick();
        // Confirming clears the token and turns the page back to its login layout with no wait
        // beyond click's idling.
        click(shown(RemindDialog.class).requireView(), R.id.btn_define);
        assertEquals("", AppConfig.userToken);
        assertEquals(View.VISIBLE, me.loginLayout.getVisibility());
        assertEquals(View.GONE, me.bodyLayout.getVisibility());
    }

    @Test
    public void loggedOutPostAsksForLogin() {
        start();
        // Posting from the square page while logged out must first show a login reminder.
        click(activity.squareFragment.requireView(), R.id.btn_release);
        RemindDialog remind = shown(RemindDialog.class);
        assertEquals("登录后，体验完整功能",
                ((TextView) remind.requireView().findViewById(R.id.tv_content)).getText().toString());
        click(remind.requireView(), R.id.btn_define);
        // Confirming the reminder leads straight to the login dialog.
        assertTrue(shown(LoginDialog.class) != null);
    }

    @Test
    public void dragPastTheFirstFeedTabGoesBackToFollowing() {
        start();
        feed(0);
        // The touches go to the inner home pager, not the outer square pager.
        View pager = ((ChannelTabFragment) activity.squareFragment.getFragments().get(1)).viewPager;
        // The outer pager starts on page 1, and the drag below must bring it to page 0.
        assertEquals(1, activity.squareFragment.viewPager.getCurrentItem());
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // All events share the down time t; the moves go from x=10 to x=310 in ten 30 px steps, 10
        // ms apart, a rightward drag while the inner pager already shows its first tab.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * 30, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 310, y, 0));
        // Passes only once the outer pager, not the inner one, has moved to page 0.
        await(() -> activity.squareFragment.viewPager.getCurrentItem() == 0);
    }

    /** The bar's title, its first child. */
    static String title(View page) {
        // Relies on TitleBar keeping its title view as child 0; a reordered bar would break the
        // cast or return other text.
        return ((TextView) ((TitleBar) page.findViewById(R.id.title_bar)).getChildAt(0)).getText().toString();
    }

    @Test
    public void chosenCityCarriesToTheCityPage() {
        start();
        CityNoteFragment city = (CityNoteFragment) feed(2);
        await(() -> city.getNoteAdapter().getData().size() > 0);
        click(city.headerView, R.id.tv_switch);
        // The city list is not run; its result is fed back by hand with the chosen city under the
        // "String" extra.
        Intent toList = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(toList, Activity.RESULT_OK, new Intent().putExtra("String", "成都"));
        click(city.headerView, R.id.tv_new);
        // CityActivity is built from the intent that tv_new started, so its title must carry the
        // city chosen above.
        CityActivity page = Robolectric.buildActivity(CityActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("成都", title(page.getWindow().getDecorView()));
        AuthorNoteFragment2 nearby = (AuthorNoteFragment2) page.getSupportFragmentManager().findFragmentByTag("f0");
        // The test expects exactly the eight notes with ids 18 through 25 on the city page's first
        // tab.
        await(() -> nearby.getNoteAdapter().getData().size() == 8);
        assertTrue(nearby.getNoteAdapter().getData().stream().allMatch(n -> n.getNoteID() >= 18 && n.getNoteID() <= 25));
    }

    @Test
    public void aPushShowsInTheOpenChatAndItsRowStaysRead() throws Exception {
        // Fetches user 1001's IM link address from the server and stores it before start, so the
        // app's IM connection comes up as that user.
        String longlink = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/user/longlink")
                .header("token", "seed-token-1001").build()).execute().body().string();
        AppConfig.sessionToken = JsonParser.parseString(longlink).getAsJsonObject().getAsJsonObject("data").get("url").getAsString();
        startAs1001();
        tab(R.id.menu_item_message);
        SessionListFragment sessions = activity.sessionListFragment;
        await(() -> "消息".equals(title(sessions.requireView())) && sessions.getSessionAdapter().getData().size() > 0);
        int row = 0;
        // Finds the row of session 501, which must be in the list.
        while (sessions.getSessionAdapter().getItem(row).getSessionID() != 501) {
            row++;
        }
        RecyclerView list = sessions.requireView().findViewById(R.id.rv_list);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Robolectric does not launch the started activity, so the chat is built from the captured
        // intent.
        Intent toChat = shadowOf(activity).getNextStartedActivityForResult().intent;
        SessionActivity chat = Robolectric.buildActivity(SessionActivity.class, toChat).setup().get();
        await(() -> !chat.adapter.getData().isEmpty());
        // The pushed message must land at index shown, directly after the messages already there.
        int shown = chat.adapter.getData().size();

        sendAs("seed-token-1002", "id", "501", "到楼下了");
        await(() -> chat.adapter.getData().size() == shown + 1);
        assertEquals("到楼下了", ((SessionMsgItem) chat.adapter.getItem(shown)).getContent());
        // The list row must take the new content with an unread count of 0, because its chat is
        // open.
        await(() -> sessions.getSessionAdapter().getData().stream()
                .anyMatch(s -> s.getSessionID() == 501 && "到楼下了".equals(s.getContent()) && s.getCount() == 0));
    }

    @Test
    public void aNewSessionOpensWithItsPartnerAndAClosedListTakesNoPush() throws Exception {
        String longlink = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/user/longlink")
                .header("token", "seed-token-1001").build()).execute().body().string();
        AppConfig.sessionToken = JsonParser.parseString(longlink).getAsJsonObject().getAsJsonObject("data").get("url").getAsString();
        AppConfig.userToken = "seed-token-1001";
        AppConfig.userId = 1001L;
        AppConfig.isAuthentication = true;
        // The controller is kept so that page.destroy() can be called below.
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class).setup();
        activity = page.get();
        tab(R.id.menu_item_message);
        SessionListFragment sessions = activity.sessionListFragment;
        await(() -> "消息".equals(title(sessions.requireView())) && sessions.getSessionAdapter().getData().size() > 0);
        int listed = sessions.getSessionAdapter().getData().size();
        // 1003 writes to 1001 for the first time: the new session comes as a push.
        sendAs("seed-token-1003", "user_id", "1001", "你好");
        await(() -> sessions.getSessionAdapter().getData().size() == listed + 1);
        RecyclerView list = sessions.requireView().findViewById(R.id.rv_list);
        // The new session's row is expected at position listed, after the earlier rows.
        list.findViewHolderForAdapterPosition(listed).itemView.performClick();
        // The chat intent carries the partner's id under "Other", so the new session opens with
        // user 1003.
        assertEquals(1003L, shadowOf(activity).getNextStartedActivityForResult().intent.getLongExtra("Other", 0));

        // After destroy, a test listener takes the session slot; the second message reaching it
        // shows that the IM link still delivers while no list is there.
        page.destroy();
        boolean[] arrived = {false};
        ImManager.getInstance().setSessionListener(new ImManager.MessageListener() {
            @Override
            public void onMessage(String msg) {
                arrived[0] = true;
            }
        });
        sendAs("seed-token-1003", "user_id", "1001", "在吗");
        await(() -> arrived[0]);
        // Cleared so the listener holding this test's array does not stay in the singleton.
        ImManager.getInstance().setSessionListener(null);
    }

    static void sendAs(String token, String key, String value, String content) throws Exception {
        // The key "id" addresses an existing session and "user_id" a user, as the tests use them;
        // the reply is closed without being read.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/news/news_send").header("token", token)
                .post(new FormBody.Builder().add(key, value).add("content", content).build()).build()).execute().close();
    }
}
