/*
 * Offers two buttons that pass capture to the device's camera app, then copies the result to a
 * time-named file under the external storage folder named by the caller's extra. A photo is
 * written as JPEG from the bitmap in the result's "data" extra; a video is copied from the
 * returned content uri. On success the caller gets resultCode 11 or 12 with the path, and the
 * screen closes. A cancelled capture, missing data or an IOException leaves the screen open and
 * sets no result.
 */
package com.example.administrator.bangya.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Device stand-in for the app's own camera screen: it takes a photo (ACTION_IMAGE_CAPTURE) or a
 * video (ACTION_VIDEO_CAPTURE) with the device's camera app, keeps it in the folder named by the
 * extra "cameraImagePath" / "cameraVideoPath" under the external storage, and answers resultCode 11
 * with "imagePath" or 12 with "videoPath".
 */
public class CameraActivity extends Activity implements View.OnClickListener {
    private static final int PHOTO = 1;
    private static final int VIDEO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        findViewById(R.id.paizhao).setOnClickListener(this);
        findViewById(R.id.luxiang).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the photo button starts video capture.
        if (v.getId() == R.id.paizhao) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PHOTO);
        } else {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), VIDEO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty return is ignored, so the user stays on the screen and can try
        // again.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == PHOTO) {
                File file = file("cameraImagePath", ".jpg");
                OutputStream out = new FileOutputStream(file);
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                setResult(11, new Intent().putExtra("imagePath", file.getPath()));
            } else {
                File file = file("cameraVideoPath", ".mp4");
                Utils.copy(getContentResolver().openInputStream(data.getData()), new FileOutputStream(file));
                setResult(12, new Intent().putExtra("videoPath", file.getPath()));
            }
            // finish is reached only after the write succeeds; an IOException skips it.
            finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File file(String folderExtra, String suffix) {
        // The folder extra is relative to the external storage root; mkdirs creates any missing
        // parents and does nothing when the folder exists.
        File dir = new File(Environment.getExternalStorageDirectory(), getIntent().getStringExtra(folderExtra));
        dir.mkdirs();
        // The current time in milliseconds names the file, so each capture gets a new file in the
        // same folder.
        return new File(dir, System.currentTimeMillis() + suffix);
    }
}
