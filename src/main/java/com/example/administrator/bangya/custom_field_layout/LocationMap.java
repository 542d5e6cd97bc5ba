/*
 * Builds a location row from the sascadelayout layout. The row shows the position through setText
 * and starts LocationMap_activity through FieldRow.start, which sends the result to the fragment
 * or the activity.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.widget.LocationMap_activity;

/**
 * Location field row: shows the position ("lat,lng") and opens the location picker (request 60),
 * whose result the screen writes back with setText.
 */
public class LocationMap extends FieldRow {
    private TextView text2;

    public LocationMap(final Activity activity, LinearLayout linearLayout, final String title, boolean required, String color,
                       LayoutInflater layoutInflater, final boolean editable, String location, final String columnName,
                       final Fragment fragment, String laiyuan) {
        super(layoutInflater, R.layout.sascadelayout, linearLayout, title, columnName, editable, required, color);
        text2 = layout.findViewById(R.id.text2);
        // The hint shows only while the text is empty.
        text2.setHint(R.string.dianjidingwei);
        // setText is used instead of text2.setText so that a non-empty initial location also runs
        // filled. location must not be null.
        setText(location);
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A read-only row shows the toast and opens no picker.
                if (!refused()) {
                    Intent intent = new Intent(activity, LocationMap_activity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("name", columnName);
                    start(activity, fragment, intent, 60);
                }
            }
        });
    }

    public void setText(String text) {
        text2.setText(text);
        filled(text);
    }
}
