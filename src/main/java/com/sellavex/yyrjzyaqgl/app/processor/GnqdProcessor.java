/*
 * Serves function-tree requests. It builds the tree from every GNQD row, marking the functions a
 * role or user has, and moves or swaps subtrees by rewriting business-code prefixes. Moves and
 * swaps are first checked against a freshly built tree, then done through GnqdDAO, and then
 * answered with a rebuilt tree showing the new codes. A node lies inside another when its code
 * starts with the other's code.
 */
package com.sellavex.yyrjzyaqgl.app.processor;

import com.sellavex.common.app.processor.CommonProcessor;
import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.yyrjzyaqgl.app.dao.DAOFactory;
import com.sellavex.yyrjzyaqgl.app.dao.GnqdDAO;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.client.GnqdNode;
import com.sellavex.yyrjzyaqgl.model.client.GnqdTree;
import com.sellavex.yyrjzyaqgl.model.client.GnqdTreeNode;
import com.sellavex.yyrjzyaqgl.model.client.YYAQActionType;

import java.util.ArrayList;

/**
 * 功能树的处理器
 */
public class GnqdProcessor extends CommonProcessor {

    public Object process() throws SellavexException {
        GnqdDAO dao = DAOFactory.getInstance().getGnqdDAO();
        switch (data.actionType) {
            case YYAQActionType.GET_GNQDTREE:
                return getTree(null);
            case YYAQActionType.GET_ROLE_GNQDTREE:
                // data.data holds the role id.
                return getTree(dao.getJsGnqd((String) data.data));
            case YYAQActionType.GET_USER_GNQDTREE:
                // Takes the user from userData, not data.data.
                return getTree(dao.getYhGnqd(data.userData.yhid));
            case YYAQActionType.MOVE_RESOURCE:
                // data.data holds two business codes: the node to move, then the target parent.
                ArrayList ywdms = (ArrayList) data.data;
                String ywdm1 = (String) ywdms.get(0);
                String ywdm2 = (String) ywdms.get(1);
                GnqdNode root = getTree(null).getRootNode();
                GnqdTreeNode target = find(root, ywdm2);
                // The target must be an intermediate node (GnqdNode) outside the moved subtree,
                // and a target that isn't found is refused as well. Example: moving 01 under 0102
                // is refused because 0102 starts with 01.
                if (!(target instanceof GnqdNode) || ywdm2.startsWith(ywdm1)) {
                    throw new YYAQException("功能节点只能移到其他的中间节点下！");
                }
                // This code becomes the new prefix for the moved node and everything under it.
                String ywdm = ((GnqdNode) target).generateDefaultYwdm();
                if (ywdm == null) {
                    throw new YYAQException("目标节点下已没有可分配的业务代码！");
                }
                // Renames every code starting with ywdm1, which covers the node and all its
                // descendants.
                dao.moveGnqd(ywdm1, ywdm);
                return getTree(null);
            case YYAQActionType.EXCHANGE_RESOURCE:
                ywdms = (ArrayList) data.data;
                ywdm1 = (String) ywdms.get(0);
                ywdm2 = (String) ywdms.get(1);
                root = getTree(null).getRootNode();
                // Both nodes must exist and neither may contain the other, otherwise the two
                // renamed ranges would overlap. Example: 01 and 0102 are refused, while 01 and 02
                // are allowed.
                if (find(root, ywdm1) == null || find(root, ywdm2) == null || ywdm1.startsWith(ywdm2)
                    || ywdm2.startsWith(ywdm1)) {
                    throw new YYAQException("只能交换树中互不包含的两个功能节点！");
                }
                dao.swapGnqd(ywdm1, ywdm2);
                return getTree(null);
            case YYAQActionType.GET_ASSIGNED_ROLES:
                // Here data.data is an Integer function id.
                return DAOFactory.getInstance().getJsDAO().getGnJs(((Integer) data.data).intValue());
            default:
                throw new YYAQException(YYAQException.MSG_ERROR);
        }
    }

    /**
     * 树中业务代码为ywdm的节点，根节点也可找到
     */
    private static GnqdTreeNode find(GnqdNode root, String ywdm) {
        // Compares the root directly before searching below it.
        return ywdm.equals(root.getGnqd().ywdm) ? root : root.getGnqdTreeNodeByYwdm(ywdm);
    }

    /**
     * 全部功能组成的树，assigned中的功能标为已分配
     */
    private GnqdTree getTree(ArrayList assigned) throws YYAQException {
        // Reads every function, with no node-type filter, as the base of the tree.
        return GnqdTree.createGnqdTree(DAOFactory.getInstance().getResourceDAO().getAllResource(null),
                                       assigned);
    }
}
