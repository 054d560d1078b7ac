/*
 * A JSP tag that includes its body only when the OperationChecker found under checkername lets
 * operationid run on pageid. A missing checker falls back to defaulthandle, where OMIT includes
 * the body and any other or unset value skips it.
 */
package com.sellavex.common.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class OperationControlTag extends TagSupport {

  private String pageid;
  private String operationid;
  private String checkername;
  private String defaulthandle;

  /**
   * Applies when defaulthandle is null and, not being OMIT, hides the body.
   */
  private String DEFAULT_HANDLE_VALUE="REQUIRED";

  public OperationControlTag() {
  }

  public int doStartTag() throws JspException
  {

    OperationChecker oc = (OperationChecker)pageContext.findAttribute(this.checkername);

    //容错控制. 若checker不存在时, 依照defaulthandle处理: 返回false或继续处理
    if (oc==null) {
      if (defaulthandle==null) {
        defaulthandle = DEFAULT_HANDLE_VALUE;
      }
      if (defaulthandle.equalsIgnoreCase("OMIT")) {
        return Tag.EVAL_BODY_INCLUDE;
      }
      else {
        return Tag.SKIP_BODY;
      }
    }

    try
    {

      // Any exception from the checker has its stack trace printed and is replaced by a
      // JspException with a fixed message.
      if (!oc.canRun(pageid,operationid)) {
        return Tag.SKIP_BODY;
      }
      else {
        return Tag.EVAL_BODY_INCLUDE;
      }
    }
    catch(Exception ex) {
      ex.printStackTrace();
      throw new JspException("Error when parsing OperationControlTag...");
    }
  }

  public String getCheckername() {
    return checkername;
  }

  public String getDefaulthandle() {
    return defaulthandle;
  }

  public String getOperationid() {
    return operationid;
  }

  public String getPageid() {
    return pageid;
  }

  public void setPageid(String pageid) {
    this.pageid = pageid;
  }

  public void setOperationid(String operationid) {
    this.operationid = operationid;
  }

  public void setDefaulthandle(String defaulthandle) {
    this.defaulthandle = defaulthandle;
  }

  public void setCheckername(String checkername) {
    this.checkername = checkername;
  }

}
