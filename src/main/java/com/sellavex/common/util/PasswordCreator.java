/*
 * Generates a numeric password of the requested length, picking each character independently from
 * the ten digits with SecureRandom.
 */
package com.sellavex.common.util;

import com.sellavex.common.exceptions.PasswordCreateException;

import java.security.SecureRandom;

public class PasswordCreator {

  /**
   * 该方法将根据生成长度要求自动生成一个长度为pwdLen的密码
   * @param pwdLen int : 你所需要的密码长度
   * @return String : 返回的密码
   */
  public static String createRandomPassword(int pwdLen) throws PasswordCreateException{
    // A length of zero or less is rejected. A length of 6 gives a string such as "407139", and
    // leading zeros can occur.
    if( pwdLen < 1 ){
      throw new PasswordCreateException("密码长度不能为0和负数");
    }

    char[] src = {'1','2','3','4','5','6','7','8','9','0'};

    StringBuffer sb = new StringBuffer();

    int srcLen = src.length;
    SecureRandom random = new SecureRandom();
    for(int i = 0; i < pwdLen; i++ ){
      sb.append( src [ random.nextInt( srcLen ) ] );
    }
    return sb.toString();
  }
}
