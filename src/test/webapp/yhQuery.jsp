<%@ page contentType="text/plain; charset=UTF-8" import="com.sellavex.YhForm,com.sellavex.yyrjzyaqgl.model.domain.Yh,java.util.ArrayList" %><%
YhForm form = (YhForm) session.getAttribute("yhForm");
%>forward=<%= request.getQueryString() %> status=<%= form.getStatus() %> page=<%= form.getQueryCache().getCurrentPageNum() %>/<%= form.getQueryCache().getPageCount() %> yhid=<%= form.getYhid() %> yhmc=<%= form.getYhmc() %> message=<%= request.getAttribute("Message") %>
token=<%= session.getAttribute("org.apache.struts.action.TOKEN") %>
<% ArrayList rows = form.getQueryCache().getCurrentPage(); for (int i = 0; rows != null && i < rows.size(); i++) { %>row=<%= ((Yh) rows.get(i)).yhid %>
<% } %>
