/*
 * Lets the user draw on a HuabanView, writes the drawing to a PNG in the app's internal files
 * directory and uploads that file asynchronously through the OSS client from OssManager. The
 * upload callbacks post a message to handler instead of touching the activity directly. A message
 * carrying the result Intent finishes with RESULT_OK. One without an Intent shows the save-failed
 * toast and keeps the screen open so the user can try again. Saving is refused until at least one
 * stroke has been drawn.
 */
package com.example.administrator.bangya.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.im.utils.OssManager;
import com.example.administrator.bangya.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad (request 140): the user signs with a finger; "save" writes the signature as a PNG,
 * uploads it to OSS under imageurl and returns savedFile (its path), imageurl ("companyid/file name", the value to submit) and
 * qianmingname (the field's column name).
 */
public class Autograph_activity extends BaseActivity {
    private HuabanView huaban;
    /**
     * Bound to the thread that creates the activity; msg.obj is the result Intent after a
     * successful upload and null after a failed one.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.obj == null) {
                Utils.showShortToast(MyApplication.getContext(), getString(R.string.baocunshibai));
            } else {
                setResult(RESULT_OK, (Intent) msg.obj);
                finish();
            }
            return true;
        }
    });

    /** Where the signatures are saved. */
    public static File dir() {
        // The qianming subfolder of the internal files directory; mkdirs does nothing when it
        // already exists, so every call returns the same folder.
        File dir = new File(MyApplication.getContext().getFilesDir(), "qianming");
        dir.mkdirs();
        return dir;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_autograph);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        huaban = findViewById(R.id.huaban);
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.qingchu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                huaban.clear();
            }
        });
        findViewById(R.id.baocun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // isDrawn turns true only after a finger move, so a single tap does not count as a
        // signature.
        if (!huaban.isDrawn()) {
            Utils.showShortToast(MyApplication.getContext(), getString(R.string.qingqianming));
            return;
        }
        String name = getIntent().getStringExtra("name");
        // The millisecond suffix keeps repeated saves of one field from overwriting each other,
        // e.g. a field named sign saved twice gives two different sign_<millis>.png files.
        File file = new File(dir(), name + "_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream even when writing fails; an IOException shows the
        // failure toast and returns before any upload starts.
        try (FileOutputStream out = new FileOutputStream(file)) {
            huaban.bitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Utils.showShortToast(MyApplication.getContext(), getString(R.string.baocunshibai));
            return;
        }
        final Intent data = new Intent();
        data.putExtra("savedFile", file.getPath());
        // The object key is the company id, a slash and the file name; the same string serves as
        // the upload key and as the value handed back to the caller.
        data.putExtra("imageurl", LoginMessage.getInstance().companyid + "/" + file.getName());
        data.putExtra("qianmingname", name);
        PutObjectRequest put = new PutObjectRequest("bangwo8", data.getStringExtra("imageurl"), file.getPath());
        OssManager.getInstance(this).getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handler.obtainMessage(1, data).sendToTarget();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // No Intent is attached, so handleMessage takes its failure branch.
                handler.obtainMessage(1).sendToTarget();
            }
        });
    }
}
