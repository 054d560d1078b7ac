/*
 * Dispatches role-related requests by action type to DAO queries and returns their results. The
 * payload in data.data has a different type for each action: a Yh, a String id, a list, or a
 * RoleURL. Some branches use the user and function-list DAOs rather than the JsDAO fetched first.
 * Unknown actions raise YYAQException with MSG_ERROR.
 */
package com.sellavex.yyrjzyaqgl.app.processor;

import com.sellavex.common.app.processor.CommonProcessor;
import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.yyrjzyaqgl.app.dao.DAOFactory;
import com.sellavex.yyrjzyaqgl.app.dao.JsDAO;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.client.YYAQActionType;
import com.sellavex.yyrjzyaqgl.model.domain.RoleURL;
import com.sellavex.yyrjzyaqgl.model.domain.Yh;

import java.util.ArrayList;

/**
 * 角色的处理器
 */
public class JsProcessor extends CommonProcessor {

    public Object process() throws SellavexException {
        JsDAO dao = DAOFactory.getInstance().getJsDAO();
        switch (data.actionType) {
            case YYAQActionType.GET_ASSIGNED_USERS:
            case YYAQActionType.GET_UNASSIGN_USERS:
                Yh yh = (Yh) data.data;
                // The flag is true only for GET_ASSIGNED_USERS, so both cases share one query and
                // it alone picks assigned or unassigned users.
                return DAOFactory.getInstance().getYhDAO().getJsYh(yh.jsid, yh.yhlx,
                    data.actionType == YYAQActionType.GET_ASSIGNED_USERS);
            case YYAQActionType.GET_ASSIGNED_ROLES:
                return DAOFactory.getInstance().getYhDAO().getYhJs((String) data.data);
            case YYAQActionType.GET_USER_UNASSIGN_ROLES:
                return dao.getJsNotIn((ArrayList) data.data);
            case YYAQActionType.GET_ROLE_GNQDS:
                return DAOFactory.getInstance().getGnqdDAO().getJsGnqd((String) data.data);
            case YYAQActionType.GET_REST_ROLE_URLS:
                RoleURL roleURL = (RoleURL) data.data;
                // The payload carries both the role id and the jdId that the query needs.
                return dao.getRestRoleURLs(roleURL.roleId, roleURL.jdId);
            default:
                throw new YYAQException(YYAQException.MSG_ERROR);
        }
    }
}
