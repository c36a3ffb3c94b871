/*
 * Tests the chat page against the server. The first test brings the other participant online
 * through a live ImManager connection, using a session token fetched for user 1002, then opens
 * session 501 as user 1001. It checks that the three stored messages load, that sending with an
 * empty input adds nothing, and that a real send both appends a row and reaches the push listener.
 * The second test opens the same session with no one connected and checks that a text row shows no
 * image. closeIm logs the shared ImManager out after each test, so its connection and listeners do
 * not carry into the next one.
 */
package com.belvelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.talks.R;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.base.AppConfig;
import manager.ImManager;

public class SessionActivityTest extends PageTestBase {

    @After
    public void closeIm() {
        ImManager.getInstance().logout();
    }

    @Test
    public void chatListsSendsAndPushesToTheOtherSide() throws Exception {
        // The other side (1002) is online.
        String longlink = post("seed-token-1002", "api/user/longlink");
        // The url under data in the longlink reply is stored as AppConfig.sessionToken before
        // connect is called.
        AppConfig.sessionToken = JsonParser.parseString(longlink).getAsJsonObject().getAsJsonObject("data").get("url").getAsString();
        List<String> pushes = new ArrayList<>();
        // A one-element array lets the anonymous listener set a flag that the lambda below reads;
        // a plain local could not be assigned from inside it.
        boolean[] online = {false};
        ImManager.getInstance().setMessageListener(new ImManager.MessageListener() {
            @Override
            public void onMessage(String msg) {
                pushes.add(msg);
            }
        });
        ImManager.getInstance().setConnectionListener(new ImManager.ConnectionListener() {
            @Override
            public void onConnected() {
                online[0] = true;
            }
        });
        ImManager.getInstance().connect();
        await(() -> online[0]);

        Bundle extras = new Bundle();
        extras.putLong("Long", 501);
        extras.putLong("Other", 1002);
        extras.putString("String", "阿哲");
        SessionActivity page = open(SessionActivity.class, extras);
        // The page both loads the three messages and sets RESULT_OK, and the wait requires both.
        await(() -> page.adapter.getData().size() == 3 && shadowOf(page).getResultCode() == Activity.RESULT_OK);
        // Opening the page records 501 as the current session in AppConfig.
        assertEquals(501L, AppConfig.currentSessionId);

        click(page, R.id.btn_send);
        // With the input empty, 300 ms of looper time is given for any send to appear; the count
        // staying at 3 shows that nothing went out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(3, page.adapter.getData().size());

        page.inputEdit.setText("八点见");
        click(page, R.id.btn_send);
        // Success needs both the new local row and the push delivered to the connection for 1002.
        await(() -> page.adapter.getData().size() == 4 && !pushes.isEmpty());
        assertEquals("", page.inputEdit.getText().toString());
        // The pushed JSON carries the session id as "id", so 501 ties the push to this chat.
        assertEquals(501L, JsonParser.parseString(pushes.get(0)).getAsJsonObject().get("id").getAsLong());
        assertTrue(pushes.get(0).contains("八点见"));
    }

    @Test
    public void textMessagesShowNoImage() {
        Bundle extras = new Bundle();
        extras.putLong("Long", 501);
        SessionActivity page = open(SessionActivity.class, extras);
        // Also waits for the last row's view holder, because findViewHolderForAdapterPosition
        // returns null until that row is laid out.
        await(() -> !page.adapter.getData().isEmpty() && page.listView.findViewHolderForAdapterPosition(page.adapter.getItemCount() - 1) != null);
        ImageView photo = page.listView.findViewHolderForAdapterPosition(page.adapter.getItemCount() - 1).itemView.findViewById(R.id.iv_photo);
        // A text message leaves iv_photo without a drawable.
        assertNull(photo.getDrawable());
    }
}
