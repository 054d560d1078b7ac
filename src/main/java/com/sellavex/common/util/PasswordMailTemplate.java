/*
 * Builds the plain-text email telling a user their new password. The constructor loads the subject
 * and text pieces from PasswordNotifyMail.properties on the classpath once, and getContent then
 * combines them with the user name, id and password and the current time. A value of "#" marks
 * para4, para5 or para6 as left out.
 */
package com.sellavex.common.util;

import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class PasswordMailTemplate {

  private String subject;

  private String head;
  private String para0;
  private String para1;
  private String para2;
  private String para3;
  private String para4;
  private String para5;
  private String para6;

  private String end;

  private String sender;

  private final String PASSWARD_NOTIFY_MAIL_FILE = "PasswordNotifyMail.properties";

  public PasswordMailTemplate() throws YYAQException {

    /** 用来读取properties文件的Properties对象 **/
    Properties props = new Properties();
    /** 读取PASSWARD_NOTIFY_MAIL_FILEproperties 的文件流 **/
    InputStream is = this.getClass().getClassLoader().
                     getResourceAsStream(PASSWARD_NOTIFY_MAIL_FILE);
    // The stream is closed here whether loading succeeds or fails.
    try (is) {
      props.load( is );

      // Properties.load reads ISO-8859-1, so each value is re-decoded as GBK to recover the
      // Chinese text.
      subject = Convert.toGBK(props.getProperty("subject"));

      head   = Convert.toGBK(props.getProperty("head"));

      para0  = Convert.toGBK(props.getProperty("para0"));
      para1  = Convert.toGBK(props.getProperty("para1"));
      para2  = Convert.toGBK(props.getProperty("para2"));
      para3  = Convert.toGBK(props.getProperty("para3"));
      para4  = Convert.toGBK(props.getProperty("para4"));
      para5  = Convert.toGBK(props.getProperty("para5"));
      para6  = Convert.toGBK(props.getProperty("para6"));

      end     = Convert.toGBK(props.getProperty("end"));

      sender  = Convert.toGBK(props.getProperty("sender"));

    } catch (IOException ex) {
      ex.printStackTrace();
      throw new YYAQException("系统错误，请与管理员联系");
    }

  }

  public String getSubject() {
    return this.subject;
  }

  public String getContent(String yhmc, String yhid, String yhmm) {
    Date d = new Date();
    // Uses a 12-hour clock with an AM/PM marker taken from the default locale.
    SimpleDateFormat df = new SimpleDateFormat("y年M月d日 a h时m分s秒");

    String date = df.format(d);

    String content = "";

    // The greeting line holds head and the user name. The middle paragraphs are tab-indented, with
    // the id after para1 and the password after para2.
    content += head + " " + yhmc + ":\n";
    content += "\t" + para0 +"\n";
    content += "\t" + para1 + yhid +"\n";
    content += "\t" + para2 + yhmm +"\n";
    content += "\t" + para3 +"\n";
    if(!para4.equals("#")) content += "\t" + para4 +"\n";

    content += end + "\n";
    // The sender and timestamp are indented with four tabs; para5 and para6, if present, follow
    // without indentation.
    content += "\t\t\t\t" + sender + "\n";
    content += "\t\t\t\t" + date + "\n";
    content += (!para5.equals("#")) ? para5 + "\n" : "";
    content += (!para6.equals("#")) ? para6 + "\n" : "";


    return content;
  }
}
