<%@ page contentType="text/plain; charset=UTF-8" %>cert=<%= session.getAttribute("CA_SERVER_CERT") %>
