/*
 * Loads the notes for one id, turns each into a VideoItem and shows them in a vertical pager.
 * play(position) is the single switch over all players: it resumes the player at the given page
 * and pauses the rest. It is called on page selection, whenever a pager child attaches, and with
 * -1 on pause. The players are held by the items and are released in onDestroy.
 */
package com.belvelor.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belvelor.base.BaseActivity;
import com.belvelor.entity.NoteItem;
import com.belvelor.entity.VideoItem;
import com.belvelor.entity.result.NoteResult;
import com.belvelor.http.HttpEnum;
import com.belvelor.widget.VideoPlayer;
import com.talks.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapter.VideoAdapter;
import callback.HttpCallback;
import collection.MapUtils;
import request.HttpRequester;
import util.ListUtil;

/** Plays the video of the note "Long" (getGoodslist with id). */
public class VideoActivity extends BaseActivity implements HttpCallback {

    public final HttpRequester requester = new HttpRequester(this);
    public final VideoAdapter adapter = new VideoAdapter();
    public long noteId;
    public ViewPager2 pager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initLauncher() {
        // Defaults to 0 when the extra is missing.
        noteId = getIntent().getLongExtra("Long", 0);
    }

    @Override
    public void initViews() {
        initTitleBar(null);
        pager = findViewById(R.id.view_pager);
        // Vertical orientation, so the user swipes up to reach the next video.
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        pager.setAdapter(adapter);
        // The adapter starts and pauses each video it attaches; the shown one plays on.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                play(position);
            }
        });
        ((RecyclerView) pager.getChildAt(0)).addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                play(pager.getCurrentItem());
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });
    }

    /** Plays the video at position and pauses the others; -1 pauses all. */
    public final void play(int position) {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            VideoPlayer player = adapter.getItems().get(i).getPlayer();
            // Items whose player is still null are skipped.
            if (player == null) {
                continue;
            }
            // Every player is told to resume or pause on each call, even if it is already in that
            // state.
            if (i == position) {
                player.onVideoResume();
            } else {
                player.onVideoPause();
            }
        }
    }

    @Override
    public void loadData() {
        Map<String, String> params = MapUtils.createParams(2);
        params.put("id", String.valueOf(noteId));
        // Always requests page 1, and no later page is requested.
        params.put("page", String.valueOf(1));
        requester.request("https://notes.example/", "api/index/getGoodslist", params, NoteResult.class, HttpEnum.NOTE);
    }

    public final void onNoteResult(NoteResult result) {
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            return;
        }
        List<VideoItem> videos = new ArrayList<>();
        // Each note's fields map one-to-one onto a VideoItem, in the order the server returned
        // them.
        for (NoteItem item : ListUtil.toList(result.getData().getData())) {
            videos.add(new VideoItem(item.getNoteID(), item.getUserID(), item.getVideoURL(), item.getAvatarURL(),
                    item.getName(), item.getContent(), item.getLikeCount(), item.getCollectionCount(),
                    item.getCommentCount(), item.isConcern(), item.isLike(), item.isCollection()));
        }
        // The new videos are appended to what the adapter already holds.
        adapter.appendItems(videos);
    }

    @Override
    public void onRequestSuccess(HttpEnum type, Object data) {
        HttpCallback.super.onRequestSuccess(type, data);
        if (type == HttpEnum.NOTE) {
            onNoteResult((NoteResult) data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // -1 matches no page, so every player pauses while the screen is in the background.
        play(-1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases each existing player once; items that never got a player are skipped.
        for (VideoItem item : adapter.getItems()) {
            if (item.getPlayer() != null) {
                item.getPlayer().release();
            }
        }
    }
}
