/*
 * Shows one chat session and sends messages into it. loadData fetches the whole message list, and
 * showMessages rebuilds every item using the two participants' names and avatars, scrolls to the
 * end, then asks the server to mark the session read. Every request goes through request(), which
 * always adds the session id, and the replies are split by tag in onRequestSuccess. While the
 * screen is open its id is kept in AppConfig.currentSessionId and an ImManager listener is set;
 * onDestroy clears both.
 */
package com.belvelor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.base.BaseActivity;
import com.belvelor.entity.BaseResult;
import com.belvelor.entity.SessionMsgItem;
import com.belvelor.entity.SessionPeopleEntity;
import com.belvelor.entity.result.SessionListResult;
import com.belvelor.entity.result.SessionMsgResult;
import com.belvelor.entity.result.SessionMsgSendResult;
import com.belvelor.http.HttpEnum;
import com.hjq.bar.TitleBar;
import com.talks.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapter.SessionMsgAdapter;
import app.base.AppConfig;
import callback.HttpCallback;
import collection.MapUtils;
import manager.ImManager;
import request.HttpRequester;
import util.IntentUtils;
import util.JsonUtils;
import util.StringUtils;
import util.ToastUtil;
import com.hjq.bar.OnTitleBarListener;

/**
 * The messages of session "Long" with user "Other", titled "String"; sends one, and returns
 * RESULT_OK once the session is marked read. A message pushed to this session loads the messages
 * again.
 */
public class SessionActivity extends BaseActivity implements HttpCallback {

    public final HttpRequester requester = new HttpRequester(this);
    public final SessionMsgAdapter adapter = new SessionMsgAdapter();
    public long sessionId;
    public long otherId;
    public String title;
    public SessionPeopleEntity people;
    public RecyclerView listView;
    public EditText inputEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_session;
    }

    @Override
    public void initLauncher() {
        // A missing extra defaults to 0, and an otherId of 0 makes the title click do nothing.
        sessionId = getIntent().getLongExtra("Long", 0);
        otherId = getIntent().getLongExtra("Other", 0);
        title = getIntent().getStringExtra("String");
        // A push for the open session counts as read in the session list.
        AppConfig.currentSessionId = sessionId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset so that later pushes no longer match this session, and the listener is dropped so
        // it stops calling loadData on this instance.
        AppConfig.currentSessionId = 0;
        ImManager.getInstance().setSessionListener(null);
    }

    @Override
    public void initViews() {
        initTitleBar(title).setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                // The title opens the other side's page, when the opener named one.
                if (otherId == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("Long", otherId);
                IntentUtils.startActivity(SessionActivity.this, AuthorActivity.class, bundle);
            }
        });
        listView = findViewById(R.id.rv_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        inputEdit = findViewById(R.id.et_text);
        inputEdit.setOnEditorActionListener(this::onEditorAction);
        findViewById(R.id.btn_send).setOnClickListener(this::onSendClick);
        ImManager.getInstance().setSessionListener(new ImManager.MessageListener() {
            @Override
            public void onMessage(String msg) {
                // The push payload is parsed as a session-list item and only its id is compared,
                // so a push for any other session is ignored here.
                SessionListResult.Data.Item item = JsonUtils.fromJson(msg, SessionListResult.Data.Item.class);
                if (item.getId() == sessionId) {
                    loadData();
                }
            }
        });
    }

    @Override
    public void loadData() {
        request("api/news/news_msg", null, SessionMsgResult.class, HttpEnum.IM_SESSION_MSG);
    }

    /**
     * Every IM call carries the session id; content is added only when it is non-null, so passing
     * null sends the bare id used by the list and read calls.
     */
    public final void request(String path, String content, Class<?> type, HttpEnum tag) {
        Map<String, String> params = MapUtils.createParams(2);
        params.put("id", String.valueOf(sessionId));
        if (content != null) {
            params.put("content", content);
        }
        requester.request("https://im.example/", path, params, type, tag);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's Send action is consumed; other actions return false so the default
        // handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            send();
            return true;
        }
        return false;
    }

    private void onSendClick(View view) {
        send();
    }

    /** An empty message is refused and the box kept. */
    public final void send() {
        String message = inputEdit.getText().toString();
        if (StringUtils.isEmpty(message)) {
            return;
        }
        // The box is cleared before the request, so the text is gone even if the send later fails.
        inputEdit.setText(null);
        request("api/news/news_send", message, SessionMsgSendResult.class, HttpEnum.IM_SESSION_SEND);
    }

    public final SessionMsgItem toItem(long uid, String content, String time, List<String> photos, String talk, String seconds) {
        // Messages from the logged-in user get item type 1 and the send flag, and everyone else's
        // get type 0.
        boolean mine = uid == AppConfig.userId;
        SessionMsgItem item = new SessionMsgItem();
        item.setItemType(mine ? 1 : 0);
        item.setSend(mine);
        item.setSessionID(sessionId);
        item.setContent(content);
        item.setDate(time);
        // Only the first photo of a message is kept, and a null or empty list gives no photo.
        item.setPhotoURL(photos == null || photos.isEmpty() ? null : photos.get(0));
        item.setTalkURL(talk);
        item.setTalkSeconds(seconds);
        // people is null until the first list has loaded, so items built before then carry no name
        // or avatar.
        if (people != null) {
            item.setAvatarURL(people.getAvatarURL(uid));
            item.setName(people.getName(uid));
        }
        return item;
    }

    public final void showMessages(SessionMsgResult result) {
        // Code 200 means success; a failed reply that has a body shows its message, and a null
        // reply is dropped without notice.
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            if (result != null) {
                ToastUtil.show(this, result.getMsg());
            }
            return;
        }
        SessionMsgResult.Data session = result.getData();
        // Rebuilt on every load from both participants' ids, nicknames and avatars, so toItem can
        // look up either side by uid.
        people = new SessionPeopleEntity(AppConfig.userId, session.getNews_uid(), session.getUid_nickname(), session.getUid_avatar(),
                session.getNews_pid(), session.getPid_nickname(), session.getPid_avatar());
        List<SessionMsgItem> items = new ArrayList<>();
        if (session.getList() != null) {
            for (SessionMsgResult.Data.SessionItem m : session.getList()) {
                items.add(toItem(m.getUid(), m.getContent(), m.getXxtime(), m.getXiangche(), m.getYyxx(), m.getMiao()));
            }
        }
        adapter.setList(items);
        // Scrolls to the last item; Math.max keeps the position at 0 when the list is empty.
        listView.scrollToPosition(Math.max(0, items.size() - 1));
        // The read call is made only after a successful load, so RESULT_OK is set only once
        // messages have been shown and the server confirms the read.
        request("api/news/news_read", null, BaseResult.class, HttpEnum.IM_SESSION_READ);
    }

    public final void showSent(SessionMsgSendResult result) {
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            if (result != null) {
                ToastUtil.show(this, result.getMsg());
            }
            return;
        }
        // Loaded again, not appended: the push of this message may have reloaded the list first.
        loadData();
    }

    @Override
    public void onRequestSuccess(HttpEnum type, Object data) {
        HttpCallback.super.onRequestSuccess(type, data);
        switch (type) {
            case IM_SESSION_MSG:
                showMessages((SessionMsgResult) data);
                break;
            case IM_SESSION_SEND:
                showSent((SessionMsgSendResult) data);
                break;
            case IM_SESSION_READ:
                // RESULT_OK is set only on a 200 reply; setResult takes effect whenever the screen
                // later finishes.
                if (((BaseResult) data).getCode() == 200) {
                    setResult(RESULT_OK);
                }
                break;
        }
    }
}
