package com.example.administrator.bangya.im.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import appserver.OssServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class OssManagerTest {

    @Test
    public void aPutThroughTheRealSdkIsStoredByTheStandIn() throws Exception {
        OssServer server = OssServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            byte[] bytes = "工单附件 attachment".getBytes("UTF-8");
            File file = new File(context.getCacheDir(), "a.txt");
            FileOutputStream out = new FileOutputStream(file);
            out.write(bytes);
            out.close();
            PutObjectResult result = OssManager.getInstance(context).getOss()
                    .putObject(new PutObjectRequest("bangwo8", "c1/a.txt", file.getPath()));
            assertNotNull(result.getETag());
            assertNotNull(result.getRequestId());
            assertArrayEquals(bytes, server.object("bangwo8", "c1/a.txt"));
        } finally {
            server.stop();
        }
    }
}
