/*
 * Reversibly scrambles text by swapping bytes inside each full 8-byte block, then MIME
 * Base64-encodes it; decode reverses both steps and returns null on malformed input.
 */
package com.sellavex.common.util;

import java.util.Base64;

public class SimpleCriptoUtility {

  //加密
  public static String encode(String msg){
    byte[] code=msg.getBytes();
    exchangeCode(code);
    return Base64.getMimeEncoder(76, new byte[] {'\n'}).encodeToString(code);
  }

  public static String decode(String dec){
    try{
      byte[] code=Base64.getMimeDecoder().decode(dec);
      vexchangeCode(code);
      return new String(code);
    }catch(Exception ex){
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Within each block it swaps bytes 7 and 0, then 5 and 2, so "ABCDEFGH" becomes "HBFDECGA"; the
   * trailing length%8 bytes are left untouched.
   */
  private static void exchangeCode(byte[] code){
    int iSize=code.length/8;
    for(int i=0;i<iSize;i++){
      exchange(code,i*8+7,i*8);
      exchange(code,i*8+5,i*8+2);
    }
  }

  private static void vexchangeCode(byte[] code){
    int iSize=code.length/8;
    for(int i=0;i<iSize;i++){
      exchange(code,i*8+2,i*8+5);
      exchange(code,i*8,i*8+7);
    }
  }

  private static void exchange(byte[] code,int i,int j){
    byte temp=code[i];
    code[i]=code[j];
    code[j]=temp;
  }
}
