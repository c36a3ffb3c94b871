/*
 * Binds feed notes: avatar and colored name, content text, a date and location line, like and
 * comment counters, and a media area that holds a video cover player, a single photo or a
 * three-column photo grid. Taps on the registered child views go to the base adapter's child-click
 * listener, while cover taps and grid-photo taps are passed to the NoteActionListener in listener.
 * The nested grid gets its layout manager, spacing and adapter once per recycled RecyclerView, and
 * after that only receives new data.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.belvelor.entity.NoteItem;
import com.belvelor.widget.CoverPlayer;
import com.belvelor.widget.DrawableHorizontalButton;
import com.talks.R;

import java.util.ArrayList;
import java.util.List;

import util.ImageLoader;
import util.ContentTextUtils;
import util.ResUtils;
import util.StringUtils;
import decoration.GridSpaceDecoration;

public class NoteAdapter extends BaseQuickAdapter<NoteItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * Read at click time by the cover and grid-photo handlers; while it is null, those clicks are
     * dropped.
     */
    public NoteActionListener listener;

    public NoteAdapter(int layoutResId) {
        super(layoutResId);
        // Only taps on these ids reach the base adapter's child-click listener; cover and grid
        // taps take the separate route through listener.
        addChildClickViewIds(R.id.iv_avatar, R.id.tv_content, R.id.iv_photo, R.id.btn_share, R.id.btn_like, R.id.btn_comment);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NoteItem item) {
        bindNote(helper, item);
    }

    public void bindNote(BaseViewHolder helper, NoteItem noteItem) {
        ImageLoader.loadAvatar(getContext(), noteItem.getAvatarURL(), helper.getView(R.id.iv_avatar));
        ImageLoader.load(getContext(), noteItem.getPreviewURL(), helper.getView(R.id.iv_photo));
        ContentTextUtils.setContent(noteItem.getContent(), helper.getView(R.id.tv_content));
        // desc_value is filled with the date first and then the location.
        String desc = ResUtils.getString(getContext(), R.string.desc_value, noteItem.getDate(), noteItem.getLocation());
        DrawableHorizontalButton tvLikeButton = helper.getView(R.id.btn_like);
        // Like state sets text color, icon and tint together, and all three are set on every bind
        // so a recycled row never keeps another note's look.
        tvLikeButton.setTextColor(ResUtils.getColor(getContext(), noteItem.isLike() ? R.color.red : R.color.text));
        tvLikeButton.setCompoundDrawables(ResUtils.getDrawable(getContext(), noteItem.isLike() ? R.mipmap.like_solid_48 : R.mipmap.like_stroke_48), null, null, null);
        tvLikeButton.setCompoundDrawableTintList(ResUtils.getColorStateList(getContext(), noteItem.isLike() ? R.color.red : R.color.text));
        // 视频播放器
        CoverPlayer coverPlayer = helper.getView(R.id.cover_player);
        coverPlayer.setView(helper.getView(R.id.cl_body));
        // The click handler below casts the tag to NoteItem, so the tag the player reports must be
        // a note.
        coverPlayer.setObject(noteItem);
        coverPlayer.setListener(new CoverPlayer.Listener() {
            @Override
            public void onClick(View view, @NonNull Object tag) {
                CoverPlayer.Listener.super.onClick(view, tag);
                if (listener == null) {
                    return;
                }
                listener.onCoverClick(view, (NoteItem) tag);
            }
        });
        ImageView thumbImageView = new ImageView(getContext());
        ImageLoader.load(getContext(), noteItem.getPreviewURL(), thumbImageView);
        // 设置播放器参数
        new GSYVideoOptionBuilder()
                .setThumbImageView(thumbImageView)
                .setShowFullAnimation(true) // 全屏动画
                .setDismissControlTime(1000)
                // 视频循环播放
                .setLooping(true)
                // 全屏设置横屏显示
                .setLockLand(true)
                // 边播边存
                .setCacheWithPlay(true)
                // 播放过程中网络变化不提示
                .setNeedShowWifiTip(false)
                // 不允许非全屏拖动
                .setIsTouchWiget(false)
                .setNeedLockFull(true)
                .setPlayPosition(getItemPosition(noteItem))
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Mute is set on the shared manager instance whenever a cover video is
                        // prepared, so playback starts silent.
                        GSYVideoManager.instance().setNeedMute(true);
                    }
                })
                .setUrl(noteItem.getVideoURL())
                .build(coverPlayer);
        // The name is black when no hex color is given. With a video and 3 images, the cover
        // player, play icon, media block and grid show and iv_photo hides. With no video and 1
        // image, only iv_photo shows. With no video and 0 images, the whole media block hides.
        helper.setTextColor(R.id.tv_name, StringUtils.isEmpty(noteItem.getNameHex()) ? ResUtils.getColor(getContext(), R.color.black) : ResUtils.parseColor(getContext(), noteItem.getNameHex()))
                .setGone(R.id.cover_player, StringUtils.isEmpty(noteItem.getVideoURL()))
                .setGone(R.id.cl_item, StringUtils.isEmpty(noteItem.getVideoURL()) && noteItem.getImageCount() == 0)
                .setGone(R.id.rv_list, noteItem.getImageCount() == 0 || noteItem.getImageCount() == 1)
                .setGone(R.id.iv_photo, !StringUtils.isEmpty(noteItem.getVideoURL()) || noteItem.getImageCount() > 1)
                .setGone(R.id.iv_play, StringUtils.isEmpty(noteItem.getVideoURL()))
                .setText(R.id.tv_name, noteItem.getName())
                .setText(R.id.tv_desc, desc)
                .setText(R.id.btn_comment, String.valueOf(noteItem.getCommentCount()))
                .setText(R.id.btn_like, String.valueOf(noteItem.getLikeCount()));
        RecyclerView rvList = helper.getView(R.id.rv_list);
        rvList.setHasFixedSize(true);
        rvList.setVisibility(noteItem.getImageCount() == 0 || noteItem.getImageCount() == 1 ? View.GONE : View.VISIBLE);
        // Setup runs once per RecyclerView; adding the spacing decoration on every bind would
        // stack spacing on recycled rows.
        if (rvList.getLayoutManager() == null) {
            rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvList.addItemDecoration(new GridSpaceDecoration(3, ResUtils.getDimen(getContext(), R.dimen.dp_5), ResUtils.getDimen(getContext(), R.dimen.dp_5)));
        }
        // The first bind creates the photo adapter; later binds of a recycled row reuse it and
        // only swap its data.
        if (rvList.getAdapter() == null) {
            BaseQuickAdapter photoAdapter = new StringPhotoAdapter(R.layout.list_item_photo);
            photoAdapter.setAnimationEnable(true);
            photoAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            photoAdapter.setOnItemClickListener((adapter, view, position) -> notifyPhotoClick(adapter, view, position));
            photoAdapter.setNewInstance(padImageList(noteItem.getImageList()));
            rvList.setAdapter(photoAdapter);
        } else {
            StringPhotoAdapter photoAdapter = (StringPhotoAdapter) rvList.getAdapter();
            photoAdapter.setNewInstance(padImageList(noteItem.getImageList()));
        }

    }

    /**
     * Collects the grid's non-empty URLs and reports the tapped URL's index among them, so padding
     * blanks are skipped and a tap on a blank does nothing. With [a, b, "", c, d], tapping
     * position 4 sends index 3 of [a, b, c, d]. A repeated URL resolves to its first index.
     */
    private void notifyPhotoClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (listener == null) {
            return;
        }
        String firstPhotoURL = (String) adapter.getItem(position);
        if (StringUtils.isEmpty(firstPhotoURL)) {
            return;
        }
        List<String> photoURLList = new ArrayList<>();
        for (int i = 0, count = adapter.getItemCount(); i < count; i++) {
            String photoURL = (String) adapter.getItem(i);
            if (StringUtils.isEmpty(photoURL)) {
                continue;
            }
            photoURLList.add(photoURL);
        }
        int index = photoURLList.indexOf(firstPhotoURL);
        listener.onPhotoClick(view, index, photoURLList);
    }

    public void setListener(NoteActionListener listener) {
        this.listener = listener;
    }

    /**
     * 四宫格图片做特殊处理
     */
    public final List padImageList(List list) {
        // Only a list of exactly four changes: [a, b, c, d] becomes [a, b, "", c, d], so the
        // three-column grid shows a, b on one row and c, d on the next. Null, empty and other
        // sizes come back as the same list.
        if (list == null || list.isEmpty() || list.size() != 4) {
            return list;
        }
        List result = new ArrayList();
        result.add(list.get(0));
        result.add(list.get(1));
        result.add("");
        result.add(list.get(2));
        result.add(list.get(3));
        return result;
    }

    /**
     * Both callbacks default to no-ops, so an implementer overrides only what it needs.
     */
    public interface NoteActionListener {

        default void onCoverClick(View view, NoteItem item) {}

        default void onPhotoClick(View view, int position, List<String> urlList) {}

    }

}
