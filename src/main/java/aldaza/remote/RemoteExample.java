/*
 * In onCreate it fills two fixed RemoteItem entries and builds a vertical RecyclerView in code,
 * with no layout file. It then attaches a RemoteAdapter whose listener toasts the tapped entry,
 * and makes the list the whole content view.
 */
package aldaza.remote;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Example host of RemoteAdapter: a list of two remote-assist entries; a tap shows the entry.
 */
public class RemoteExample extends Activity {
    public final ArrayList<RemoteItem> items = new ArrayList<RemoteItem>();
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items.add(new RemoteItem("ann", "42", "printer jams"));
        items.add(new RemoteItem("bob", "7", "no network"));
        // Created in code, so no layout resource is needed; the LinearLayoutManager set next is
        // required, because a RecyclerView without a layout manager draws nothing.
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RemoteAdapter adapter = new RemoteAdapter(this, items);
        adapter.setOnRemoteClickListener(new OnRemoteClickListener() {
            @Override
            public void onItemClick(RemoteItem item) {
                // A tap on the first entry, for example, briefly shows "ann: printer jams".
                Toast.makeText(RemoteExample.this, item.getUserName() + ": " + item.getRemarks(), Toast.LENGTH_SHORT).show();
            }
        });
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }
}
