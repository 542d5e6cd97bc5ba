/* Stand-in for com.xzh.imagepicker (an image/video picker library no registry serves): the picker
 * screen. It lists the device's images and videos from the MediaStore, lets the user tick up to the
 * maximum, and returns them with the "original" (full-size) choice. */
package com.xzh.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xzh.imagepicker.bean.MediaFile;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    private final List<String> paths = new ArrayList<>();
    private final ArrayList<MediaFile> selected = new ArrayList<>();
    private final ImagePicker picker = ImagePicker.getInstance();
    private Button done;
    private CheckBox original;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (picker.showImage) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        if (picker.showVideo) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText(picker.title);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        original = new CheckBox(this);
        original.setText("原图");
        bar.addView(original);
        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("ImageBeans", selected).putExtra("original", original.isChecked()));
                finish();
            }
        });
        bar.addView(done);
        root.addView(bar);
        final GridView grid = new GridView(this);
        grid.setNumColumns(4);
        final Adapter adapter = new Adapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaFile file = find(paths.get(position));
                if (file != null) {
                    selected.remove(file);
                } else if (selected.size() < picker.maxCount) {
                    selected.add(new MediaFile(paths.get(position)));
                }
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private void query(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
    }

    private MediaFile find(String path) {
        for (MediaFile file : selected) {
            if (file.getPath().equals(path)) {
                return file;
            }
        }
        return null;
    }

    private void showCount() {
        done.setText(getString(android.R.string.ok) + " " + selected.size() + "/" + picker.maxCount);
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImagePickerActivity.this);
                ImageView image = new ImageView(ImagePickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
                cell.addView(image, new FrameLayout.LayoutParams(size, size));
                CheckBox check = new CheckBox(ImagePickerActivity.this);
                check.setClickable(false);
                check.setFocusable(false);
                cell.addView(check);
            }
            picker.imageLoader.loadImage((ImageView) cell.getChildAt(0), paths.get(position));
            ((CheckBox) cell.getChildAt(1)).setChecked(find(paths.get(position)) != null);
            return cell;
        }
    }
}
