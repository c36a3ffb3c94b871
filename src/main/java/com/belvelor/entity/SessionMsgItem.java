/*
 * Holds one message of a session for a list that uses several row layouts. getItemType comes from
 * MultiItemEntity, which the adapter library's multi-type adapters use to pick a layout for each
 * row, so itemType must be set to a value the adapter maps before the item is shown. A photo can
 * be given as an address, a File or raw bytes. A talk has an address and a seconds text, and
 * isSend and isPhotoSend are set independently.
 */
package com.belvelor.entity;

import java.io.File;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/*会话消息项目*/
public class SessionMsgItem implements MultiItemEntity {
    private String avatarURL;   //头像网址
    private String content;     //内容
    private String date;        //日期
    private String name;        //名称
    private String photoURL;    //照片网址
    private File photoFile;     //照片文件
    /**
     * getPhotoArray returns this array itself, not a copy, so changes made through it show up in
     * the item.
     */
    private byte[] photoArray;  //照片数据
    private String talkURL;     //对话网址
    /**
     * Held as text, not as a number.
     */
    private String talkSeconds; //对话秒
    /**
     * Stays 0 until setItemType is called.
     */
    private int itemType;       //项目类型
    private int count;          //计数
    /**
     * The numeric time sits next to the text date, and the two are set independently.
     */
    private long time;          //时间
    private long sessionID;     //会话Id
    private boolean isPhotoSend;//是否照片发送
    private boolean isSend;     //是否发送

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

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public byte[] getPhotoArray() {
        return photoArray;
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public long getSessionID() {
        return sessionID;
    }

    public String getTalkSeconds() {
        return talkSeconds;
    }

    public String getTalkURL() {
        return talkURL;
    }

    public long getTime() {
        return time;
    }

    public boolean isPhotoSend() {
        return isPhotoSend;
    }

    public boolean isSend() {
        return isSend;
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

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoArray(byte[] photoArray) {
        this.photoArray = photoArray;
    }

    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    public void setPhotoSend(boolean photoSend) {
        isPhotoSend = photoSend;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public void setTalkSeconds(String talkSeconds) {
        this.talkSeconds = talkSeconds;
    }

    public void setTalkURL(String talkURL) {
        this.talkURL = talkURL;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
