/*
 * Shows a list of videos, each in a VideoPlayer. Binding loads a cover image and sets the player
 * up for the item's URL. Attaching starts and then pauses playback and hands the player to its
 * VideoItem, and detaching releases the player. Player taps, progress and seeks are forwarded to a
 * VideoActionListener. items is either replaced by setItems, which sends no notification, or
 * extended by appendItems, which notifies an inserted range.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.belvelor.entity.VideoItem;
import com.belvelor.widget.VideoPlayer;
import com.talks.R;

import java.util.ArrayList;
import java.util.List;

import util.ImageLoader;
import util.LogUtils;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    /**
     * Read by position in bind and by binding position in attach, so the list must match what the
     * RecyclerView was last told.
     */
    public List<VideoItem> items = new ArrayList<>();

    /**
     * Read when each player callback fires; while it is null, taps, progress and seeks are
     * dropped.
     */
    public VideoActionListener listener;

    public void setListener(VideoActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_video, viewGroup, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder viewHolder, int i) {
        bindVideo(viewHolder, i);
    }

    public void bindVideo(VideoViewHolder viewHolder, int index) {
        LogUtils.log("可见 = " + (viewHolder.getBindingAdapterPosition() + 1));
        Context context = viewHolder.itemView.getContext();
        // The item comes from the index argument, which also decides the transition name.
        VideoItem videoItem = items.get(index);
        String videoURL = videoItem.getVideo();
        // The cover image URL is the video URL with a fixed query suffix appended.
        String videoCoverURL = videoURL + "?x-oss-process=video/snapshot,t_0,f_jpg";
        ImageView videoCoverImageView = new ImageView(viewHolder.itemView.getContext());
        // Only the first item's cover gets this transition name, so only that cover can match a
        // shared-element transition by that name.
        if (index == 0) {
            videoCoverImageView.setTransitionName("photo");
        }
        ImageLoader.load(context, videoCoverURL, videoCoverImageView);
        // 设置播放器参数
        new GSYVideoOptionBuilder()
                .setThumbImageView(videoCoverImageView)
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
                .setUrl(videoURL)
                .build(viewHolder.player);
        // 设置视频项目
        viewHolder.player.setItem(videoItem);
        // Each callback runs the interface default first and then forwards, reading listener when
        // the event fires.
        viewHolder.player.setListener(new VideoPlayer.VideoListener() {
            @Override
            public void onVideoTap() {
                VideoPlayer.VideoListener.super.onVideoTap();
                if (listener == null) {
                    return;
                }
                listener.onVideoTap();
            }

            @Override
            public void onProgress(long millisecond) {
                VideoPlayer.VideoListener.super.onProgress(millisecond);
                if (listener == null) {
                    return;
                }
                listener.onProgress(millisecond);
            }

            @Override
            public void onSeek(long millisecond) {
                VideoPlayer.VideoListener.super.onSeek(millisecond);
                if (listener == null) {
                    return;
                }
                listener.onSeek(millisecond);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VideoViewHolder holder) {
        attachVideoHolder(holder);
    }

    public void attachVideoHolder(VideoViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Attach uses the holder's binding position to find its VideoItem, so that item must still
        // be in items when the view attaches.
        LogUtils.log("加页 = " + (holder.getBindingAdapterPosition() + 1));
        // 启动播放后立即暂停
        holder.player.startPlayLogic();
        holder.player.onVideoPause();
        // getItems returns the same list as items, so the item keeps the player that was just
        // started and paused.
        getItems().get(holder.getBindingAdapterPosition()).setPlayer(holder.player);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VideoViewHolder holder) {
        detachVideoHolder(holder);
    }

    /**
     * Each detach releases the player, and the next attach of that holder calls startPlayLogic
     * again.
     */
    public void detachVideoHolder(VideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LogUtils.log("离页 = " + (holder.getBindingAdapterPosition() + 1));
        // 资源回收销毁
        holder.player.release();
    }

    /**
     * The range starts at the old size and counts the new items: 3 existing plus 5 new notifies
     * (3, 5).
     */
    public void appendItems(List<VideoItem> videoItems) {
        int start = items.size();
        int count = videoItems.size();
        // The notification comes after addAll, so getItemCount already includes the new items when
        // the RecyclerView asks.
        items.addAll(videoItems);
        notifyItemRangeInserted(start, count);
        LogUtils.log("插入位置 = " + start + ", 插入数目 = " + count + ", 总数目 = " + getItemCount());
    }

    public List<VideoItem> getItems() {
        return items;
    }

    public void setItems(List<VideoItem> items) {
        // The list is kept as given and no notification is sent, so the caller must notify the
        // RecyclerView itself; later changes the caller makes to that list show up here.
        this.items = items;
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once in the constructor and reused each time the holder is bound.
         */
        public VideoPlayer player;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            this.player = itemView.findViewById(R.id.player);
        }

    }

    /**
     * All three callbacks default to no-ops.
     */
    public interface VideoActionListener {

        default void onVideoTap() {}

        default void onProgress(long millisecond) {}

        default void onSeek(long millisecond) {}

    }

}
