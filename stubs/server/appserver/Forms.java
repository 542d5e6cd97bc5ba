/*
 * Part of the stand-in for the app server: the table fields of a ticket (the asset table of a new
 * ticket asks only for the columns, V1; the detail form's table, V3, for rows too). Tables are
 * seed.json "forms" ({tableId: {columns, rows}}); each row holds its "id", the ticket it belongs to
 * ("rowId"), the ticket field ("columnId") and a value per column. Added rows are stored there and
 * deletes remove them.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

final class Forms {

    static void register(final AppServer server) throws JSONException {
        final JSONObject forms = server.data.getJSONObject("forms");
        final Tickets t = new Tickets(server);
        AppServer.Endpoint columnsOf = (q, b) -> {
            JSONObject table = forms.optJSONObject(String.valueOf(q.get("table_id")));
            return table == null ? AppServer.fail("表格不存在") : AppServer.ok(table.getJSONArray("columns"));
        };
        t.on("V3/getTicketFormColumn.php", columnsOf);
        t.on("V1/getTicketFormColumn.php", columnsOf);
        t.on("V3/getTicketFormData.php", (q, b) -> {
            JSONObject table = forms.optJSONObject(String.valueOf(q.get("table_id")));
            if (table == null) {
                return AppServer.fail("表格不存在");
            }
            JSONArray rows = table.getJSONArray("rows"), page = new JSONArray();
            int size = Integer.parseInt(q.getOrDefault("page_size", "10")), skip = (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * size;
            int total = 0;
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (row.getString("rowId").equals(q.get("row_id")) && row.getString("columnId").equals(q.get("column_id"))
                        && total++ >= skip && page.length() < size) {
                    page.put(row);
                }
            }
            return new JSONObject().put("code", 0).put("total", total).put("ticketList", page);
        });
        t.on("V1/addTicketForm.php", (q, b) -> {
            JSONObject table = forms.optJSONObject(String.valueOf(q.get("table_id")));
            if (table == null || t.find("tickets", "ticketId", q.get("row_id")) == null) {
                return AppServer.fail(table == null ? "表格不存在" : "工单不存在");
            }
            JSONObject sent = new JSONObject(b);
            JSONObject row = new JSONObject().put("id", String.valueOf(nextId(forms)))
                    .put("rowId", q.get("row_id")).put("columnId", q.get("column_id"));
            JSONArray columns = table.getJSONArray("columns");
            for (int i = 0; i < columns.length(); i++) {
                String name = columns.getJSONObject(i).getString("columnName");
                row.put(name, sent.optString(name));
            }
            table.getJSONArray("rows").put(row);
            return AppServer.ok(row.getString("id"));
        });
        t.on("V1/delTicketForm.php", (q, b) -> {
            JSONArray ids = new JSONArray(b);
            int removed = 0;
            for (Iterator<String> it = forms.keys(); it.hasNext(); ) {
                JSONArray rows = forms.getJSONObject(it.next()).getJSONArray("rows");
                for (int i = rows.length() - 1; i >= 0; i--) {
                    for (int j = 0; j < ids.length(); j++) {
                        if (rows.getJSONObject(i).getString("id").equals(ids.getString(j))) {
                            rows.remove(i);
                            removed++;
                            break;
                        }
                    }
                }
            }
            return removed == 0 ? AppServer.fail("行不存在") : AppServer.ok(removed);
        });
    }

    private static int nextId(JSONObject forms) throws JSONException {
        int max = 0;
        for (Iterator<String> it = forms.keys(); it.hasNext(); ) {
            JSONArray rows = forms.getJSONObject(it.next()).getJSONArray("rows");
            for (int i = 0; i < rows.length(); i++) {
                max = Math.max(max, Integer.parseInt(rows.getJSONObject(i).getString("id")));
            }
        }
        return max + 1;
    }

}
