/*
 * Top-level comment node in a comment tree that owns its reply list and, when replies exist, a
 * FooterNode returned through the footer hook. The constructor builds the footer once from the
 * list passed in. Afterwards, setChild keeps the footer's expanded state and title in step with
 * the isChild flag.
 */
package com.belvelor.entity.node;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;

// 评论信息父节点信息
public class GroupNode extends BaseExpandNode implements NodeFooterImp {

    private long id;
    private String avatar, name, content, time;
    private long likeCount;
    private boolean isLike, isChild;
    private List<BaseNode> childList;
    private FooterNode node;

    public GroupNode(long id, String avatar, String name, String content, String time, long likeCount, boolean isLike, List<BaseNode> childList) {
        // Starts the node collapsed before any field is set.
        setExpanded(false);
        this.id = id;
        this.avatar = avatar;
        this.name = name;
        this.content = content;
        this.time = time;
        this.likeCount = likeCount;
        this.isLike = isLike;
        this.childList = childList;
        // isChild and the footer both need a non-null, non-empty list. Three replies give isChild
        // true and a footer with count 3; null or an empty list gives false and no footer.
        this.isChild = childList != null && childList.size() > 0;
        // The footer reuses this comment's id and records the list size at construction; adding or
        // removing replies later does not update its count.
        this.node = childList != null && !childList.isEmpty() ? new FooterNode(id, childList.size(), false) : null;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childList;
    }

    public String getContent() {
        return content;
    }

    @Override
    public BaseNode getFooterNode() {
        return node;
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

    public String getTime() {
        return time;
    }

    public boolean isChild() {
        return isChild;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Also moves the footer, when there is one, into the same expanded or collapsed state, so its
     * title changes too.
     */
    public void setChild(boolean child) {
        isChild = child;
        if (node != null) node.setExpanded(child);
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
}
