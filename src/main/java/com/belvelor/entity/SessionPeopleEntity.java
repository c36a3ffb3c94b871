/*
 * Holds both parties of a chat session plus the current user's own ID. getName and getAvatarURL
 * choose the sender's or receiver's data by comparing an ID with sendID alone. isSend, isReceive
 * and isSelf each test one stored ID. Every field has a setter, so lookups use whichever values
 * were set last.
 */
package com.belvelor.entity;

// 用户数据相关实体类
public class SessionPeopleEntity {

    private long selfID, sendID, receiveID;
    private String sendName, sendAvatarURL, receiveName, receiveAvatarURL;

    /**
     * Argument order is the self ID, then the sender's ID, name and avatar, then the receiver's;
     * swapping the two IDs still compiles, since both are long.
     */
    public SessionPeopleEntity(long selfID, long sendID, String sendName, String sendAvatarURL, long receiveID, String receiveName, String receiveAvatarURL) {
        this.selfID = selfID;
        this.sendID = sendID;
        this.sendName = sendName;
        this.sendAvatarURL = sendAvatarURL;
        this.receiveID = receiveID;
        this.receiveName = receiveName;
        this.receiveAvatarURL = receiveAvatarURL;
    }

    /**
     * Any ID other than sendID gets the receiver's value, even one matching neither side: with
     * sendID 7 and receiveID 9, an ID of 42 returns receiveAvatarURL. If sendID equals receiveID,
     * the sender's value wins.
     */
    public String getAvatarURL(long id) {
        if (id == sendID) {
            return sendAvatarURL;
        } else {
            return receiveAvatarURL;
        }
    }

    /**
     * Follows the same rule as getAvatarURL, so an unmatched ID yields receiveName.
     */
    public String getName(long id) {
        if (id == sendID) {
            return sendName;
        } else {
            return receiveName;
        }
    }

    public String getReceiveAvatarURL() {
        return receiveAvatarURL;
    }

    public long getReceiveID() {
        return receiveID;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public long getSelfID() {
        return selfID;
    }

    public String getSendAvatarURL() {
        return sendAvatarURL;
    }

    public long getSendID() {
        return sendID;
    }

    public String getSendName() {
        return sendName;
    }

    public boolean isReceive(long id) {
        return id == receiveID;
    }

    public boolean isSelf(long id) {
        return id == selfID;
    }

    public boolean isSend(long id) {
        return id == sendID;
    }

    public void setReceiveAvatarURL(String receiveAvatarURL) {
        this.receiveAvatarURL = receiveAvatarURL;
    }

    public void setReceiveID(long receiveID) {
        this.receiveID = receiveID;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setSelfID(long selfID) {
        this.selfID = selfID;
    }

    public void setSendAvatarURL(String sendAvatarURL) {
        this.sendAvatarURL = sendAvatarURL;
    }

    public void setSendID(long sendID) {
        this.sendID = sendID;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }
}
