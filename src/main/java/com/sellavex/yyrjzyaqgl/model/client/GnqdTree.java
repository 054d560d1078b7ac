/*
 * Builds a menu tree from a flat list of Gnqd entries and searches it by jdid. createGnqdTree
 * reads the list in tree order, takes the first entry as the root, and uses each entry's ywdm
 * length as its depth. For each entry it climbs from the last inner node to the right parent, then
 * attaches either an inner node, which becomes the new parent, or a leaf. A leaf is flagged
 * assigned when its jdid appears in the assigned list. find searches depth first from the root.
 */
package com.sellavex.yyrjzyaqgl.model.client;

import com.sellavex.common.util.CodeConstants;
import com.sellavex.yyrjzyaqgl.model.domain.Gnqd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class GnqdTree implements Serializable {

    private GnqdNode rootNode;

    public GnqdTree() {

    }

    private GnqdTree(GnqdNode rootNode) {
        this.rootNode = rootNode;
    }

    public GnqdNode getRootNode() {
        return rootNode;
    }

    public void setRootNode(GnqdNode aRootNode) {
        rootNode = aRootNode;
    }

    /**
     * 根据所给的gnqds里面已经有用户已分配的功能菜单项,创建JSPTree结构的GnqdTree
     *
     * @param gnqds:按照树的结构装入的树节点数据 assignedLeaves:用户已分配的功能菜单项
     * @return 如果gnqds唯一的节点正确,把gnqds里面已有的功能菜单项设为isAssigned
     */
    public static GnqdTree createGnqdTree(ArrayList gnqds, ArrayList assignedLeaves) {
        //暂时不考虑排序问题, 建立一级功能菜单项
        Gnqd root = (Gnqd) gnqds.get(0);

        // gnqds must not be empty, since get(0) throws on an empty list. The root starts
        // unassigned and becomes assigned only when an assigned child is added beneath it.
        GnqdNode rootNode = new GnqdNode(root);

        GnqdTree nodeTree = new GnqdTree(rootNode);

        GnqdNode parentNode = rootNode;

        int size = gnqds.size();
        for (int i = 1; i < size; i++) {

            Gnqd gn = (Gnqd) gnqds.get(i);

            //先找到this的父节点
            int level = gn.ywdm.length();
            int parentlevel = parentNode.getGnqd().ywdm.length();
            // An entry no deeper than the current parent climbs parentlevel - level + 1 links, to
            // the node one level above the entry. Example: with parent ABC (length 3) and entry AD
            // (length 2), it climbs 2 links, to A. A deeper entry stays under the current parent.
            if (level <= parentlevel) {
                parentNode = parentNode.getParentNode(parentlevel - level + 1);
            }

            if (gn.jdlx.equals(CodeConstants.JDLX_ZJJD)) {
                //如果是单位节点
                GnqdNode newNode = new GnqdNode(gn);
                parentNode.addChildNode(newNode);
                // Only entries whose jdlx equals JDLX_ZJJD become the parent, so entries after a
                // leaf at the same depth attach beside it.
                parentNode = newNode;
            } else {
                //如果是功能节点
                boolean isAssigned = false;
                if (assignedLeaves != null) {
                    Gnqd testgn;
                    for (int j = 0; j < assignedLeaves.size(); j++) {
                        testgn = (Gnqd) assignedLeaves.get(j);
                        // jdid values are compared with ==, and the first match ends the scan.
                        if (testgn.jdid == gn.jdid) {
                            isAssigned = true;
                            break;
                        }
                    }
                }

                GnqdLeaf newLeaf = new GnqdLeaf(gn, isAssigned);
                parentNode.addChildLeaf(newLeaf);
            }
        }

        return nodeTree;
    }


    /**
     * Builds the same tree with every leaf unassigned.
     */
    public static GnqdTree createGnqdTree(ArrayList gnqds) {
        return createGnqdTree(gnqds, null);
    }

    /**
     * 找到指定Jdid的节点
     *
     * @param jdid 节点序列号
     * @return 如果没有找到，则返回null
     */
    public GnqdTreeNode find(int jdid) {
        return find(jdid, this.rootNode);
    }

    /**
     * 在指定的节点下面找到指定的节点
     *
     * @param jdid 节点序列号
     * @param node 子根节点
     * @return 如果没有找到，则返回null，如果找到，给返回此节点
     */
    public GnqdTreeNode find(int jdid, GnqdTreeNode node) {
        if (node == null) {
            return null;
        }

        if (node.getGnqd().getJdid() == jdid) {
            return node;
        }


        // A node's leaves are searched before its child nodes, and the first match is returned. A
        // leaf only checks itself.
        if (node instanceof GnqdNode) {
            ArrayList leafChildren = ((GnqdNode) node).getChildLeaves();

            if (null != leafChildren) {
                for (Iterator iterator = leafChildren.iterator(); iterator.hasNext(); ) {
                    GnqdTreeNode result = find(jdid, (GnqdTreeNode) iterator.next());
                    if (result != null) {
                        return result;
                    }
                }
            }

            ArrayList nodeChildren = ((GnqdNode) node).getChildNodes();
            if (null != nodeChildren) {
                for (Iterator iterator = nodeChildren.iterator(); iterator.hasNext(); ) {
                    GnqdTreeNode result = find(jdid, (GnqdTreeNode) iterator.next());
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }
}
