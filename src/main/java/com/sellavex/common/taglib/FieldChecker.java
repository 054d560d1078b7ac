/*
 * Reports whether a column is visible and lists all visible fields.
 */
package com.sellavex.common.taglib;

import java.util.List;

public interface FieldChecker
{
  public boolean isVisible(String column);
  public List getAllVisibleFields();
}
