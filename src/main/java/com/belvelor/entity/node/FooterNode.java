/*
 * Footer row for a comment's replies that holds the parent's ID, a reply count and an expanded
 * flag, and derives its title from the flag. The title is the collapse label when expanded,
 * otherwise the expand-more-replies label.
 */
package com.belvelor.entity.node;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

// 评论信息收缩/展开底部节点信息
public class FooterNode extends BaseNode {

    private long id;
    private int count;
    private String title;
    private boolean isExpanded;

    public FooterNode(long id, int count, boolean isExpanded) {
        this.id = id;
        this.count = count;
        this.isExpanded = isExpanded;
        this.title = isExpanded ? "收起" : "展开更多回复";
    }

    public int getCount() {
        return count;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Updates the flag and the title together; count stays as it was.
     */
    public void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
        this.setTitle(expanded ? "收起" : "展开更多回复");
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * A title set here stays until the next setExpanded call replaces it, even if it no longer
     * matches isExpanded.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
