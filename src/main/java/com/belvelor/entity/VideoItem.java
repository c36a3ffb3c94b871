/*
 * Holds one video feed entry: the clip reference, its author, the text, three counters, and the
 * viewer's like, collection and follow flags. A VideoPlayer is attached after construction.
 * Counters and flags are independent fields, so setLike and setCollection leave likeCount and
 * collectionCount as they were, and callers must adjust both.
 */
package com.belvelor.entity;

import com.belvelor.widget.VideoPlayer;

public class VideoItem {
    private long id;                    // 视频ID
    /**
     * The author's user ID, separate from id, which identifies the video itself.
     */
    private long userID;                // 用户ID
    private String video;
    private String avatar, name;        // 用户的名字与头像
    private String content;             // 内容
    private long likeCount;             // 点赞
    private long collectionCount;       // 收藏
    private long commentCount;          // 评论
    private boolean isConcern;          // 是否已关注
    private boolean isLike;             // 是否已点赞
    private boolean isCollection;       // 是否已收藏
    /**
     * Not set by the constructor, so getPlayer returns null until setPlayer is called.
     */
    private VideoPlayer player;

    /**
     * The three long counters come in the order like, collection, comment, then the flags in the
     * order follow, like, collection. Neighbouring arguments share a type, so a swap compiles
     * silently.
     */
    public VideoItem(long id, long userID, String video, String avatar, String name, String content, long likeCount, long collectionCount, long commentCount, boolean isConcern, boolean isLike, boolean isCollection) {
        this.id = id;
        this.userID = userID;
        this.video = video;
        this.avatar = avatar;
        this.name = name;
        this.content = content;
        this.likeCount = likeCount;
        this.collectionCount = collectionCount;
        this.commentCount = commentCount;
        this.isConcern = isConcern;
        this.isLike = isLike;
        this.isCollection = isCollection;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCollectionCount() {
        return collectionCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public String getName() {
        return name;
    }

    public VideoPlayer getPlayer() {
        return player;
    }

    public long getUserID() {
        return userID;
    }

    public String getVideo() {
        return video;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public boolean isConcern() {
        return isConcern;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public void setCollectionCount(long collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Only this entry's flag changes; other VideoItem objects with the same userID keep their own
     * isConcern value.
     */
    public void setConcern(boolean concern) {
        isConcern = concern;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    /**
     * Any long is accepted, including negative values; no check ties it to isLike.
     */
    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayer(VideoPlayer player) {
        this.player = player;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setVideo(String video) {
        this.video = video;
    }

}
