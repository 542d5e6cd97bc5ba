/*
 * Shows an attachment field as a short file list with add, view-all and per-file delete actions,
 * all keyed by the field's column name. The list files is the only thing drawn from: setformlayout
 * rebuilds it from JSON, add appends to it, and ref redraws the first few entries and the total
 * count. Adding and deleting do not touch the list here. They post Noticenworkorder events and
 * leave it to the screen to call add, remvoe or setformlayout afterwards.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.tintdialog_box_class.FujiandeleteCall;
import com.example.administrator.bangya.tintdialog_box_class.TintDialog;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.widget.Enclosure_activity;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkFIle;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Attachment field row: lists the field's first files, "add" asks the uploader for more (EventBus
 * notice 11, the files come back through the screen's add), a file's cross asks the screen to
 * delete it (notice 9), and "all" opens the attachment screen (request 200).
 */
public class EnclosureLayout extends FieldRow {
    /**
     * At most this many file lines are drawn. With 5 files, only the first 3 appear, and the
     * view-all text carries the count 5.
     */
    private static final int SHOWN = 3;
    private final Activity activity;
    private final LayoutInflater layoutInflater;
    private final boolean editable;
    private final LinearLayout filelist;
    private final TextView chakan;
    /**
     * setformlayout replaces this list with a new one, so a list returned earlier by add or remvoe
     * is not the field's list after a reload.
     */
    private List<WorkFIle> files = new ArrayList<WorkFIle>();

    public EnclosureLayout(final Activity activity, LinearLayout linearLayout, LayoutInflater layoutInflater, final boolean editable,
                           String filesJson, final String title, final String columnName, final Fragment fragment,
                           List<WorkFIle> workFIles, final boolean isWrok) {
        // required is always false here, so an attachment row never shows the mustfill star.
        super(layoutInflater, R.layout.enclosurelayout, linearLayout, title, columnName, editable, false, "#333333");
        this.activity = activity;
        this.layoutInflater = layoutInflater;
        this.editable = editable;
        filelist = layout.findViewById(R.id.filelist);
        chakan = layout.findViewById(R.id.chakan);
        layout.findViewById(R.id.tianjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A read-only row shows the toast and posts nothing.
                if (refused()) {
                    return;
                }
                // The event carries no files; the uploaded ones arrive later through add.
                Noticenworkorder notice = new Noticenworkorder();
                notice.setType(11);
                notice.setWrok(isWrok);
                notice.setColumnName(columnName);
                EventBus.getDefault().post(notice);
            }
        });
        chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Viewing all files is not gated by editable. The attachment screen gets the flag
                // as the enable extra instead.
                Intent intent = new Intent(activity, Enclosure_activity.class);
                intent.putExtra("title", title);
                intent.putExtra("name", columnName);
                // The whole list is serialized, not just the lines shown.
                intent.putExtra("files", JsonUtil.objectToString(files));
                intent.putExtra("enable", editable);
                start(activity, fragment, intent, 200);
            }
        });
        // This runs last because ref draws into filelist and chakan, which must already be looked
        // up.
        setformlayout(filesJson);
    }

    /** Appends the uploaded files and returns the field's list. */
    public List<WorkFIle> add(List<WorkFIle> list, boolean isFile) {
        // isFile is not read. Files are appended in order, and duplicates are kept.
        files.addAll(list);
        ref();
        return files;
    }

    /**
     * Removes the first entry equal to file by WorkFIle's equals. It does not redraw, so ref must
     * follow for the screen to change.
     */
    public List<WorkFIle> remvoe(WorkFIle file) {
        files.remove(file);
        return files;
    }

    /** Takes the files from JSON: a list of files, or lists of them, as the attachment screen returns. */
    public void setformlayout(String json) {
        // If the JSON is malformed, the exception is printed and any files collected before the
        // error are kept. ref still runs.
        files = new ArrayList<WorkFIle>();
        try {
            collect(new JSONArray(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ref();
    }

    /**
     * Flattens nested arrays recursively. For example, [[{a},{b}],[{c}]] yields the files a, b and
     * c in that order. Elements that are neither arrays nor objects are skipped.
     */
    private void collect(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            Object o = array.get(i);
            if (o instanceof JSONArray) {
                collect((JSONArray) o);
            } else if (o instanceof JSONObject) {
                files.add(JsonUtil.parser(o.toString(), WorkFIle.class));
            }
        }
    }

    /**
     * Turns the nested list back into JSON so that setformlayout's flattening applies to it.
     */
    public void refRecycle(List<List<Map<String, Serializable>>> list) {
        setformlayout(JsonUtil.objectToString(list));
    }

    /** Redraws the file lines. */
    public void ref() {
        // Clearing first keeps repeated calls from stacking duplicate lines.
        filelist.removeAllViews();
        for (int i = 0; i < files.size() && i < SHOWN; i++) {
            final WorkFIle file = files.get(i);
            filelist.addView(item(activity, layoutInflater, filelist, file.filename, file.fileurl, editable, new FujiandeleteCall() {
                @Override
                public void queding() {
                    Noticenworkorder notice = new Noticenworkorder();
                    notice.setType(9);
                    // tag is the column name. The file itself goes to the screen, which decides on
                    // the removal.
                    notice.setColumnName(tag);
                    notice.setWorkFIle(file);
                    EventBus.getDefault().post(notice);
                }
            }));
        }
        // The count is the total number of files, not the number of lines drawn.
        chakan.setText(MyApplication.getContext().getString(R.string.chakanquanbu, files.size()));
    }

    /** One file line: the name opens the file, the cross deletes it after a confirm. */
    public static View item(final Activity activity, LayoutInflater layoutInflater, ViewGroup parent, String filename, final String fileurl,
                            final boolean editable, final FujiandeleteCall delete) {
        // The line is inflated without being attached; the caller adds it to parent.
        View line = layoutInflater.inflate(R.layout.enclosure_item, parent, false);
        TextView name = line.findViewById(R.id.filename);
        name.setText(filename);
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The URL goes to whatever app handles ACTION_VIEW. If no app does, the
                    // dakaishibai toast appears instead of a crash.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fileurl)));
                } catch (ActivityNotFoundException e) {
                    Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.dakaishibai));
                }
            }
        });
        line.findViewById(R.id.shanchu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static refuse is used because item is static and has no row whose refused
                // could be called.
                if (!editable) {
                    refuse();
                    return;
                }
                // delete is handed to the dialog, so it runs from the dialog and not from this
                // click.
                TintDialog dialog = new TintDialog(activity);
                dialog.setFujiandeleteCall(delete);
                dialog.tint6(MyApplication.getContext().getString(R.string.shanchufujian));
            }
        });
        return line;
    }
}
