/*
 * Leaf row for a reply under a comment, holding the author's avatar and name, the text, a time
 * string and like data. Unlike GroupNode, it carries no ID field.
 */
package com.belvelor.entity.node;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;

// 评论信息子节点信息
public class ChildNode extends BaseExpandNode {

    private String avatar, name, content, time;
    private long likeCount;
    private boolean isLike;

    /**
     * The time is kept as the string passed in; no parsing or formatting happens here.
     */
    public ChildNode(String avatar, String name, String content, String time, long likeCount, boolean isLike) {
        this.avatar = avatar;
        this.name = name;
        this.content = content;
        this.time = time;
        this.likeCount = likeCount;
        this.isLike = isLike;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returning null gives the node no children, so although it extends BaseExpandNode it has
     * nothing to expand.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
