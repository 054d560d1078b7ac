/*
 * Carries tree-display options as public fields. level and index start at 0, and initState starts
 * at null.
 */
package com.sellavex.yyrjzyaqgl.model.client;

import java.io.Serializable;

public class UserGNTreeArgu implements Serializable {
    /**
     * 初始化树状态，0-全部收起，1-<初始化>上次操作节点展开
     */
    public String initState;
    /**
     * 要展开节点的级别,initState为非0時有效
     */
    public int level;
    /**
     * 要展开节点的索引，表示是本级别的第几个节点 ,initState为非0時有效
     */
    public int index;
}
