/*
 * Holds a GnqdNode, the UserGNTreeArgu options and a JspWriter together behind getters and
 * setters. The constructor stores all three references as given.
 */
package com.sellavex.yyrjzyaqgl.model.client;

import java.io.Serializable;

import javax.servlet.jsp.JspWriter;

/**
 * 用于创建用户的导航菜单结构时,递归调用创建子节点时的参数封装对象
 *
 */
public class NavMenuSubnodeParams implements Serializable {

    /**
     * 当前节点
     */
    private GnqdNode node;

    /**
     * 前台参数对象
     */
    private UserGNTreeArgu argu;

    private JspWriter out;

    public NavMenuSubnodeParams(GnqdNode node, UserGNTreeArgu argu, JspWriter out) {

        this.node = node;
        this.argu = argu;
        this.out = out;
    }


    public UserGNTreeArgu getArgu() {
        return argu;
    }

    public void setArgu(UserGNTreeArgu argu) {
        this.argu = argu;
    }

    public GnqdNode getNode() {
        return node;
    }

    public void setNode(GnqdNode node) {
        this.node = node;
    }

    public JspWriter getOut() {
        return out;
    }

    public void setOut(JspWriter out) {
        this.out = out;
    }
}
