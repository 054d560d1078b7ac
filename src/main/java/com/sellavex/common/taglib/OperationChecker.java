/*
 * Decides whether an operation may run on a given page.
 */
package com.sellavex.common.taglib;

public interface OperationChecker
{
  public boolean canRun(String pageid,String operationid);
}
