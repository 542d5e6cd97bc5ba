/*
 * A signature form row built on FieldRow. The constructor looks for the stored value's file in the
 * signature pad's folder to decide between picture and text. Unless refused() stops it, a tap
 * anywhere on the row opens the pad for request 140, and setUrl later shows the picture the pad
 * saved.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.widget.Autograph_activity;

import java.io.File;

/**
 * Signature field row: shows the signature and opens the signature pad (request 140). A stored
 * value ("companyid/file name") shows its picture when the pad saved it on this device, else its
 * text.
 */
public class Autograph_layout extends FieldRow {
    private TextView text2;
    private ImageView image;

    public Autograph_layout(final Activity activity, LinearLayout linearLayout, String color, LayoutInflater layoutInflater,
                            final Fragment fragment, final String title, final boolean editable, final String columnName,
                            boolean required, String value) {
        super(layoutInflater, R.layout.autographlayout, linearLayout, title, columnName, editable, required, color);
        text2 = layout.findViewById(R.id.text2);
        image = layout.findViewById(R.id.image);
        value = Utils.valueOf(value);
        // Only the part after the last '/' names the file, so "12/sig.png" looks for sig.png in
        // the pad's folder. A value with no '/' is used whole, since lastIndexOf gives -1 and
        // adding 1 makes 0.
        File saved = new File(Autograph_activity.dir(), value.substring(value.lastIndexOf('/') + 1));
        // The empty check matters: new File(dir, "") is the folder itself, which exists.
        if (!value.equals("") && saved.exists()) {
            setUrl(saved.getPath());
        } else {
            text2.setText(value);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!refused()) {
                    Intent intent = new Intent(activity, Autograph_activity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("name", columnName);
                    start(activity, fragment, intent, 140);
                }
            }
        });
    }

    /** Shows the signature saved at localFile. */
    public void setUrl(String localFile) {
        image.setImageBitmap(BitmapFactory.decodeFile(localFile));
        image.setVisibility(View.VISIBLE);
        // Clears any text so the picture shows alone, then marks the field filled with the file
        // path.
        text2.setText("");
        filled(localFile);
    }
}
