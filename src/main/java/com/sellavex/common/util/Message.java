/*
 * Serializable JMS payload: type holds a MessageType code, and data carries its argument.
 */
package com.sellavex.common.util;

import java.io.Serializable;

public class Message implements Serializable {
  public int type;
  public Object data;
}
