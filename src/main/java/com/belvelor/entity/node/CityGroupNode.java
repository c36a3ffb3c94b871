/*
 * Parent node in a city list that carries a group name and the child nodes shown under it.
 */
package com.belvelor.entity.node;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;

// 城市列表父节点
public class CityGroupNode extends BaseExpandNode {

    private String name;
    private List<BaseNode> childList;

    /**
     * Leaves name and childList null, so getChildNode returns null until setChildList is called.
     */
    public CityGroupNode() {}
    public CityGroupNode(String name, List<BaseNode> childList) {
        this.name = name;
        this.childList = childList;
    }

    public List<BaseNode> getChildList() {
        return childList;
    }

    /**
     * Returns the same list object as getChildList, so changes made through either are visible to
     * both.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return childList;
    }

    public String getName() {
        return name;
    }

    public void setChildList(List<BaseNode> childList) {
        this.childList = childList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
