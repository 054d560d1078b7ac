/*
 * Serves code-table requests by action type. Each case calls a CodeDAO method and, for some,
 * reshapes the rows into a map or a list before returning. The payload in data.data is cast per
 * action: a String code or an ArrayList of ids. Unknown action types throw the generic
 * YYAQException.
 */
package com.sellavex.yyrjzyaqgl.app.processor;

import com.sellavex.common.app.processor.CommonProcessor;
import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.common.model.ActionType;
import com.sellavex.common.util.CodeConstants;
import com.sellavex.yyrjzyaqgl.app.dao.CodeDAO;
import com.sellavex.yyrjzyaqgl.app.dao.DAOFactory;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.client.YYAQActionType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 代码表的处理器
 */
public class CodeProcessor extends CommonProcessor {

    public Object process() throws SellavexException {
        // Gets a new DAO on each call from the factory.
        CodeDAO dao = DAOFactory.getInstance().getCodeDAO();
        switch (data.actionType) {
            case ActionType.LOADCODES:
            case ActionType.LOADCODESMAP:
                // Both actions share one query, and the flag chooses the shape that loadCodes
                // builds.
                return loadCodes(dao.getAllCodes(), data.actionType == ActionType.LOADCODESMAP);
            case YYAQActionType.GET_USER_JB:
                return dao.getJbList();
            case YYAQActionType.GET_ZHZT_MAP:
                // The null parent means every account status code is read.
                ArrayList zhzts = dao.getCodes(CodeConstants.DMB_ZHZT, null);
                HashMap zhztMap = new HashMap();
                for (int i = 0; i < zhzts.size(); i++) {
                    String[] zhzt = (String[]) zhzts.get(i);
                    // Keys are Integers parsed from DM, so every status code must be numeric or
                    // valueOf throws NumberFormatException. A duplicate DM keeps the later name.
                    // Example: row {"1", "X"} maps Integer 1 to "X".
                    zhztMap.put(Integer.valueOf(zhzt[0]), zhzt[1]);
                }
                return zhztMap;
            case YYAQActionType.GET_RULE_ORGAN:
                // data.data is the parent organ code. null returns every organ.
                ArrayList organs = dao.getCodes(CodeConstants.DMB_SWJGZZJG, (String) data.data);
                ArrayList dms = new ArrayList();
                for (int i = 0; i < organs.size(); i++) {
                    // Keeps only DM.
                    dms.add(((String[]) organs.get(i))[0]);
                }
                return dms;
            case YYAQActionType.GET_PZDMZH_BY_SSDWDM:
                return dao.getPzDmZh((String) data.data);
            case YYAQActionType.WW_QUERY_QXWWPZ:
                return dao.getKzxGnqd((ArrayList) data.data);
            default:
                throw new YYAQException(YYAQException.MSG_ERROR);
        }
    }

    /**
     * 代码表名称到代码的对应：列表时每项为{DM, MC}，否则为DM到MC的HashMap
     */
    private HashMap loadCodes(ArrayList rows, boolean asMap) {
        // Rows arrive sorted by table name and then code, so each inner list keeps code order.
        HashMap codes = new HashMap();
        for (int i = 0; i < rows.size(); i++) {
            String[] row = (String[]) rows.get(i);
            // Example: rows {T, 01, A} and {T, 02, B} give T → [{01, A}, {02, B}] as a list, or T
            // → {01=A, 02=B} as a map.
            if (!codes.containsKey(row[0])) {
                codes.put(row[0], asMap ? new HashMap() : new ArrayList());
            }
            if (asMap) {
                ((HashMap) codes.get(row[0])).put(row[1], row[2]);
            }
            else {
                ((ArrayList) codes.get(row[0])).add(new String[] {row[1], row[2]});
            }
        }
        return codes;
    }
}
