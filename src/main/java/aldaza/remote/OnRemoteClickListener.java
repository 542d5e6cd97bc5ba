/*
 * Callback a RemoteAdapter host gets with the RemoteItem of a tapped row.
 */
package aldaza.remote;

public interface OnRemoteClickListener {
    void onItemClick(RemoteItem item);
}
