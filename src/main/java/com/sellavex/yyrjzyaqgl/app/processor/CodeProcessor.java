package com.sellavex.yyrjzyaqgl.app.processor;

import com.sellavex.common.app.processor.CommonProcessor;
import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.common.model.ActionType;
import com.sellavex.yyrjzyaqgl.app.dao.CodeDAO;
import com.sellavex.yyrjzyaqgl.app.dao.DAOFactory;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 代码表的处理器
 */
public class CodeProcessor extends CommonProcessor {

    public Object process() throws SellavexException {
        CodeDAO dao = DAOFactory.getInstance().getCodeDAO();
        switch (data.actionType) {
            case ActionType.LOADCODES:
            case ActionType.LOADCODESMAP:
                return loadCodes(dao.getAllCodes(), data.actionType == ActionType.LOADCODESMAP);
            default:
                throw new YYAQException(YYAQException.MSG_ERROR);
        }
    }

    /**
     * 代码表名称到代码的对应：列表时每项为{DM, MC}，否则为DM到MC的HashMap
     */
    private HashMap loadCodes(ArrayList rows, boolean asMap) {
        HashMap codes = new HashMap();
        for (int i = 0; i < rows.size(); i++) {
            String[] row = (String[]) rows.get(i);
            if (!codes.containsKey(row[0])) {
                codes.put(row[0], asMap ? (Object) new HashMap() : new ArrayList());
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
