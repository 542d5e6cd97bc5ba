/*
 * Part of the stand-in for the app server: the ticket lists of the detail screen (the customer's
 * history, a split ticket's family) and the split itself. Rows are computed from the stored tickets
 * (data "tickets"); a split adds its child tickets there.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Lists {
    /** A split makes one child ticket every STEP_MS after it was asked for. */
    private static final long STEP_MS = 200;
    /** An open ticket older than this is past its SLA. */
    private static final long SLA_MS = 24 * 3600 * 1000L;
    private final Tickets db;
    /**
     * Splits under way: original ticket id → {children asked for, children made, start time}. The
     * children due are made at the start of each request here: the server answers on one thread,
     * so they never race the other endpoints' reads and writes of the tickets.
     */
    private final Map<String, long[]> splits = new LinkedHashMap<>();

    private Lists(AppServer server) {
        db = new Tickets(server);
    }

    static void register(AppServer server) {
        final Lists l = new Lists(server);
        l.on("V2/getHistoryTicketsByCustomer.php", (q, b) -> {
            boolean byCompany = "0".equals(q.get("user_mode"));
            String id = q.get(byCompany ? "company_id" : "contact_id");
            List<JSONObject> tickets = l.db.each("tickets");
            Collections.reverse(tickets);
            JSONArray rows = new JSONArray();
            for (JSONObject t : tickets) {
                JSONObject who = t.getJSONObject("customInfo").optJSONObject(byCompany ? "company" : "contacts");
                if (who != null && who.optString(byCompany ? "companyId" : "contactId").equals(id)) {
                    rows.put(l.row(t));
                }
            }
            return AppServer.ok(rows);
        });
        l.on("V1/splitTicketList.php", (q, b) -> {
            JSONObject ticket = l.find(q.get("ticket_id"));
            if (ticket == null) {
                return AppServer.notFound();
            }
            JSONArray rows = new JSONArray();
            JSONObject parent = l.find(ticket.optString("splitFrom"));
            if (parent != null) {
                rows.put(l.row(parent));
            }
            rows.put(l.row(ticket));
            for (JSONObject t : l.db.each("tickets")) {
                if (t.optString("splitFrom").equals(ticket.getString("ticketId"))) {
                    rows.put(l.row(t));
                }
            }
            return AppServer.ok(rows);
        });
        l.on("V1/appSplitTicket.php", (q, b) -> {
            JSONObject sent = new JSONObject(b);
            JSONObject ticket = l.find(sent.optString("ticketId"));
            int count = sent.optInt("splitNum");
            if (ticket == null) {
                return AppServer.notFound();
            }
            String split = ticket.optString("splitTicketStatus");
            if (status(ticket).equals("4")) {
                return AppServer.fail("已关闭的工单不能拆分");
            } else if (split.startsWith("p")) {
                return AppServer.fail("工单已拆分");
            } else if (count < 2) {
                return AppServer.fail("至少拆分为2张工单");
            }
            ticket.put("splitTicketStatus", "p" + split);
            l.splits.put(ticket.getString("ticketId"), new long[]{count, 0, System.currentTimeMillis()});
            return AppServer.ok(new JSONObject().put("ticketId", ticket.getString("ticketId")).put("splitNum", count));
        });
    }

    /** Serves a path after making the child tickets due. */
    private void on(String path, AppServer.Endpoint endpoint) {
        db.on(path, (q, b) -> {
            advanceSplits();
            return endpoint.reply(q, b);
        });
    }

    private void advanceSplits() throws JSONException {
        long now = System.currentTimeMillis();
        for (Iterator<Map.Entry<String, long[]>> it = splits.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, long[]> split = it.next();
            long[] s = split.getValue();
            JSONObject original = find(split.getKey());
            for (; s[1] < Math.min(s[0], (now - s[2]) / STEP_MS); s[1]++) {
                JSONObject child = new JSONObject(original.toString()).put("ticketId", String.valueOf(db.nextId()))
                        .put("splitFrom", split.getKey()).put("splitTicketStatus", "s").put("createTime", Tickets.now());
                db.data.getJSONArray("tickets").put(child);
            }
            if (s[1] == s[0]) {
                it.remove();
            }
        }
    }

    /**
     * A list row: cells 0-4 shown (subject, SLA badge, created, creator, customer), 5 the handler's
     * name, 6 the status code, 7 its name, 8 the company id, 9 the workflow node (none), 10 the split
     * status and last the ticket id.
     */
    private JSONArray row(JSONObject t) throws JSONException {
        String status = status(t);
        String created = t.getString("createTime");
        boolean done = status.equals("3") || status.equals("4");
        boolean late = !done && age(created) > SLA_MS;
        JSONObject company = t.getJSONObject("customInfo").optJSONObject("company");
        JSONObject contact = t.getJSONObject("customInfo").optJSONObject("contacts");
        JSONObject customer = company != null ? db.entry("companies", "companyId", company.optString("companyId")) : null;
        if (customer == null && contact != null) {
            customer = db.entry("contacts", "contactId", contact.optString("contactId"));
        }
        String[] handler = t.getJSONObject("ticketInfo").optString("servicerUserId").split("/", -1);
        JSONObject user = handler.length > 1 ? db.entry("users", "userId", handler[1]) : null;
        return new JSONArray().put(cell("标题", t.getString("subject")))
                .put(cell("SLA", done ? "已完成" : late ? "已超时" : "进行中").put("type", "sla").put("status", done ? "3" : late ? "2" : "1"))
                .put(cell("创建时间", created))
                .put(cell("创建人", t.optString("creator")))
                .put(cell("客户", customer == null ? "" : customer.optString("companyName", customer.optString("realName"))))
                .put(cell("serviceName", Tickets.name(user)))
                .put(cell("ticketStatus", status))
                .put(cell("状态", statusName(t.optString("templateId"), status)))
                .put(cell("cId", company == null ? "" : company.optString("companyId")))
                .put(cell("nodeName", ""))
                .put(cell("splitTicketStatus", t.optString("splitTicketStatus")))
                .put(cell("ticketId", t.getString("ticketId")));
    }

    /** The status as the ticket's values have it (macros and submits change them). */
    private static String status(JSONObject t) throws JSONException {
        return t.getJSONObject("ticketInfo").optString("ticketStatus", t.getString("status"));
    }

    /** The status option's name in the ticket's template. */
    private String statusName(String templateId, String status) throws JSONException {
        JSONObject template = db.find("ticketTemplates", "id", templateId);
        JSONObject options = template == null ? null : Tickets.statuses(template);
        return options == null ? status : options.optString(status, status);
    }

    private static long age(String created) {
        try {
            return System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(created).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static JSONObject cell(String title, String value) throws JSONException {
        return new JSONObject().put("title", title).put("value", value);
    }

    private JSONObject find(String ticketId) throws JSONException {
        return db.find("tickets", "ticketId", ticketId);
    }
}
