/*
 * Shows new-ticket attachments as a RecyclerView of thumbnails, decoded straight from their file
 * paths on each bind. The rows are a private copy that add and res replace. A tap reports the
 * current adapter position to the registered listener.
 */
package com.example.administrator.bangya.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.utils.onRecyclerViewItemClickListener;
import com.example.modlue.visittask_modlue.visittask.workorder.Workorder_Fileinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of a new ticket as a grid of thumbnails made from their files (a video shows a
 * frame). A tap reports the attachment's position.
 */
public class WorkorderFileRec extends RecyclerView.Adapter<WorkorderFileRec.Holder> {
    private final LayoutInflater inflater;
    private final Activity activity;
    private List<Workorder_Fileinfo> files;
    private onRecyclerViewItemClickListener listener;

    public WorkorderFileRec(LayoutInflater inflater, List<Workorder_Fileinfo> files, Activity activity) {
        this.inflater = inflater;
        // Copied, so the caller's later edits don't change the rows until add or res is called.
        this.files = new ArrayList<>(files);
        this.activity = activity;
    }

    public void setOnItemClickListener(onRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows these attachments instead of the ones shown. */
    public void add(List<Workorder_Fileinfo> list) {
        // Replaces the rows without notifying; the grid picks them up on its next layout pass.
        files = new ArrayList<>(list);
    }

    /** Shows what is left after a delete. */
    public void res(List<Workorder_Fileinfo> list) {
        files = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_workorder_file, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        String path = files.get(position).path;
        Bitmap thumbnail;
        // Paths that Utils.imgLocation accepts get a frame from ThumbnailUtils; the rest are
        // decoded as images.
        if (Utils.imgLocation(path)) {
            thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size, so the full image is never loaded just to
            // measure it.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int size = activity.getResources().getDisplayMetrics().widthPixels / 5;
            // Aims at a fifth of the screen width. On a 1080px screen size is 216, and a 4000x3000
            // photo gives 3000/216 = 13, which the decoder rounds down to 8, so about 500x375 is
            // decoded. The inner max avoids dividing by zero, and the outer keeps the factor at
            // least 1 for small or unreadable files.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(1, size));
            options.inJustDecodeBounds = false;
            thumbnail = BitmapFactory.decodeFile(path, options);
        }
        // Either decode may return null, which leaves the view empty.
        holder.image.setImageBitmap(thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.fileimage);
        }
    }
}
