/*
 * Shows each RemoteItem as a RecyclerView row with its user name, remote id and remarks, and
 * passes a tapped row's item to the listener registered through setOnRemoteClickListener. The rows
 * are read from the list passed to the constructor.
 */
package aldaza.remote;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import aldaza.osp.android.R;

import java.util.ArrayList;

public class RemoteAdapter extends RecyclerView.Adapter<RemoteAdapter.RemoteHolder> {

    /**
     * Kept as the caller's list reference; the row count and each row's data are read from it when
     * rows are bound.
     */
    private ArrayList<RemoteItem> list;
    private Activity activity;
    private OnRemoteClickListener listener;


    public RemoteAdapter(Activity activity, ArrayList<RemoteItem> list){
        this.activity = activity;
        this.list = list;
    }
    @NonNull
    @Override
    public RemoteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_remote2, parent, false);
        return new RemoteHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RemoteHolder holder, int position) {
        RemoteItem remoteItem = list.get(position);
        // For example, user name "admin" with remote id 7 shows as "admin(7)".
        holder.userNameId.setText(remoteItem.getUserName() + "(" + remoteItem.getRemoteId() + ")");
        holder.textremarks.setText(remoteItem.getRemarks());
        // The click listener is set again on every bind, so a recycled row reports the item it is
        // showing now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so setOnRemoteClickListener must be
                // called before any row is tapped.
                listener.onItemClick(remoteItem);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class RemoteHolder extends RecyclerView.ViewHolder{
        private final TextView userNameId;
        private TextView textremarks;

        RemoteHolder(View view) {
            super(view);
            userNameId = view.findViewById(R.id.user_name_id);
            textremarks = view.findViewById(R.id.textremarks);
        }
    }

    public void setOnRemoteClickListener(OnRemoteClickListener listener) {
        this.listener = listener;
    }
}
