package com.sellavex.common.util;

import com.sellavex.yyrjzyaqgl.app.dao.DAOFactory;
import com.sellavex.yyrjzyaqgl.app.dao.LoadCodeURLDAO;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 请求各服务器上的加载地址，重新加载代码常量表
 */

public class LoadCode {

    /**
     * Returns "" on success or the exception message on failure; the response body is never read.
     */
    private static String request(String urlStr) {
        String result = "";

        try {
            URL url = new URL(urlStr);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // Calling getInputStream is what actually sends the request and waits for the response
            // status.
            InputStream inputStream = con.getInputStream();
            inputStream.close();
            con.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            result += e.getMessage();
        }
        return result;
    }

    public static void reloadAllCode(String urlHeadPart) {
        try {
            LoadCodeURLDAO loadCodeURLDAO = DAOFactory.getInstance().getLoadCodeURLDAO();
            ArrayList urlsList = loadCodeURLDAO.getAllLoadCodeURLs();
            // A null list ends the call quietly, and an empty list leads to loops that send
            // nothing.
            if (urlsList == null) {
                return;
            }
            // A null or blank head part means every configured server; otherwise only the given
            // host:port is targeted.
            if (urlHeadPart == null || urlHeadPart.trim().equals("")) {
                //载入所有服务器上的缓存数据
                ArrayList serverList = ResourceLocator.getWebUrlList();
                Debug.out("serverList: /n");
                Debug.out(serverList);
                if (serverList != null) {
                    for (int i = 0; i < serverList.size(); i++) {
                        String server = (String) serverList.get(i);
                        Debug.out("Begin loading code for server: " + server);
                        reloadServerContext(server, urlsList);
                    }
                }
            } else {
                reloadServerContext(urlHeadPart, urlsList);
            }
        } catch (Exception ex) {
            Debug.printException(ex);
        }
    }

    /**
     * Reloads the code table of one application, found by yymc, on every configured server.
     */
    public static void reloadCode(String yymc) {
        try {
            LoadCodeURLDAO loadCodeURLDAO = DAOFactory.getInstance().getLoadCodeURLDAO();
            String url = loadCodeURLDAO.getLoadCodeURL(yymc, null);
            // No stored URL for this application means there is nothing to reload.
            if (url == null) {
                return;
            }

            ArrayList serverList = ResourceLocator.getWebUrlList();
            Debug.out("serverList: /n");
            Debug.out(serverList);
            if (serverList != null) {
                for (int i = 0; i < serverList.size(); i++) {
                    String server = (String) serverList.get(i);
                    Debug.out("Begin loading code for server: " + server);
                    Debug.out("ReloadCodeURL : " + server + url);
                    request("Http://" + server + url);
                }
            }
        } catch (Exception ex) {
            Debug.printException(ex);
        }
    }

    /**
     * 重新载入所有的代码常量表
     *
     * @param serverport String
     * @param urlsList   ArrayList
     */
    private static void reloadServerContext(String serverport, ArrayList urlsList) {
        // One request is sent per path, in list order; a failing path does not stop the remaining
        // ones.
        for (int i = 0; i < urlsList.size(); i++) {
            Debug.out("ReloadCodeURL : " + serverport + urlsList.get(i));
            request("Http://" + serverport + urlsList.get(i));
        }
    }

}
