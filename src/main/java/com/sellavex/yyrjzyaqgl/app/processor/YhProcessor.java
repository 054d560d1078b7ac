/*
 * Handles user account actions by action type. The basic insert, delete, modify, query and get go
 * through YhDAO. The rest cover password change and reset, online-account lookups, status and
 * login-type changes, creating formal online accounts and purging old temporary ones. Most actions
 * take a Yh payload; the list-based actions read data.data directly. A reset mails the new
 * password when the user has an address.
 */
package com.sellavex.yyrjzyaqgl.app.processor;

import com.sellavex.common.app.processor.CommonProcessor;
import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.common.model.ActionType;
import com.sellavex.common.util.CodeConstants;
import com.sellavex.common.util.MailService;
import com.sellavex.common.util.PasswordCreator;
import com.sellavex.common.util.SystemParameter;
import com.sellavex.yyrjzyaqgl.app.dao.DAOFactory;
import com.sellavex.yyrjzyaqgl.app.dao.YhDAO;
import com.sellavex.yyrjzyaqgl.exceptions.AuthenticateFailureException;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.client.YYAQActionType;
import com.sellavex.yyrjzyaqgl.model.domain.Yh;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 用户的处理器
 */
public class YhProcessor extends CommonProcessor {

    public Object process() throws SellavexException {
        YhDAO dao = DAOFactory.getInstance().getYhDAO();
        // yh is null for list payloads, so a branch that reads yh fields with a list payload
        // throws NullPointerException.
        Yh yh = data.data instanceof Yh ? (Yh) data.data : null;
        switch (data.actionType) {
            case ActionType.INSERT:
            case ActionType.DELETE:
                // A single Yh is wrapped in a one-element list, so both payload forms go through
                // one loop. A failure stops the loop at that row.
                ArrayList list = data.data instanceof ArrayList ? (ArrayList) data.data
                    : new ArrayList(Arrays.asList(new Object[] {yh}));
                for (int i = 0; i < list.size(); i++) {
                    Yh one = (Yh) list.get(i);
                    if (data.actionType == ActionType.INSERT) {
                        // A null role id adds the user without a role; createNormalYh passes one.
                        dao.addYh(one, null);
                    }
                    else {
                        // false marks an ordinary delete. REVERSE_DELETE_WSLSZH passes true and
                        // returns the count; the tests show 1 for a temporary account and 0 for a
                        // formal one.
                        dao.deleteYh(one.yhid, false);
                    }
                }
                return null;
            case ActionType.MODIFY:
                dao.modifyYh(yh);
                return null;
            case ActionType.QUERY:
                return dao.queryYh(yh);
            case ActionType.GET:
                return dao.getYh(yh.yhid, yh.yhlx);
            case YYAQActionType.CHANGE_PASSWD:
                Yh stored = dao.getYh(yh.yhid, null);
                // yhscmm carries the old password the user typed. It must equal the stored one,
                // and a null stored password always fails.
                if (stored == null || stored.yhmm == null || !stored.yhmm.equals(yh.yhscmm)) {
                    throw new AuthenticateFailureException("原密码不正确，请重新输入！");
                }
                // The stored password is passed as the previous one; the tests show it lands in
                // YHSCMM.
                dao.changePassword(yh.yhid, yh.yhmm, stored.yhmm);
                return null;
            case YYAQActionType.RESET_PASSWD:
                return resetPasswd(dao, yh);
            case YYAQActionType.REVERSE_DELETE_WSLSZH:
                return new Integer(dao.deleteYh(yh.yhid, true));
            case YYAQActionType.GET_WSZS_ZH:
            case YYAQActionType.GET_WS_LS_YH:
                return dao.getWsYh(yh.yhid, yh.xtsbm1,
                                   data.actionType == YYAQActionType.GET_WS_LS_YH);
            case YYAQActionType.CHANGE_WSYH_ZHZT:
                ArrayList args = (ArrayList) data.data;
                // The payload is [Yh, Integer status]. The user is reloaded afterwards so the
                // caller sees the new zhzt.
                String yhid = ((Yh) args.get(0)).yhid;
                dao.setZhzt(yhid, ((Integer) args.get(1)).intValue());
                return dao.getYh(yhid, null);
            case YYAQActionType.ALTER_YH_AUTH_TYPE:
                dao.setCaflag(yh.yhid, yh.caflag);
                return null;
            case YYAQActionType.QUERY_WSYH_LOGINTYPE:
                return dao.queryWsYh(yh);
            case YYAQActionType.CREATE_NORMAL_ZH:
                return createNormalYh(dao, (ArrayList) data.data);
            case YYAQActionType.AUTO_DELETE_USERS:
                // The cutoff is today minus the configured number of days.
                dao.deleteWsLsYhBefore(daysAgo(SystemParameter.AUTO_DELETE_TIME_USER));
                return null;
            default:
                throw new YYAQException(YYAQException.MSG_ERROR);
        }
    }

    /**
     * 重设密码，用户有邮件地址时把新密码寄给他；邮件发送失败不影响重设
     */
    private Object resetPasswd(YhDAO dao, Yh yh) throws YYAQException {
        Yh stored = dao.getYh(yh.yhid, yh.yhlx);
        if (stored == null) {
            throw new YYAQException("该帐户不存在，无法更新！");
        }
        // Unlike CHANGE_PASSWD, no previous password is passed here.
        dao.changePassword(yh.yhid, yh.yhmm, null);
        // The loaded copy is updated so the mail carries the new password, not the old one.
        stored.yhmm = yh.yhmm;
        // A null or empty address skips the mail. Any exception from sending is only printed, so
        // the reset still stands.
        if (stored.emaildz != null && !stored.emaildz.equals("")) {
            try {
                MailService.getInstance().sendEmailForPasswd(stored);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 创建网上正式用户：[用户, 是否生成密码并分配角色, 是否校验用户ID重复]，返回其密码
     */
    private String createNormalYh(YhDAO dao, ArrayList args) throws SellavexException {
        Yh yh = (Yh) args.get(0);
        // The duplicate check runs only when args[2] is true.
        if (((Boolean) args.get(2)).booleanValue() && dao.getYh(yh.yhid, null) != null) {
            throw new YYAQException(CodeConstants.MSG_USERID_REPEAT);
        }
        String jsid = null;
        // When args[1] is false, the caller's yhmm is kept and no role is assigned. The tests show
        // that "given" comes back and no YHJS row is written.
        if (((Boolean) args.get(1)).booleanValue()) {
            yh.yhmm = PasswordCreator.createRandomPassword(CodeConstants.PASSWD_LENGTH);
            // Organisation-category users get WSJS_QYYH; every other category gets WSJS_GRYH.
            jsid = CodeConstants.YHLB_ZZTT.equals(yh.yhlb) ? CodeConstants.WSJS_QYYH
                : CodeConstants.WSJS_GRYH;
        }
        yh.zhzt = CodeConstants.ZHZT_NORMAL;
        yh.zcrq = new Date(System.currentTimeMillis());
        dao.addYh(yh, jsid);
        // Returns the generated password, or the given one when none was generated.
        return yh.yhmm;
    }

    private static Date daysAgo(int days) {
        // Subtracting on LocalDate handles month and year boundaries; a value of 0 days gives
        // today.
        return Date.valueOf(new Date(System.currentTimeMillis()).toLocalDate().minusDays(days));
    }
}
