<%@ page contentType="text/plain; charset=UTF-8" import="com.sellavex.common.model.UserData" %><%@ taglib uri="/WEB-INF/yyaq.tld" prefix="yyaq" %><% UserData ud = (UserData) session.getAttribute("UserData"); %>user=<%= ud.yhid %> ip=<%= ud.ip %> jdid=<%= ud.jdid %> title=<%= ud.parameter.getProperty("title") %>
<yyaq:fieldControl checkername="FieldChecker" columnname="YH.YHMC">[YH.YHMC]</yyaq:fieldControl>
<yyaq:fieldControl checkername="FieldChecker" columnname="YH.YHMM">[YH.YHMM]</yyaq:fieldControl>
<yyaq:fieldControl checkername="FieldChecker" columnname="JS.JSMC">[JS.JSMC]</yyaq:fieldControl>
<yyaq:fieldControl checkername="FieldChecker" columnname="JS.JBDM">[JS.JBDM]</yyaq:fieldControl>
<yyaq:operationControl checkername="OperationChecker" pageid="yhPage" operationid="add">[add]</yyaq:operationControl>
<yyaq:operationControl checkername="OperationChecker" pageid="yhPage" operationid="delete">[delete]</yyaq:operationControl>
