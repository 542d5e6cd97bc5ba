package com.example.administrator.bangya.im.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

/**
 * Holds the app's Aliyun OSS client. Its endpoint comes from the system property "bangya.oss"
 * (e.g. http://127.0.0.1:9000); the client is built again when that setting changes.
 */
public class OssManager {
    private static final String ENDPOINT = "https://oss-cn-beijing.aliyuncs.com";
    private static OssManager instance;
    private final String endpoint;
    private final OSS oss;

    private OssManager(Context context, String endpoint) {
        this.endpoint = endpoint;
        oss = new OSSClient(context.getApplicationContext(), endpoint,
                new OSSPlainTextAKSKCredentialProvider("bangya", "bangya"));
    }

    public static synchronized OssManager getInstance(Context context) {
        String endpoint = System.getProperty("bangya.oss", ENDPOINT);
        if (instance == null || !instance.endpoint.equals(endpoint)) {
            instance = new OssManager(context, endpoint);
        }
        return instance;
    }

    public OSS getOss() {
        return oss;
    }
}
