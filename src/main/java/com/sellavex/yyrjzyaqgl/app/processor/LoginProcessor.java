/*
 * Serves login and permission lookups. It loads a user with their roles, checks a password against
 * the stored one, and turns permission rows from QxDAO and GnqdDAO into the structures callers
 * consume: an OR-joined filter string, a map from table to visible columns, and page-to-operation
 * Properties. getUserWrapper builds on getUserData and packs per-function run parameters and URL
 * pairs into a PermissionChecker. The filter lookups take yhid and jdid from the caller's session
 * data (data.userData), not from the payload.
 */
package com.sellavex.yyrjzyaqgl.app.processor;

import com.sellavex.common.app.processor.CommonProcessor;
import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.common.model.PermissionChecker;
import com.sellavex.common.model.UserData;
import com.sellavex.common.model.UserWrapper;
import com.sellavex.common.util.CodeConstants;
import com.sellavex.yyrjzyaqgl.app.dao.DAOFactory;
import com.sellavex.yyrjzyaqgl.app.dao.GnqdDAO;
import com.sellavex.yyrjzyaqgl.app.dao.QxDAO;
import com.sellavex.yyrjzyaqgl.app.dao.YhDAO;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.client.YYAQActionType;
import com.sellavex.yyrjzyaqgl.model.domain.Gnqd;
import com.sellavex.yyrjzyaqgl.model.domain.Js;
import com.sellavex.yyrjzyaqgl.model.domain.JsYmczqx;
import com.sellavex.yyrjzyaqgl.model.domain.Jszdglqx;
import com.sellavex.yyrjzyaqgl.model.domain.Yh;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

/**
 * 用户登录、认证及取得用户权限的处理器
 */
public class LoginProcessor extends CommonProcessor {

    public Object process() throws SellavexException {
        QxDAO qxDao = DAOFactory.getInstance().getQxDAO();
        switch (data.actionType) {
            case YYAQActionType.GET_USER_WRAPPER:
                return getUserWrapper((Yh) data.data);
            case YYAQActionType.GET_USERDATA:
                Yh yh = (Yh) data.data;
                return getUserData(DAOFactory.getInstance().getYhDAO().getYh(yh.yhid, yh.yhlx));
            case YYAQActionType.AUTHENTICATE_USER:
                // authenticate yields an int account state, boxed so that process can return it as
                // Object.
                return new Integer(authenticate((Yh) data.data));
            case YYAQActionType.GET_DATA_FILTER:
                ArrayList args = (ArrayList) data.data;
                // The first two strings of the payload list are passed to getYhSjgltj, and the
                // matching conditions are joined by getDataFilter.
                return getDataFilter(qxDao.getYhSjgltj(data.userData.yhid, data.userData.jdid,
                                                       (String) args.get(0), (String) args.get(1)));
            case YYAQActionType.GET_FIELD_FILTER_MAP:
                return getFieldFilterMap(qxDao, qxDao.getYhZdglqx(data.userData.yhid,
                                                                   data.userData.jdid));
            case YYAQActionType.GET_PAGE_FILTER_MAP:
                return getPageFilterMap(qxDao.getYhYmczqx(data.userData.yhid, data.userData.jdid));
            default:
                throw new YYAQException(YYAQException.MSG_ERROR);
        }
    }

    /**
     * 用户数据：角色列表、第一个角色、登录日期；用户不存在时为null
     */
    private UserData getUserData(Yh yh) throws YYAQException {
        // A missing user gives null rather than an exception, so both GET_USERDATA and
        // getUserWrapper report it as null.
        if (yh == null) {
            return null;
        }
        UserData userData = new UserData(yh);
        userData.jsList = DAOFactory.getInstance().getYhDAO().getYhJs(yh.yhid);
        // roleId stays unset for a user with no roles; otherwise the first role in getYhJs order
        // becomes the current role.
        if (!userData.jsList.isEmpty()) {
            userData.roleId = ((Js) userData.jsList.get(0)).jsid;
        }
        userData.loginTime = new Date(System.currentTimeMillis());
        return userData;
    }

