/*
 * Sends a newly generated password to a user by email. It looks up the container's mail Session
 * through JNDI and reads auth.user, auth.pass and mail.from from its properties. It then builds an
 * authenticated session, fills PasswordMailTemplate with the user's name, id and password, and
 * sends the result as GBK-encoded plain text.
 */
package com.sellavex.common.util;

import com.sellavex.yyrjzyaqgl.model.domain.Yh;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.naming.InitialContext;

/**
 * Email Service object MailService.java
 */

/**
 * 向指定的地址，发送邮件所发送产生的模板对象
 */
public class MailService {
  /**
   * Stays null if creating the InitialContext failed; sendEmailForPasswd then creates one itself,
   * so the real naming error reaches its caller.
   */
  private InitialContext context; 
  /**
   * A single eager instance is created when the class loads, and the protected constructor keeps
   * others from being made outside the package.
   */
  private static MailService instance = new MailService();
  
  protected MailService(){
    try {
      context = new InitialContext();
    }
    catch (Exception ex) {
    }
  }

  /**
   * 系统管理员为用户重新生成密码后，邮寄此密码的具体方法
   * @param yh 用户
   * @throws Exception
   */
  public void sendEmailForPasswd(Yh yh) throws Exception {    
    Session mailSession = (Session) (context != null ? context : new InitialContext()).lookup(JNDINames.MAIL_SESSION_NAME);
    
    Properties ps = mailSession.getProperties();
    
    String conUser = ps.getProperty("auth.user");
    String conPass = ps.getProperty("auth.pass");
    String mailFrom = ps.getProperty("mail.from");

    
    // getDefaultInstance returns the JVM-wide default session: the first call creates it from
    // these properties and authenticator, and later calls reuse that same session.
    Session authSession = Session.getDefaultInstance( ps, new MailAuthenticator(conUser, conPass));
   
    MimeMessage msg = new MimeMessage( authSession );
    
    InternetAddress from = new InternetAddress(mailFrom);
    // An address that cannot be parsed throws AddressException before anything is sent.
    InternetAddress dest = new InternetAddress(yh.emaildz);
    
    // The template reads its properties file here and throws YYAQException if reading it fails.
    PasswordMailTemplate pmt = new PasswordMailTemplate();
    String subject = pmt.getSubject();
    String content = pmt.getContent(yh.yhmc,yh.yhid,yh.yhmm);
    
    msg.setFrom( from );
    msg.setSubject(subject, "GBK");
    msg.setRecipient(javax.mail.Message.RecipientType.TO, dest);
    msg.setText(content,"GBK");
    
    Transport.send( msg );
  }

  public static MailService getInstance(){
    return instance;
  }
    
  /**
   * Hands the fixed user name and password to the mail session whenever it asks for
   * authentication.
   */
  class MailAuthenticator extends Authenticator {

    String user;
    String pass;

    public MailAuthenticator (String userName, String passwd) {
      user = userName;
      pass = passwd;
    }

    public PasswordAuthentication getPasswordAuthentication() {
      return new PasswordAuthentication(user, pass);
    }
  }
}
