/*
 * Inner nodes of a function-menu tree. Each node keeps separate lists of child nodes and child
 * leaves, links every added child back to itself, and pushes an assigned flag from a new child up
 * through its unassigned ancestors. Children are looked up by ywdm, with codes treated as one
 * character longer per level. generateDefaultYwdm proposes the next free child code, and
 * getGnqdTreeNodeByYwdm walks down the tree level by level.
 */
package com.sellavex.yyrjzyaqgl.model.client;

import com.sellavex.yyrjzyaqgl.model.domain.Gnqd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GnqdNode extends GnqdTreeNode implements Serializable {

    /**
     * Both lists start null and are created on the first add. The getters may return null, and the
     * lookup and remove methods treat null as empty.
     */
    protected ArrayList childNodes;
    protected ArrayList childLeaves;//子叶子节点

    public GnqdNode(Gnqd gnqd, boolean isAssigned) {
        this.gnqd = gnqd;
        this.isAssigned = isAssigned;
    }

    public GnqdNode(Gnqd gnqd) {
        this(gnqd, false);
    }

    //子节点
    public ArrayList getChildNodes() {
        return childNodes;
    }

    public void setChildNodes(ArrayList aChildNodes) {
        childNodes = aChildNodes;
    }

    //叶子节点
    public ArrayList getChildLeaves() {
        return childLeaves;
    }

    public void setChildLeaves(ArrayList aChildLeaves) {
        childLeaves = aChildLeaves;
    }

    //根据菜单项业务代码取某一树节点
    public GnqdNode getChildNode(String ywdm) {
        if (childNodes != null) {
            int size = childNodes.size();
            for (int i = 0; i < size; i++) {
                GnqdNode cNode = (GnqdNode) childNodes.get(i);
                if (cNode.getGnqd().ywdm.equals(ywdm)) {
                    return cNode;
                }
            }
        }
        return null;
    }


    //添加子节点，已存在则不重复添加
    public void addChildNode(GnqdNode newNode) {
        if (childNodes == null) {
            childNodes = new ArrayList();
        }
        // contains relies on equals, which neither this class nor GnqdTreeNode overrides, so only
        // the same instance is skipped. A different node with an equal ywdm is still added.
        if (!childNodes.contains(newNode)) {
            childNodes.add(newNode);
            newNode.setParentNode(this);

            //如果新加入节点是已分配的则其以上的节点都会是已分配的
            GnqdNode parentNode = this;
            if (newNode.isAssigned()) {
                // Starting at this node, each unassigned ancestor is marked in turn. The walk
                // stops at the first one already assigned, because its ancestors were marked when
                // it was. Example: an assigned child under unassigned B, whose parent A is
                // assigned, marks only B.
                while (parentNode != null && !parentNode.isAssigned()) {
                    parentNode.setAssigned(true);
                    parentNode = parentNode.getParentNode();
                }
            }
        }
    }

    //去除子节点中符合指定项业务代码的节点,若无返回false
    public boolean removeChildNode(String ywdm) {
        if (childNodes != null) {
            int size = childNodes.size();
            for (int i = 0; i < size; i++) {
                GnqdNode cNode = (GnqdNode) childNodes.get(i);
                if (cNode.getGnqd().getYwdm().equals(ywdm)) {
                    // The child leaves the list and loses its parent link. The loop returns on the
                    // first match.
                    childNodes.remove(i);
                    cNode.setParentNode(null);
                    // Assigned flags set on ancestors when this child was added stay as they were.
                    return true;
                }
            }
        }
        return false;
    }

    //去除所有子节点
    public boolean removeChildNodes() {
        // Cleared children keep their parent links, unlike in removeChildNode, and true comes back
        // even when the list was null.
        if (childNodes != null) {
            childNodes.clear();
        }
        return true;
    }


    //根据菜单项业务代码取某一叶子节点
    public GnqdLeaf getChildLeaf(String ywdm) {
        if (childLeaves != null) {
            int size = childLeaves.size();
            for (int i = 0; i < size; i++) {
                GnqdLeaf cLeaf = (GnqdLeaf) childLeaves.get(i);
                if (cLeaf.getGnqd().getYwdm().equals(ywdm)) {
                    return cLeaf;
                }
            }
        }
        return null;
    }

    //往当前单位节点加功能节点
    public void addChildLeaf(GnqdLeaf newLeaf) {
        if (childLeaves == null) {
            childLeaves = new ArrayList();
        }
        if (!childLeaves.contains(newLeaf)) {
            childLeaves.add(newLeaf);
            newLeaf.setParentNode(this);

            //如果新加入叶子节点是已分配的则其以上的节点都会是已分配的
            GnqdNode parentNode = this;
            if (newLeaf.isAssigned()) {
                while (parentNode != null && !parentNode.isAssigned()) {
                    parentNode.setAssigned(true);
                    parentNode = parentNode.getParentNode();
                }
            }
        }
    }

    //去除node的某一功能节点
    public boolean removeChildLeaf(String ywdm) {
        if (childLeaves == null) {
            return false;
        }
        int size = childLeaves.size();
        for (int i = 0; i < size; i++) {
            GnqdLeaf cLeaf = (GnqdLeaf) childLeaves.get(i);
            if (cLeaf.getGnqd().getYwdm().equals(ywdm)) {
                // The leaf leaves childLeaves and loses its parent link.
                childLeaves.remove(i);
                cLeaf.setParentNode(null);
                return true;
            }
        }
        return false;
    }

    //去除所有子叶子节点
    public boolean removeChildLeaves() {
        if (childLeaves != null) {
            childLeaves.clear();
        }
        return true;
    }


    /**
     * 生成缺省可分配的菜单项业务代码
     * 一级填位的情况
     * 依次从"A" - "Z"，找到一个非菜单项业务代码的最后一位的字符,要求自动填位一次填完
     *
     * @return String 缺省维一可分配的菜单项业务代码
     */
    public String generateDefaultYwdm() {
        //记录26个字母
        int[] chs = new int[26];

        //处理Node
        List childNodes = getChildNodes();
        // Each child's last ywdm character marks a slot in chs, from 'A' at index 0 to 'Z' at 25.
        // A last character outside that range indexes outside the array, and the access throws.
        if (childNodes != null) {
            for (int i = 0; i < childNodes.size(); i++) {

                GnqdNode childNode = (GnqdNode) childNodes.get(i);
                String ywdm = childNode.getGnqd().ywdm;
                char c = ywdm.charAt(ywdm.length() - 1);
                chs[c - 'A'] = 1;

            }
        }

        //处理Leaf
        List childLeaves = getChildLeaves();
        if (childLeaves != null) {
            for (int i = 0; i < childLeaves.size(); i++) {
                GnqdLeaf childLeaf = (GnqdLeaf) childLeaves.get(i);
                String ywdm = childLeaf.getGnqd().ywdm;
                char c = ywdm.charAt(ywdm.length() - 1);
                chs[c - 'A'] = 1;
            }
        }

        //查找可用菜单项业务代码
        for (int i = 0; i < 26; i++) {
            // Example: this node's code is A, its children are AA and AB, and its leaf is AD.
            // Slots 0, 1 and 3 are taken, the first free slot is 2, and the result is AC. Null
            // comes back when all 26 letters are used.
            if (chs[i] == 0) {
                char newChar = (char) ('A' + i);
                return gnqd.ywdm + newChar;
            }
        }
        return null;
    }


    public GnqdTreeNode getGnqdTreeNodeByYwdm(String ywdm) {
        //从当前节点开始查找ywdm指定了属性的子孙节点

        String theYwdm = gnqd.ywdm;

        // This only checks that this node's code appears somewhere in ywdm, not that it is a
        // prefix. A target that lacks it gives null at once.
        if (ywdm.indexOf(theYwdm) == -1) {
            return null;
        }

        int aLen = theYwdm.length();
        int len = ywdm.length();

        //逐级向下查找
        GnqdNode parentNode = this;
        // Each intermediate prefix is one character longer than the last. Example: from A toward
        // ABCD, it looks up child AB, then ABC under AB. A missing intermediate node gives null.
        for (int i = aLen + 1; i < len; i++) {

            parentNode = parentNode.getChildNode(ywdm.substring(0, i));

            if (parentNode == null) {
                return null;
            }
        }

        // The target may be a node or a leaf, so child nodes are searched first and child leaves
        // second.
        GnqdNode node = parentNode.getChildNode(ywdm);

        if (node != null) {
            return node;
        } else {
            return parentNode.getChildLeaf(ywdm);
        }

    }


}
