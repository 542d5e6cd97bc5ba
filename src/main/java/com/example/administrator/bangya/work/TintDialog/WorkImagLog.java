/*
 * Lets a screen attach files to a form field: a type-11 notice with this instance's wrok flag
 * records the column and opens a chooser. The screen then passes the picked paths to pushfile,
 * pushImage, pushVideo or shangchuan. tintDialog fills paths and names and calls upload(0), which
 * puts one object to OSS. Each completion comes back as message 2 on the main-thread handler,
 * which records any success and starts the next index, so files go up strictly one at a time.
 * After the last one, finish posts the successes as type 10 and dismisses the dialog after a
 * delay. paths, names, done, batch and label describe a single run and are overwritten by the
 * next.
 */
package com.example.administrator.bangya.work.TintDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.im.activity.CameraActivity;
import com.example.administrator.bangya.im.utils.ImageUtil;
import com.example.administrator.bangya.im.utils.OssManager;
import com.example.administrator.bangya.utils.GlideLoader;
import com.example.administrator.bangya.utils.ImageUtilpint;
import com.example.administrator.bangya.utils.Utils;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkFIle;
import com.xzh.imagepicker.ImagePicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uploads for a form's attachment fields. A click on a field (notice type 11) offers file, album or
 * camera (requests 8, 402, 403, whose results the screen hands back here); the files go to OSS with
 * a progress dialog and the uploaded ones are posted as notice type 10.
 */
public class WorkImagLog {
    private final Activity activity;
    /**
     * Only notices whose isWrok equals this flag are handled, and the flag is copied onto the
     * type-10 result, so instances on different forms ignore each other's clicks.
     */
    private final boolean wrok;
    /**
     * Set by each type-11 notice and sent back with the result. A click arriving before the run
     * finishes replaces it.
     */
    private String columnName;
    private AlertDialog dialog;
    private TextView text;
    private ImageView image;
    private ProgressBar progress;
    /**
     * Prefix shown before the percentage while a file uploads.
     */
    private String label;
    /**
     * True when no single file was given, which turns on the "i/n" counter text.
     */
    private boolean batch;
    /**
     * For a single file this is true when Utils.imgvido rejects its name. Album batches always set
     * it to false.
     */
    private boolean isFile;
    /**
     * paths and names are parallel by index: names.get(i) is the object name used for
     * paths.get(i).
     */
    private List<String> paths = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    /**
     * Successful uploads of the current run only; cleared whenever a run starts.
     */
    private final List<WorkFIle> done = new ArrayList<>();

    /**
     * Bound to the main looper so OSS callbacks, which arrive on other threads, touch views only
     * here. what 1 means progress, 2 means one upload ended (arg1 is its index), and 3 means
     * close.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                // For example, label "Uploading" with arg1 42 shows "Uploading 42%".
                text.setText(label + " " + message.arg1 + "%");
            } else if (message.what == 2) {
                // A null obj marks a failed upload. It is left out, but the next index still
                // starts, so one failure does not stop the batch.
                if (message.obj != null) {
                    done.add((WorkFIle) message.obj);
                }
                upload(message.arg1 + 1);
            } else if (message.what == 3) {
                dialog.dismiss();
            }
            return true;
        }
    });

    public WorkImagLog(Activity activity, boolean wrok) {
        this.activity = activity;
        this.wrok = wrok;
        // Registered for the object's lifetime. It unregisters only when a notice arrives after
        // the activity is destroyed.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(Noticenworkorder noticenworkorder) {
        if (activity.isDestroyed()) {
            EventBus.getDefault().unregister(this);
            return;
        }
        if (noticenworkorder.getType() != 11 || noticenworkorder.isWrok() != wrok) {
            return;
        }
        columnName = noticenworkorder.getColumnName();
        // The item order fixes the meaning of which below: 0 is file, 1 is album, 2 is camera.
        String[] items = {str(R.string.wenjian), str(R.string.xiangce), str(R.string.paizhao)};
        new AlertDialog.Builder(activity).setTitle(R.string.tianjiafujian).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (which == 0) {
                    // Request 8 accepts any openable content of any MIME type; the screen must
                    // forward the result here.
                    activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), 8);
                } else if (which == 1) {
                    // Album pick of up to 9 images or videos, returned under request 402.
                    ImagePicker.getInstance().setTitle(str(R.string.xiangceyushipin)).showImage(true).showVideo(true)
                            .setMaxCount(9).setImageLoader(new GlideLoader()).start(activity, 402);
                } else {
                    // The camera screen gets relative save paths for video and image and answers
                    // under request 403.
                    Intent intent = new Intent(activity, CameraActivity.class);
                    intent.putExtra("cameraVideoPath", "bangya/work/video");
                    intent.putExtra("cameraImagePath", "bangya/work/image");
                    activity.startActivityForResult(intent, 403);
                }
            }
        }).show();
    }

    public void pushVideo(String path) {
        tintDialog(str(R.string.shipinshangchuanzhong), new File(path), new File(path).getName(), false, null);
    }

    /** Without original the photo is shrunk to 1200 x 1200 and stamped before the upload. */
    public void pushImage(String path, boolean original) {
        File file = new File(path);
        if (!original) {
            // The stamped copy is saved under the original file name, so the object key stays the
            // same as for the unshrunk photo.
            Bitmap bitmap = ImageUtilpint.drawTextToRightBottom(activity, ImageUtil.ratio(path, 1200f, 1200f),
                    str(R.string.tupianlaiyuan), 15, Color.WHITE, 5, 5);
            file = new File(ImageUtil.saveBitmap2file(bitmap, file.getName()));
        }
        tintDialog(str(R.string.tupianshangchuanzhong), file, file.getName(), false, null);
    }

