package com.example.administrator.bangya.im.manager;

import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.api.APIddress;

/**
 * The message module's blocking requests, run on HttpManager's threads.
 */
public class RequestManager {
    private static final RequestManager instance = new RequestManager();

    public static RequestManager getInstance() {
        return instance;
    }

    /** Reads the notice on the server, which marks it read. */
    public void updateNoticeReadStatus(String user, String pass, String agentId, String serviceId, String noticeId) {
        RequsetManagerApp.getInstance().getPass();
        RequsetManagerApp.getInstance().get(APIddress.GONGDAN + APIddress.GETSUPPORTNOTICE + "user_name=" + user + "&password=" + pass
                + "&pass_phrase=" + APIddress.PASSPHRASEMA + "&vendor_id=" + agentId + "&support_id=" + serviceId + "&notice_id=" + noticeId);
    }
}
