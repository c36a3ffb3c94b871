/*
 * Plain holder for one session row, with its session id, user id, name, avatar address, content, a
 * count and two time values; it has only getters and setters.
 */
package com.belvelor.entity;

/*会话项目*/
public class SessionItem {
    private String avatarURL;   //头像网址
    private String content;     //内容
    /**
     * The text date sits next to the numeric time. Each is set separately, and nothing here keeps
     * the two in step.
     */
    private String date;        //日期
    private String name;        //名称
    /**
     * Stored as an int, while the ids and the time are long.
     */
    private int count;          //计数
    private long sessionID;     //会话Id
    private long time;          //时间
    private long userID;        //用户Id

    public String getAvatarURL() {
        return avatarURL;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public long getSessionID() {
        return sessionID;
    }

    public long getTime() {
        return time;
    }

    public long getUserID() {
        return userID;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }
}
