/*
 * Renders a ticket's macros as outlined text buttons in a RecyclerView. ref replaces the macros
 * and the enabled flag together and redraws. Each bind colours the text and a 1dp border by that
 * flag, and a tap goes to the registered listener with the row's current position.
 */
package com.example.administrator.bangya.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.utils.onRecyclerViewItemClickListener;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrder_macor;

import java.util.ArrayList;
import java.util.List;

/**
 * The macro buttons of a ticket, in a row; greyed while the ticket may not take a macro. A tap
 * reports the macro's position.
 */
public class WorkOrderinfoRect extends RecyclerView.Adapter<WorkOrderinfoRect.Holder> {
    private final LayoutInflater inflater;
    private final List<WorkOrder_macor> macros = new ArrayList<>();
    /**
     * True draws rows blue (#3c9efa) and false draws them grey (#9c9c9c); it changes only the
     * colour, and taps are reported either way.
     */
    private boolean isRead;
    private onRecyclerViewItemClickListener listener;

    public WorkOrderinfoRect(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setOnItemClickListener(onRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void ref(List<WorkOrder_macor> list, boolean isRead) {
        macros.clear();
        // Copied in, so the adapter's rows change only through ref.
        macros.addAll(list);
        this.isRead = isRead;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_workorder_hong, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.name.setText(macros.get(position).macor_name);
        int color = Color.parseColor(isRead ? "#3c9efa" : "#9c9c9c");
        holder.name.setTextColor(color);
        // Built per bind so each row gets its own border; the 4dp corner and 1dp stroke are
        // converted to pixels through Utils.dipToPixel.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(Utils.dipToPixel(inflater.getContext(), 4));
        background.setStroke((int) Utils.dipToPixel(inflater.getContext(), 1), color);
        holder.name.setBackground(background);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time rather than captured at bind, so it stays
                    // right after rows move; it can be RecyclerView.NO_POSITION (-1) while a
                    // change is pending.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return macros.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.hongname);
        }
    }
}
