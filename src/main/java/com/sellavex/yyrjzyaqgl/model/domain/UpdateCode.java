/*
 * Serializable holder of three strings, webAppName, updateStatus and url. Each is a public field
 * and is also reached through a getter and setter with no checks, so null or empty values are kept
 * as given.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import java.io.Serializable;

public class UpdateCode implements Serializable {

    public UpdateCode() {
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public String getUrl() {
        return url;
    }

    public String getWebAppName() {
        return webAppName;
    }

    public void setUpdateStatus(String x) {
        updateStatus = x;
    }

    public void setUrl(String x) {
        url = x;
    }

    public void setWebAppName(String x) {
        webAppName = x;
    }

    public String webAppName;
    public String updateStatus;
    public String url;
}
