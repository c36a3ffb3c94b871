/*
 * Shows one note with its photos, labels, like state and first page of comments, and lets the user
 * like it or comment on it. loadData sends the note request and loadComments together.
 * onRequestSuccess dispatches by tag: NOTE fills the page through showNote, NOTE_LIKE flips the
 * like through onLikeResult, COMMENT_LIST refills the comments, and COMMENT_ADD shows a message
 * and reloads them. The loaded note is kept in note, which the avatar, photo and like handlers
 * read.
 */
package com.belvelor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvelor.base.BaseActivity;
import com.belvelor.entity.BaseResult;
import com.belvelor.entity.CommentGroupItem;
import com.belvelor.entity.NoteItem;
import com.belvelor.entity.result.CommentResult;
import com.belvelor.entity.result.LikeResult;
import com.belvelor.entity.result.NoteResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapter.CommentGroupAdapter;
import app.adapter.StringPhotoAdapter;
import app.dialog.CommentDialog;
import app.dialog.CommentInputDialog;
import app.dialog.CommentListDialog;
import callback.HttpCallback;
import collection.MapUtils;
import request.HttpRequester;
import util.ImageLoader;
import util.IntentUtils;
import util.ListUtil;
import util.ResUtils;
import util.ToastUtil;

/**
 * The note "Long" (getGoodslist with id): its text, photos, like and comments. "Boolean" is true
 * when an author's list opened it, and then the avatar does not open the author again.
 */
public class NoteActivity extends BaseActivity implements HttpCallback {

