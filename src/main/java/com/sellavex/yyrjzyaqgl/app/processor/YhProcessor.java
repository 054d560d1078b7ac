package com.sellavex.yyrjzyaqgl.app.processor;

import com.sellavex.common.app.processor.CommonProcessor;
import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.common.util.SystemParameter;
import com.sellavex.yyrjzyaqgl.app.dao.DAOFactory;
import com.sellavex.yyrjzyaqgl.app.dao.YhDAO;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.client.YYAQActionType;

import java.sql.Date;

/**
 * 用户的处理器
 */
public class YhProcessor extends CommonProcessor {

    public Object process() throws SellavexException {
        YhDAO dao = DAOFactory.getInstance().getYhDAO();
        switch (data.actionType) {
            case YYAQActionType.AUTO_DELETE_USERS:
                dao.deleteWsLsYhBefore(daysAgo(SystemParameter.AUTO_DELETE_TIME_USER));
                return null;
            default:
                throw new YYAQException(YYAQException.MSG_ERROR);
        }
    }

    private static Date daysAgo(int days) {
        return Date.valueOf(new Date(System.currentTimeMillis()).toLocalDate().minusDays(days));
    }
}
