/*
 * Struts form base holding the current action name, a jdId value and three page permission flags
 * kept as strings, with a get/set pair for each. The action defaults to Show and each flag to
 * true.
 */
package com.sellavex.common.web.form;

import org.apache.struts.action.ActionForm;

public class BaseForm extends ActionForm {
    //当前Action
    protected String action = "Show";
    protected String jdId;
    //页面新增权限
    protected String addPm = "true";
    //页面删除权限
    protected String deletePm = "true";
    //页面修改权限
    protected String modifyPm = "true";

    public BaseForm() {
    }

    public String getAction() {
        return action;
    }

    public void setAction(String aAction) {
        action = aAction;
    }

    public String getJdId() {
        return jdId;
    }

    public void setJdId(String aJdId) {
        jdId = aJdId;
    }

    public String getAddPm() {
        return addPm;
    }

    public void setAddPm(String aAddPm) {
        addPm = aAddPm;
    }

    public String getDeletePm() {
        return deletePm;
    }

    public void setDeletePm(String aDeletePm) {
        deletePm = aDeletePm;
    }

    public String getModifyPm() {
        return modifyPm;
    }

    public void setModifyPm(String aModifyPm) {
        modifyPm = aModifyPm;
    }

    /**
     * In this class the data hooks are empty: getData returns null, and setData and clear do
     * nothing.
     */
    public Object getData() {
        return null;
    }

    public void setData(Object data) {
    }

    public void clear() {
   }
}