    public final HttpRequester requester = new HttpRequester(this);
    public final StringPhotoAdapter photoAdapter = new StringPhotoAdapter(R.layout.list_item_photo);
    /**
     * Shows CommentGroupItem rows; onCommentClick casts the tapped item back to that type.
     */
    public final CommentGroupAdapter commentAdapter = new CommentGroupAdapter(R.layout.list_item_note_comment);
    public long noteId;
    public boolean fromAuthor;
    /**
     * Null until the NOTE reply arrives; the avatar click and onLikeResult check for that.
     */
    public NoteItem note;
    public ImageView avatarView;
    public TextView nameView, descView, contentView, likeView, commentView;
    public LinearLayout labelsView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_note;
    }

    @Override
    public void initLauncher() {
        // A missing extra gives 0, which is then sent as the note id.
        noteId = getIntent().getLongExtra("Long", 0);
        // Defaults to false, so the avatar opens AuthorActivity unless a caller sets this extra.
        fromAuthor = getIntent().getBooleanExtra("Boolean", false);
    }

    @Override
    public void initViews() {
        initTitleBar(null);
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        descView = findViewById(R.id.tv_desc);
        contentView = findViewById(R.id.tv_content);
        likeView = findViewById(R.id.btn_like);
        commentView = findViewById(R.id.btn_comment);
        labelsView = findViewById(R.id.labels_view);
        avatarView.setOnClickListener(this::onAvatarClick);
        likeView.setOnClickListener(this::onLikeClick);
        commentView.setOnClickListener(this::onCommentsClick);
        findViewById(R.id.tv_comment).setOnClickListener(this::onWriteClick);

        RecyclerView photoList = findViewById(R.id.rv_photo);
        photoList.setLayoutManager(new GridLayoutManager(this, 3));
        photoList.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(this::onPhotoClick);

        RecyclerView commentList = findViewById(R.id.rv_list);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(this::onCommentClick);
    }

    @Override
    public void loadData() {
        Map<String, String> params = MapUtils.createParams(2);
        params.put("id", String.valueOf(noteId));
        // Only page 1 is requested; showNote takes the first item of the reply as the note.
        params.put("page", String.valueOf(1));
        requester.request("https://notes.example/", "api/index/getGoodslist", params, NoteResult.class, HttpEnum.NOTE);
        // Sent right after the note request without waiting for it, so the two replies can arrive
        // in either order.
        loadComments();
    }

    /**
     * Always asks for page 1. It is called again after each added comment, which replaces the list
     * with the refreshed first page.
     */
    public final void loadComments() {
        Map<String, String> params = MapUtils.createParams(2);
        params.put("id", String.valueOf(noteId));
        params.put("page", String.valueOf(1));
        requester.request("https://notes.example/", "api/index/goodsCommentList", params, CommentResult.class, HttpEnum.COMMENT_LIST);
    }

    public final void sendComment(String content) {
        // pid, to_name and vid are sent with fixed values. The content comes from
        // CommentInputDialog's onSend.
        Map<String, String> params = MapUtils.createParams(5);
        params.put("goods_id", String.valueOf(noteId));
        params.put("content", content);
        params.put("pid", String.valueOf(0));
        params.put("to_name", "");
        params.put("vid", String.valueOf(0));
        requester.request("https://notes.example/", "api/user/addGoodsComment", params, BaseResult.class, HttpEnum.COMMENT_ADD);
    }

    private void onAvatarClick(View view) {
        // Nothing happens before the note loads, or when fromAuthor is set, so the author's own
        // list is not opened again on top of itself.
        if (note == null || fromAuthor) {
            return;
        }
        Bundle bundle = new Bundle();
        // AuthorActivity reads the author's id from this "Long" extra.
        bundle.putLong("Long", note.getUserID());
        IntentUtils.startActivity(this, AuthorActivity.class, bundle);
    }

    private void onLikeClick(View view) {
        if (interceptUnauthorized()) {
            return;
        }
        // The id travels in the query string with no parameter map, and no like or unlike choice
        // is sent. onLikeResult flips the local state.
        requester.request("https://notes.example/", String.format("api/user/likeGoods?id=%1$s", noteId), LikeResult.class, HttpEnum.NOTE_LIKE);
    }

    private void onCommentsClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", noteId);
        CommentListDialog.newInstance(getSupportFragmentManager(), bundle);
    }

    private void onWriteClick(View view) {
        if (interceptUnauthorized()) {
            return;
        }
        // Sending goes through sendComment; the dialog receives an empty Bundle.
        CommentInputDialog.newInstance(getSupportFragmentManager(), new Bundle(), new CommentInputDialog.CommentInputCallback() {
            @Override
            public void onSend(String content) {
                sendComment(content);
            }
        });
    }

    private void onCommentClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", noteId);
        // The tapped group item goes to CommentDialog as the Parcelable "entity", together with
        // the note id.
        bundle.putParcelable("entity", (CommentGroupItem) adapter.getItem(position));
        CommentDialog.newInstance(getSupportFragmentManager(), bundle);
    }

    private void onPhotoClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("Int", position);
        // note is set here, because the photo list stays empty until showNote fills it.
        // PhotosActivity gets a copy of the image list and opens at the tapped index.
        bundle.putStringArrayList("List", new ArrayList<>(note.getImageList()));
        IntentUtils.startActivity(this, PhotosActivity.class, bundle);
    }

    public final void showNote(NoteResult result) {
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            return;
        }
        // An empty list leaves the page as it was, with note still null.
        List<NoteItem> items = ListUtil.toList(result.getData().getData());
        if (items.isEmpty()) {
            return;
        }
        note = items.get(0);
        ImageLoader.load(this, note.getAvatarURL(), avatarView);
        nameView.setText(note.getName());
        descView.setText(note.getDate());
        contentView.setText(note.getContent());
        photoAdapter.setList(note.getImageList());
        showLike();
        // Labels are appended to labelsView without removing earlier ones; only the single NOTE
        // request leads here.
        showLabels();
    }

    /** Each label as "#title"; a tap opens its notes (LabelActivity, "Long" id, "String" title). */
    public final void showLabels() {
        int padding = ResUtils.getDimen(this, R.dimen.dp_5);
        for (NoteItem.Label label : note.getLabelList()) {
            TextView view = new TextView(this);
            // The same dp_5 padding is used on the left, right and bottom, with none on top.
            view.setPadding(padding, 0, padding, padding);
            view.setTextColor(ResUtils.getColor(this, R.color.theme));
            view.setText(ResUtils.getString(this, R.string.label_value, label.getTitle()));
            // The lambda captures this label, so each tag opens its own id and title.
            view.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putLong("Long", label.getId());
                bundle.putString("String", label.getTitle());
                IntentUtils.startActivity(this, LabelActivity.class, bundle);
            });
            labelsView.addView(view);
        }
    }

    public final void showLike() {
        likeView.setSelected(note.isLike());
        likeView.setText(String.valueOf(note.getLikeCount()));
    }

    /**
     * A code-200 reply always shows its message. Only data true with a loaded note changes the
     * state: a liked note at 10 goes to 9 and unliked, and an unliked note at 10 goes to 11 and
     * liked.
     */
    public final void onLikeResult(LikeResult result) {
        if (result == null || result.getCode() != 200) {
            return;
        }
        ToastUtil.show(this, result.getMsg());
        if (!result.isData() || note == null) {
            return;
        }
        // The count is adjusted before the flag flips, because the adjustment reads the old flag.
        note.setLikeCount(note.isLike() ? note.getLikeCount() - 1 : note.getLikeCount() + 1);
        note.setLike(!note.isLike());
        showLike();
    }

    public final void showComments(CommentResult result) {
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            return;
        }
        // The button shows the server's total, which can exceed the rows of the one page loaded.
        commentView.setText(String.valueOf(result.getData().getTotal()));
        // ListUtil.convert turns the reply's raw page into the group items the adapter shows.
        commentAdapter.setList(ListUtil.convert(result.getData().getData()));
    }

    @Override
    public void onRequestSuccess(HttpEnum type, Object data) {
        HttpCallback.super.onRequestSuccess(type, data);
        // Only these four tags are handled; any other tag is ignored.
        switch (type) {
            case NOTE:
                showNote((NoteResult) data);
                break;
            case NOTE_LIKE:
                onLikeResult((LikeResult) data);
                break;
            case COMMENT_LIST:
                showComments((CommentResult) data);
                break;
            case COMMENT_ADD:
                // The comments are reloaded after every COMMENT_ADD reply, whatever its code.
                ToastUtil.show(this, ((BaseResult) data).getMsg());
                loadComments();
                break;
        }
    }
}
