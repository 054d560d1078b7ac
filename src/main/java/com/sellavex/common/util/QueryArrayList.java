/*
 * A query result list that can also carry a SellavexMessage, so a query can return rows and an
 * error message together; msg stays null until setMsg is called.
 */
package com.sellavex.common.util;

import com.sellavex.common.exceptions.SellavexMessage;

import java.util.ArrayList;

/**
 * 查询arraylist的子类，增加了SellavexMessage属性，用于在查询时返回相关错误信息。
 */
public class QueryArrayList extends ArrayList {
  SellavexMessage msg;

  public QueryArrayList() {
  }

  public SellavexMessage getMsg() {
    return msg;
  }

  public void setMsg(SellavexMessage msg) {
    this.msg = msg;
  }
}