    public void pushfile(String path) {
        tintDialog(str(R.string.wenjianshangchuanzhong), new File(path), new File(path).getName(), false, null);
    }

    /** Uploads the album's (already shrunk) images and videos one after another. */
    public void shangchuan(List<String> paths) {
        // The list is copied so that later changes by the caller do not affect the run. Names take
        // the text after the last '/', for example "/sdcard/DCIM/a.jpg" gives "a.jpg".
        this.paths = new ArrayList<>(paths);
        names = new ArrayList<>();
        for (String path : paths) {
            names.add(path.substring(path.lastIndexOf('/') + 1));
        }
        isFile = false;
        // A null file with isimage true starts the stored batch.
        tintDialog(str(R.string.shangchuantupian), null, null, true, null);
    }

    /** Shows the progress dialog with text; uploads file, or with isimage the pending album batch. */
    public void tintDialog(String text, File file, String fileName, boolean isimage, Object x) {
        // Cancels a pending close so that an upload started within the 1–2 s after finish keeps
        // its dialog open.
        handler.removeMessages(3);
        // A dialog still on screen is reused; otherwise a non-cancelable one is built at 57% of
        // the screen width.
        if (dialog == null || !dialog.isShowing()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.login_dialog, null);
            dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).show();
            dialog.getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.57), ViewGroup.LayoutParams.WRAP_CONTENT);
            this.text = view.findViewById(R.id.text2);
            image = view.findViewById(R.id.imageto);
            progress = view.findViewById(R.id.reg_req_code_gif_view);
        }
        image.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        this.text.setText(text);
        label = text;
        batch = file == null;
        if (file != null) {
            paths = Collections.singletonList(file.getPath());
            names = Collections.singletonList(fileName);
            isFile = !Utils.imgvido(fileName);
        }
        // A null file with isimage false only updates the dialog text and uploads nothing.
        if (file != null || isimage) {
            done.clear();
            upload(0);
        }
    }

    private void upload(final int i) {
        // This is the end of the chain. An empty paths list ends at once with done empty, which
        // shows the failure text.
        if (i == paths.size()) {
            finish();
            return;
        }
        if (batch) {
            // For example, i = 1 of 3 paths gives the label "…2/3".
            label = str(R.string.shangchuantupian) + (i + 1) + "/" + paths.size();
            text.setText(label);
        }
        // The key is companyid/filename, so two files with the same name in one company get the
        // same key.
        final String key = LoginMessage.getInstance().companyid + "/" + names.get(i);
        PutObjectRequest put = new PutObjectRequest("bangwo8", key, paths.get(i));
        ObjectMetadata metadata = new ObjectMetadata();
        // The generic type with an attachment disposition carrying the file name tells a browser
        // to download the object under that name.
        metadata.setContentType("application/octet-stream");
        metadata.setHeader("Content-Disposition", "attachment;filename=" + names.get(i));
        put.setMetadata(metadata);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // For example, 512000 of 2048000 bytes gives 25. The product is computed in long
                // before the cast, so large files do not overflow int.
                handler.obtainMessage(1, (int) (currentSize * 100 / totalSize), 0).sendToTarget();
            }
        });
        // The callbacks run off the main thread, so they only send messages to the handler.
        OssManager.getInstance(activity).getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                WorkFIle workFIle = new WorkFIle();
                workFIle.filename = names.get(i);
                // The stored URL is the object key itself, not a full address.
                workFIle.fileurl = key;
                handler.obtainMessage(2, i, 0, workFIle).sendToTarget();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handler.obtainMessage(2, i, 0, null).sendToTarget();
            }
        });
    }

    /** Posts what was uploaded (notice type 10) and closes the dialog. */
    private void finish() {
        progress.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        // When nothing succeeded, no notice is posted and the failure text stays for 2 s.
        if (done.isEmpty()) {
            text.setText(str(R.string.shangchuanshibai));
            handler.sendEmptyMessageDelayed(3, 2000);
            return;
        }
        image.setImageResource(R.mipmap.chenggong);
        // For example, 2 of 3 succeeded shows "… 2/3".
        text.setText(str(R.string.shangchuanchenggong) + " " + done.size() + "/" + paths.size());
        Noticenworkorder noticenworkorder = new Noticenworkorder();
        noticenworkorder.setType(10);
        noticenworkorder.setWrok(wrok);
        noticenworkorder.setFile(isFile);
        noticenworkorder.setColumnName(columnName);
        // A copy is posted, so clearing done at the next start does not change what subscribers
        // received.
        noticenworkorder.setWorkFIleList(new ArrayList<>(done));
        EventBus.getDefault().post(noticenworkorder);
        handler.sendEmptyMessageDelayed(3, 1000);
    }

    private static String str(int id) {
        // Uses the application context, so strings resolve without depending on the activity's
        // state.
        return MyApplication.getContext().getString(id);
    }
}
