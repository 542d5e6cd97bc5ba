/*
 * Lists the rows of a table field in a RecyclerView, one text block per row built by
 * TableRowActivity.text from the column template. The constructor and sdd store the caller's lists
 * by reference. When editable, each row's delete button reports that row through the Butreturn set
 * with setButreturn.
 */
package com.example.administrator.bangya.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.workorder.TableRowActivity;

import java.util.List;
import java.util.Map;

/**
 * Rows of a table field: each row shows "columnTitle：value" lines in the template's column order
 * and, when editable, a delete button that hands the row's id (its value under tableNameId) to
 * the Butreturn.
 */
public class Zichanadapter extends RecyclerView.Adapter<Zichanadapter.Holder> {
    private final Activity activity;
    private List<Map<String, String>> template;
    private List<Map<String, Object>> rows;
    private final String tableNameId;
    private final boolean editable;
    private Butreturn butreturn;

    /**
     * On a delete tap it receives, in order, the row's id, its position, false and true.
     */
    public interface Butreturn {
        void back(String string, int position, boolean params, boolean isclick);
    }

    public Zichanadapter(Activity activity, List<Map<String, String>> template, List<Map<String, Object>> rows, String tableNameId,
                         String advancedname, boolean editable, String rowId, boolean params, int type, boolean more, boolean isclick) {
        this.activity = activity;
        this.template = template;
        // Held, not copied, so the caller's later edits to these lists show at the next bind.
        this.rows = rows;
        this.tableNameId = tableNameId;
        this.editable = editable;
    }

    /**
     * Swaps the template and the rows together and redraws every row, since either can change each
     * block's text.
     */
    public void sdd(List<Map<String, String>> template, List<Map<String, Object>> rows) {
        this.template = template;
        this.rows = rows;
        notifyDataSetChanged();
    }

    public void setButreturn(Butreturn butreturn) {
        this.butreturn = butreturn;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.tablesheetitem, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Map<String, Object> row = rows.get(position);
        holder.itemtext.setText(TableRowActivity.text(template, row));
        // When not editable, GONE hides the delete button, so it takes no taps and no space.
        holder.itemdelete.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.itemdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is the row's value under tableNameId, passed through Utils.valueOf; the
                // position is read at tap time, so it stays right after earlier rows are removed.
                butreturn.back(Utils.valueOf(row.get(tableNameId)), holder.getBindingAdapterPosition(), false, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView itemtext, itemdelete;

        Holder(View view) {
            super(view);
            itemtext = view.findViewById(R.id.itemtext);
            itemdelete = view.findViewById(R.id.itemdelete);
        }
    }
}
