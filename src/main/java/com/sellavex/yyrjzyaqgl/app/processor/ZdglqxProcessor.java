/*
 * Reuses SjglqxProcessor's dispatch against the JSZDGLQX table, mapping rows to Jszdglqx.
 */
package com.sellavex.yyrjzyaqgl.app.processor;

import com.sellavex.yyrjzyaqgl.model.domain.Jszdglqx;

/**
 * 角色字段过滤权限的处理器
 */
public class ZdglqxProcessor extends SjglqxProcessor {

    public ZdglqxProcessor() {
        table = "JSZDGLQX";
        rowClass = Jszdglqx.class;
    }
}
