/*
 * Plain holder for one note: author name and avatar, text, images or video with their preview
 * addresses, labels, location and date, counters, and the like, concern and collection flags. It
 * has no logic; every field is read and written through its own getter and setter. The nested
 * Label class holds one tag's id and title.
 */
package com.belvelor.entity;

import java.util.List;

/*笔记项目*/
public class NoteItem {
    /**
     * Stored and returned by reference. labelCount is a separate field and is not updated when
     * this list changes.
     */
    private List<Label> labelList;   //标签列表
    /**
     * As with labelList, imageCount is kept separately and setImageList does not touch it.
     */
    private List<String> imageList;  //图片列表
    private String previewURL;       //预览网址
    private String videoURL;         //视频网址
    private String videoPreviewURL;  //视频预览网址
    private String imagePreviewURL;  //图片预览网址
    private String avatarURL;        //头像网址
    private String content;          //内容
    private String location;         //定位
    private String date;             //日期
    private String name;             //名称
    private String nameHex;          //名称十六进制
    /**
     * Stored as an int, unlike the counters below, which are long.
     */
    private int imageHeight;         //图像高度
    private int imageCount;          //图片计数
    private int labelCount;          //标签计数
    /**
     * The setters store any value they are given, including negative ones, without checks.
     */
    private long commentCount;       //评论计数
    private long collectionCount;    //收集计数
    private long likeCount;          //喜欢计数
    private long browseCount;        //浏览计数
    private long noteID;             //笔记Id
    private long userID;             //用户Id
    private long popularity;         //热度
    /**
     * All three flags start false and change only through their setters.
     */
    private boolean isLike;          //是否喜欢
    private boolean isConcern;       //是否关注
    private boolean isCollection;    //是否收藏

    public String getAvatarURL() {
        return avatarURL;
    }

    public long getBrowseCount() {
        return browseCount;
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

    public String getDate() {
        return date;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * Returns the stored list itself, so callers that edit it change this note.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public String getImagePreviewURL() {
        return imagePreviewURL;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public List<Label> getLabelList() {
        return labelList;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getNameHex() {
        return nameHex;
    }

    public long getNoteID() {
        return noteID;
    }

    public long getPopularity() {
        return popularity;
    }

    public String getPreviewURL() {
        return previewURL;
    }

    public long getUserID() {
        return userID;
    }

    public String getVideoPreviewURL() {
        return videoPreviewURL;
    }

    public String getVideoURL() {
        return videoURL;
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

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public void setBrowseCount(long browseCount) {
        this.browseCount = browseCount;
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

    public void setConcern(boolean concern) {
        isConcern = concern;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setImagePreviewURL(String imagePreviewURL) {
        this.imagePreviewURL = imagePreviewURL;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public void setLabelList(List<Label> labelList) {
        this.labelList = labelList;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameHex(String nameHex) {
        this.nameHex = nameHex;
    }

    public void setNoteID(long noteID) {
        this.noteID = noteID;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public void setPreviewURL(String previewURL) {
        this.previewURL = previewURL;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setVideoPreviewURL(String videoPreviewURL) {
        this.videoPreviewURL = videoPreviewURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    /**
     * Has no no-argument constructor, so a Label can only be built with both id and title given.
     */
    public static class Label {
        private long id;        //标签Id
        private String title;   //标题

        public Label(long id, String title) {
            this.id = id;
            this.title = title;
        }

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
