package com.sellavex.common.util;

import com.sellavex.common.exceptions.SellavexException;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * 对加载代码常量表进行状态的设置。
 * 对缓存进行同步的工具类。
 */

public class HttpUtil {
    public HttpUtil() {
    }


    /**
     * 通知重新加载所有缓存的代码常量表
     *
     * @param request HttpServletRequest
     */
    public static void reloadCodes(HttpServletRequest request) throws SellavexException {
        Debug.out("into HttpUtil.reloadCodes.... ");
        ArrayList urlList = ResourceLocator.getWebUrlList();
        // With no configured web URL list, this host's address and port are sent. Otherwise no
        // address is sent, which makes the message target every configured server rather than this
        // one.
        if (urlList == null || urlList.size() == 0) {
            reloadAllCodes(getLocalHost(request), request.getLocalPort());
        } else {
            reloadAllCodes(null);
        }
    }

    /**
     * 取得接收请求的本机地址
     *
     * @param request HttpServletRequest
     * @return String
     */
    private static String getLocalHost(HttpServletRequest request) {
        String addr = request.getLocalAddr();
        // IPv6 literals contain ':' and need brackets before ":port" is appended. For example, ::1
        // with port 8080 becomes [::1]:8080.
        if (addr != null && addr.indexOf(':') >= 0 && !addr.startsWith("[")) {
            return "[" + addr + "]";
        }
        return addr;
    }

    /**
     * 通知重新加载所有缓存的代码常量表
     *
     * @param hostName String
     * @param port     int
     */
    public static void reloadAllCodes(String hostName, int port) throws SellavexException {

        String urlport = hostName + ":" + port;
        reloadAllCodes(urlport);
    }

    /**
     * 通过消息队列通知重新加载所有缓存的代码常量表
     *
     * @param urlport String
     */
    public static void reloadAllCodes(String urlport) throws SellavexException {
        // The request goes out through the JMS queue; a send failure reaches the caller.
        Message message = new Message();
        message.type = MessageType.YYAQ_QUEUE_UPDATE_LOAD_CODE;
        message.data = urlport;
        QueueSend.send(message);
    }

    /**
     * 通过消息队列通知重新加载指定应用的代码表
     *
     * @param yymc String
     */
    public static void reloadCodes(String yymc) throws SellavexException {
        Message message = new Message();
        // Type 2 carries an application name instead of a host:port.
        message.type = MessageType.WAR_QUEUE_UPDATE_LOAD_CODE;
        message.data = yymc;
        QueueSend.send(message);
    }
}
