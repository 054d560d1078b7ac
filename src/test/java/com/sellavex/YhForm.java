/*
 * Holds a Yh screen's fields as strings and converts them both ways. getData turns each empty
 * field into null and always sets zhzt to 1. setData copies the fields back, and clear resets them
 * all to "".
 */
package com.sellavex;

import com.sellavex.common.web.form.QueryBaseForm;
import com.sellavex.yyrjzyaqgl.model.domain.Yh;

/** A small screen form for Yh, as a module's query, add and modify screens have. */
public class YhForm extends QueryBaseForm {
    private String yhid = "";
    private String yhmc = "";
    private String yhlx = "";
    private String emaildz = "";

    public Object getData() {
        Yh yh = new Yh();
        yh.yhid = yhid.equals("") ? null : yhid;
        yh.yhmc = yhmc.equals("") ? null : yhmc;
        yh.yhlx = yhlx.equals("") ? null : yhlx;
        yh.emaildz = emaildz.equals("") ? null : emaildz;
        yh.zhzt = 1;
        return yh;
    }

    public void setData(Object data) {
        Yh yh = (Yh) data;
        // yhid, yhmc and yhlx are copied as they are, so a null there stays null; only emaildz is
        // turned from null into "".
        yhid = yh.yhid;
        yhmc = yh.yhmc;
        yhlx = yh.yhlx;
        emaildz = yh.emaildz == null ? "" : yh.emaildz;
    }

    public void clear() {
        super.clear();
        yhid = yhmc = yhlx = emaildz = "";
    }

    public String getYhid() { return yhid; }
    public void setYhid(String value) { yhid = value; }
    public String getYhmc() { return yhmc; }
    public void setYhmc(String value) { yhmc = value; }
    public String getYhlx() { return yhlx; }
    public void setYhlx(String value) { yhlx = value; }
    public String getEmaildz() { return emaildz; }
    public void setEmaildz(String value) { emaildz = value; }
}
