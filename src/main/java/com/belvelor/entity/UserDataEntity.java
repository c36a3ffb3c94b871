/*
 * Mutable holder for the personal-centre figures and the session token. With no constructor
 * arguments, the counts start at 0, the flag at false and the token at null until the setters run.
 */
package com.belvelor.entity;

// 个人中心用户数据
public class UserDataEntity {
    private boolean isAuthentication;   // 是否已认证
    private String sessionToken;        // 用户凭证
    private long noteCount;             // 发布的笔记数量
    private long collectionCount;       // 被收藏的笔记数量
    private long viewCount;             // 被人浏览的次数

    public long getCollectionCount() {
        return collectionCount;
    }

    public long getNoteCount() {
        return noteCount;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getViewCount() {
        return viewCount;
    }

    public boolean isAuthentication() {
        return isAuthentication;
    }

    /**
     * The setter drops the is prefix that the field and the isAuthentication getter keep.
     */
    public void setAuthentication(boolean authentication) {
        isAuthentication = authentication;
    }

    public void setCollectionCount(long collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setNoteCount(long noteCount) {
        this.noteCount = noteCount;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }
}
