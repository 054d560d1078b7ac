package com.belmevo.frame.exception;

import com.belmevo.frame.util.LogUtil;

import javax.servlet.ServletException;

/**
 * Manager Exception.
 */

public class ExceptionUtil {

    /**
     * 返回一个 BaseException 异常。
     *
     * @param e Throwable
     * @return BaseException
     */
    public static BaseException getBaseException(Throwable e) {
        return getBaseException(e, null);
    }

    /**
     * 返回一个 BaseException 异常。
     *
     * @param e Exception
     * @param customerErrMsg 客户指定错误信息
     * @return BaseException
     */
    public static BaseException getBaseException(Throwable e,
                                                 String customerErrMsg) {
        // This must run before the instanceof check, so that an Oracle duplicate-key error comes
        // back as an ApplicationException and not as a SystemException.
        e = processSQLException(e);
        if (e instanceof BaseException)
            return (BaseException) e;
        // A stack trace is printed only for throwables that are wrapped, not for ones that are
        // already BaseException.
        e.printStackTrace();

        // When no custom message is given, the wrapper takes the cause's message, which may be
        // null.
        return customerErrMsg == null ? new SystemException(e.getMessage(),
                e) : new SystemException(customerErrMsg, e);
    }

    /**
     * 返回一个 ServletException 异常。
     *
     * @param e Throwable
     * @return ServletException
     */
    public static ServletException getServletException(Throwable e) {
        return getServletException(e, null);
    }

    /**
     * 返回一个 ServletException 异常。
     *
     * @param e Exception
     * @param customerErrMsg 客户指定错误信息
     * @return ServletException
     */
    public static ServletException getServletException(Throwable e,
        String customerErrMsg) {
        // A ServletException is returned unchanged, and the custom message is ignored in that
        // case.
        if (e instanceof ServletException)
            return (ServletException) e;

        return customerErrMsg == null ? new ServletException(e.getMessage(),
            e) : new ServletException(customerErrMsg, e);
    }

    /**
     * 如是由于插入记录时 已经存在方回一个应用异常 BaseException，否则将原始 Throwable 返回。
     *
     * @param e Throwable
     * @return Throwable
     */
    protected static Throwable processSQLException(Throwable e) {
        // Null returns null, and getBaseException would then throw NullPointerException at
        // e.printStackTrace.
        if (e == null)
            return null;
        if (e instanceof BaseException)
            return e;

        // 只考虑Oracle情况
        String errormessage = e.toString();
        if (errormessage != null) {
            // Matching on toString means that ORA-00001 anywhere in the text, including a nested
            // cause's message, turns the error into the generic "record already exists" error and
            // drops the original.
            if (errormessage.indexOf("ORA-00001") >= 0) {
                return new ApplicationException("该纪录已经存在！");
            }
        }
        return e;
    }

    public static String getAlertMessage(Throwable e) {
        // Only ApplicationException text reaches the user; every other type, null included, gets
        // the generic "contact the administrator" text.
        if (e instanceof ApplicationException)
            return e.getMessage();
        else
            return "系统内部错误，请与管理员联系！";
    }

    /**
     * 异常统一处理。
     *
     * @param e Exception
     * @param customerErrMsg 客户指定错误信息
     */
    public static void handleException(Exception e, String customerErrMsg) {

        String message = customerErrMsg == null ? e.getMessage() :
                         customerErrMsg;

        // For ApplicationException the custom message is ignored and its own message is logged.
        if (e instanceof ApplicationException)
            LogUtil.getLogger(ExceptionUtil.class).error(e.getMessage(), e);
        else if (e instanceof BaseException)
            LogUtil.getLogger(ExceptionUtil.class).error("已处理系统异常：" + message,
                    e);
        else
            LogUtil.getLogger(ExceptionUtil.class).error(message, e);
    }

    /**
     * 异常统一处理。
     *
     * @param e Exception
     */
    public static void handleException(Exception e) {
        handleException(e, null);
    }
}
