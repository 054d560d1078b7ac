/*
 * Serializable holder of public fields only, with no accessors or logic. jdid is an int and every
 * other field is a String.
 */
package com.sellavex.yyrjzyaqgl.model.domain;

import java.io.Serializable;

public class JsYmczqx implements Serializable
{
public JsYmczqx()
{
}
//角色ID
public String jsid;
public int jdid;
public String glymid;
public String ymczglid;
public String czkzcs;
public String ymczglms;
}
