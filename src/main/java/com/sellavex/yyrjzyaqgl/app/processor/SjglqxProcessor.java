/*
 * Reads and replaces one role's permission rows in a single table through QxDAO. The protected
 * fields table and rowClass select that table, and subclasses overwrite them in their constructors
 * to reuse the same dispatch for other permission tables. The payload is a list whose first
 * element is the role id.
 */
package com.sellavex.yyrjzyaqgl.app.processor;

import com.sellavex.common.app.processor.CommonProcessor;
import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.yyrjzyaqgl.app.dao.DAOFactory;
import com.sellavex.yyrjzyaqgl.app.dao.QxDAO;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.client.YYAQActionType;
import com.sellavex.yyrjzyaqgl.model.domain.Jssjglqx;

import java.util.ArrayList;

/**
 * 角色数据过滤权限的处理器；字段过滤和页面操作权限的处理器换用各自的表
 * 数据为[角色ID, 权限类型]，分配时还有[, 权限行列表]；权限类型不保存
 */
public class SjglqxProcessor extends CommonProcessor {
    /**
     * Subclasses overwrite this field and rowClass together so that the row class matches the
     * table being read.
     */
    protected String table = "JSSJGLQX";
    protected Class rowClass = Jssjglqx.class;

    public Object process() throws SellavexException {
        QxDAO dao = DAOFactory.getInstance().getQxDAO();
        ArrayList args = (ArrayList) data.data;
        String jsid = (String) args.get(0);
        switch (data.actionType) {
            case YYAQActionType.QUERY_ALL_ROLEDATAFILTER:
            case YYAQActionType.QUERY_ALL_ROLEFIELDFILTER:
            case YYAQActionType.QUERY_ALL_ROLEPAGEOPRFILTER:
                // All three query actions share this branch, so the instance's table decides what
                // is read, not the action type.
                return dao.getJsQx(table, rowClass, jsid);
            case YYAQActionType.ROLE_ASSIGN_ROLEDATAFILTER:
            case YYAQActionType.ROLE_UNASSIGN_ROLEDATAFILTER:
                // Assign and unassign both hand the row list at index 2 to assignJsQx. That
                // element must be present, or get(2) throws IndexOutOfBoundsException.
                dao.assignJsQx(table, jsid, (ArrayList) args.get(2));
                return null;
            default:
                throw new YYAQException(YYAQException.MSG_ERROR);
        }
    }
}
