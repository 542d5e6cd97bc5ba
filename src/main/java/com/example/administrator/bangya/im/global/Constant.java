package com.example.administrator.bangya.im.global;

/**
 * The signed-in user as the message module knows it; MyApplication fills it at start.
 */
public class Constant {
    public static String USER_NAME = "";
    public static String PASS_WORD = "";
    public static String AGENT_ID = "";
    public static String SERVICE_ID = "";
}
