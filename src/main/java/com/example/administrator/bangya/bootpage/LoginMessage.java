package com.example.administrator.bangya.bootpage;

/**
 * The signed-in user, filled from the preferences "userInfo" (MyApplication, and the screens that
 * reload it).
 */
public class LoginMessage {
    private static LoginMessage instance;
    public String companyid = "";
    public String uid = "";
    public String username = "";
    public String pattern = "";
    public String secretStatus = "";

    public static synchronized LoginMessage getInstance() {
        if (instance == null) {
            instance = new LoginMessage();
        }
        return instance;
    }
}
