/*
 * Holds shared key names and a zero success code as constants; instances carry no state.
 */
package com.sellavex.common.util;

public class RequestKey {
    public RequestKey() {
    }
    public static final String REQUEST_SERVER_KEY = "REQUEST_SERVER_KEY";


    public static final String EXCEPTION_KEY = "Exception";
    public static final String MESSAGE_KEY = "Message";
    public static final int SUCCESS_MESSAGE_KEY = 0;
}
