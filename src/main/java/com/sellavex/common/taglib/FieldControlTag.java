/*
 * A JSP tag that includes its body only when a FieldChecker, found by pageContext.findAttribute
 * under checkername across page, request, session and application scopes, reports the field
 * visible. With no checker, defaulthandle decides: OMIT includes the body, and any other value
 * hides it. With readmap set, the column name is first translated to a field name through a
 * classpath properties file before the check.
 */
package com.sellavex.common.taglib;

import java.io.InputStream;
import java.util.Properties;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class FieldControlTag extends TagSupport {

  private String columnname;
  private boolean readmap=false;
  private String propertyfile;
  private String checkername;
  private String defaulthandle;
  /**
   * Used when defaulthandle is unset; since it is not OMIT, a missing checker hides the body by
   * default.
   */
  private String DEFAULT_HANDLE_VALUE="REQUIRED";

  public FieldControlTag() {
  }

  public int doStartTag() throws JspException
  {

    FieldChecker fc = (FieldChecker)pageContext.findAttribute(this.checkername);

    //容错控制. 若checker不存在时, 依照defaulthandle处理: 返回false或继续处理
    if (fc==null) {
      if (defaulthandle==null) {
        // The default is written into the field, so after this call getDefaulthandle returns
        // REQUIRED instead of null.
        defaulthandle = DEFAULT_HANDLE_VALUE;
      }
      if (defaulthandle.equalsIgnoreCase("OMIT")) {
        return Tag.EVAL_BODY_INCLUDE;
      }
      else {
        return Tag.SKIP_BODY;
      }
    }

    String fieldname = this.columnname;
    try
    {
      // 若readmap为true, 则根据columnname取得实际的fieldname
      if (readmap)
      {
        //参数检查
        if (propertyfile==null||propertyfile.equals(""))
        {
          // Thrown inside the try, so the catch below replaces it with the generic parsing
          // message.
          throw new JspException("no property file is defined.");
        }

        Properties prop = new Properties();
        // The file is read again on every tag start; a missing resource makes load throw, which
        // surfaces as a JspException.
        try (InputStream st = this.getClass().getClassLoader().getResourceAsStream(propertyfile)) {
          prop.load(st);
        }
        // A column absent from the file yields null, and that null is passed to isVisible as the
        // field name.
        fieldname = prop.getProperty(columnname);
      }

      //检查实际的fieldname是否可见
      if (!fc.isVisible(fieldname)) {
        return Tag.SKIP_BODY;
      }
      else {
        return Tag.EVAL_BODY_INCLUDE;
      }
    }
    catch(Exception ex) {
      ex.printStackTrace();
      throw new JspException("Error when parsing FieldControlTag...");
    }
  }

  public String getCheckername() {
    return checkername;
  }

  public String getColumnname() {
    return columnname;
  }

  public String getPropertyfile() {
    return propertyfile;
  }

  public boolean isReadmap() {
    return readmap;
  }

  public void setReadmap(boolean readmap) {
    this.readmap = readmap;
  }

  public void setPropertyfile(String propertyfile) {
    this.propertyfile = propertyfile;
  }

  public void setColumnname(String columnname) {
    this.columnname = columnname;
  }

  public void setCheckername(String checkername) {
    this.checkername = checkername;
  }

  public String getDefaulthandle() {
    return defaulthandle;
  }

  public void setDefaulthandle(String defaulthandle) {
    this.defaulthandle = defaulthandle;
  }

}
