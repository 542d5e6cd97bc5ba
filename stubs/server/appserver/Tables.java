/*
 * Stand-in for the app server's table endpoint: the columns of a ticket form table (the asset
 * table field of a new ticket), looked up by table_id in the seed's "tables".
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONObject;

class Tables {
    static void register(final AppServer server) {
        server.on("/osp2016/gnapi/app/tickets/V1/getTicketFormColumn.php", (q, b) -> {
            if (!server.signedIn(q)) {
                return new JSONObject().put("code", 1).put("message", "not signed in");
            }
            JSONArray columns = server.data.getJSONObject("tables").optJSONArray(String.valueOf(q.get("table_id")));
            if (columns == null) {
                return new JSONObject().put("code", 1).put("message", "no such table");
            }
            return new JSONObject().put("code", 0).put("data", columns);
        });
    }
}
