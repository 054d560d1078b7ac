/*
 * Holds the state shared by nodes and leaves: the Gnqd entry, the parent link and the assigned
 * flag. Whether an entry counts as a leaf comes from its jdlx code, not from its class.
 */
package com.sellavex.yyrjzyaqgl.model.client;

import com.sellavex.common.util.CodeConstants;
import com.sellavex.yyrjzyaqgl.model.domain.Gnqd;

import java.io.Serializable;

public class GnqdTreeNode implements Serializable {

    protected GnqdNode parentNode;
    protected boolean isAssigned = false;
    protected Gnqd gnqd;

    public GnqdTreeNode() {
    }

    //父节点
    public GnqdNode getParentNode() {
        return parentNode;
    }

    public void setParentNode(GnqdNode aParentNode) {
        parentNode = aParentNode;
    }

    //叶子节点属性
    public boolean getIsAssigned() {
        return isAssigned;
    }

    public void setIsAssigned(boolean aIsAssigned) {
        isAssigned = aIsAssigned;
    }

    //功能节点
    public Gnqd getGnqd() {
        return gnqd;
    }

    public void setGnqd(Gnqd aGnqd) {
        gnqd = aGnqd;
    }


    //向上取第n层父节点，不足n层时返回null
    public GnqdNode getParentNode(int n) {

        GnqdNode parentNode = null;
        GnqdTreeNode node = this;

        // Example: n = 2 returns the grandparent. An n of 0 or less, or a climb past the root,
        // returns null.
        for (int i = 0; i < n; i++) {
            parentNode = node.getParentNode();
            node = parentNode;
            if (parentNode == null)
                break;
        }
        return parentNode;
    }

    public boolean isAssigned() {
        return isAssigned;
    }

    /**
     * Sets the same flag as setIsAssigned, but is protected. GnqdNode uses it for its upward
     * marking.
     */
    protected void setAssigned(boolean assigned) {
        isAssigned = assigned;
    }

    public boolean isLeaf() {
        return !gnqd.jdlx.equals(CodeConstants.JDLX_ZJJD);
    }
}
