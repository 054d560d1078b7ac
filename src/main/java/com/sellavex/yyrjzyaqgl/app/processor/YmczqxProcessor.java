/*
 * Reuses SjglqxProcessor's dispatch against the JSYMCZQX table, mapping rows to JsYmczqx.
 */
package com.sellavex.yyrjzyaqgl.app.processor;

import com.sellavex.yyrjzyaqgl.model.domain.JsYmczqx;

/**
 * 角色页面操作权限的处理器
 */
public class YmczqxProcessor extends SjglqxProcessor {

    public YmczqxProcessor() {
        table = "JSYMCZQX";
        rowClass = JsYmczqx.class;
    }
}