    /**
     * 用户数据及其功能、URL权限和各功能的运行参数
     */
    private UserWrapper getUserWrapper(Yh aYh) throws YYAQException {
        UserData userData = getUserData(DAOFactory.getInstance().getYhDAO().getYh(aYh.yhid,
            aYh.yhlx));
        if (userData == null) {
            return null;
        }
        GnqdDAO gnqdDao = DAOFactory.getInstance().getGnqdDAO();
        ArrayList gnqds = gnqdDao.getYhGnqd(userData.yhid);
        HashMap functions = new HashMap();
        HashMap parameterMap = new HashMap();
        HashMap parameterStringMap = new HashMap();
        for (int i = 0; i < gnqds.size(); i++) {
            Gnqd gnqd = (Gnqd) gnqds.get(i);
            // functions is keyed by jdid as a String, while the two parameter maps below use
            // Integer keys, so a lookup must use the matching key type. A repeated jdid overwrites
            // the earlier entry.
            functions.put(String.valueOf(gnqd.jdid), gnqd);
            Properties parameter = new Properties();
            try {
                // yxcs is parsed in Properties format, so "a=1\nb=2" gives two entries. A null
                // yxcs leaves the Properties empty.
                if (gnqd.yxcs != null) {
                    parameter.load(new StringReader(gnqd.yxcs));
                }
            }
            catch (IOException ex) {
                // A load failure is only printed, and the function keeps whatever entries were
                // already loaded.
                ex.printStackTrace();
            }
            parameterMap.put(new Integer(gnqd.jdid), parameter);
            parameterStringMap.put(new Integer(gnqd.jdid), gnqd.yxcs);
        }
        HashMap urls = new HashMap();
        ArrayList urlRows = gnqdDao.getYhURL(userData.yhid);
        for (int i = 0; i < urlRows.size(); i++) {
            String[] row = (String[]) urlRows.get(i);
            // Each row is a pair: row[0] becomes the key and row[1] the value. A repeated key
            // keeps the last row's value.
            urls.put(row[0], row[1]);
        }
        PermissionChecker checker = new PermissionChecker();
        checker.setFunctions(functions);
        checker.setUrls(urls);
        checker.setParameterMap(parameterMap);
        checker.setParameterStringMap(parameterStringMap);
        UserWrapper wrapper = new UserWrapper();
        wrapper.setUserData(userData);
        wrapper.setPermissionChecker(checker);
        return wrapper;
    }

    /**
     * 校验密码及帐号状态
     */
    private int authenticate(Yh aYh) throws YYAQException {
        Yh yh = DAOFactory.getInstance().getYhDAO().getYh(aYh.yhid, aYh.yhlx);
        // An unknown user and a missing stored password both count as a mismatch, so each gives
        // ZHZT_INVALID.
        if (yh == null || yh.yhmm == null || !yh.yhmm.equals(aYh.yhmm)) {
            return CodeConstants.ZHZT_INVALID;
        }
        // With a matching password the stored account state is returned, so a locked account with
        // the right password reports its lock state.
        return yh.zhzt;
    }

    /**
     * 各条过滤条件加括号后以OR连接
     */
    private String getDataFilter(ArrayList conditions) {
        StringBuffer filter = new StringBuffer();
        for (int i = 0; i < conditions.size(); i++) {
            // For ["A=1", "B=2"] this builds "(A=1) OR (B=2)"; an empty list yields an empty
            // string.
            filter.append(i == 0 ? "(" : " OR (").append(conditions.get(i)).append(")");
        }
        return filter.toString();
    }

    /**
     * 表名到可见字段列表：正向选择列出可见字段，反向选择列出隐藏字段
     */
    private HashMap getFieldFilterMap(QxDAO dao, ArrayList rows) throws YYAQException {
        HashMap fieldMap = new HashMap();
        for (int i = 0; i < rows.size(); i++) {
            Jszdglqx qx = (Jszdglqx) rows.get(i);
            // Whitespace around commas is dropped, so "A , B" gives [A, B]. The list is copied
            // into an ArrayList because it may be stored in the map and grown later by addAll,
            // which the fixed-size Arrays.asList view would reject.
            ArrayList fields = new ArrayList(Arrays.asList(qx.zdgl.split("\\s*,\\s*")));
            // A reverse-selection row lists hidden columns, so the visible ones are all columns of
            // table bm minus those. With columns [A, B, C] and zdgl "B", this gives [A, C].
            if (CodeConstants.FIELD_FXXZDM.equals(qx.zdgllb)) {
                ArrayList hidden = fields;
                fields = dao.getColumns(qx.bm);
                fields.removeAll(hidden);
            }
            // Rows for the same table are unioned. Only columns not yet in the list are appended,
            // so a column visible under any row stays visible and is not repeated.
            ArrayList visible = (ArrayList) fieldMap.get(qx.bm);
            if (visible == null) {
                fieldMap.put(qx.bm, fields);
            }
            else {
                fields.removeAll(visible);
                visible.addAll(fields);
            }
        }
        return fieldMap;
    }

    /**
     * 页面到其可执行操作的对应
     */
    private HashMap getPageFilterMap(ArrayList rows) {
        HashMap pageMap = new HashMap();
        for (int i = 0; i < rows.size(); i++) {
            JsYmczqx qx = (JsYmczqx) rows.get(i);
            // Only granted operations are stored, each as "true"; operations absent from every row
            // are missing from the page's Properties.
            if (!pageMap.containsKey(qx.glymid)) {
                pageMap.put(qx.glymid, new Properties());
            }
            ((Properties) pageMap.get(qx.glymid)).setProperty(qx.ymczglid, "true");
        }
        return pageMap;
    }
}
