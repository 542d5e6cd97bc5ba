/*
 * Part of the stand-in for the app server: the endpoints of the ticket detail screen (a stored
 * ticket with its template's fields and its attributes, the company and contact chosen on it with
 * their values, submitting it with or without a macro) and reading a notice, which marks it read.
 * Replies are computed from data "tickets" (written by addTickets), the templates, the directory,
 * the customer values, the macros and "notices".
 */
package appserver;

import org.json.JSONException;
import org.json.JSONObject;

final class Details {

    static void register(AppServer server) {
        final Tickets t = new Tickets(server);
        t.on("V4/getTicketInfo.php", (q, b) -> {
            JSONObject ticket = t.find("tickets", "ticketId", q.get("ticket_id"));
            if (ticket == null) {
                return AppServer.notFound();
            }
            JSONObject template = t.find("ticketTemplates", "id", ticket.getString("templateId"));
            JSONObject info = ticket.getJSONObject("ticketInfo");
            JSONObject custom = ticket.getJSONObject("customInfo");
            String[] servicer = (info.optString("servicerUserId") + "/").split("/", -1);
            String user = Tickets.name(t.entry("users", "userId", servicer[1]));
            return AppServer.ok(new JSONObject().put("templateId", template.getString("id")).put("templateInfo", Tickets.groups(template))
                    .put("ticketInfo", info).put("statusName", status(template, ticket.getString("status")))
                    .put("servicerName", Tickets.name(t.entry("groups", "groupId", servicer[0])) + (user.isEmpty() ? "" : "/" + user))
                    .put("creator", ticket.optString("creator")).put("createTime", ticket.getString("createTime"))
                    .put("updateTime", ticket.optString("updateTime", ticket.getString("createTime")))
                    .put("companyId", Tickets.section(custom, "company").optString("companyId"))
                    .put("contactId", Tickets.section(custom, "contacts").optString("contactId")));
        });
        t.on("V1/getTicketCheckedValue.php", (q, b) -> {
            JSONObject ticket = t.find("tickets", "ticketId", q.get("ticket_id"));
            if (ticket == null) {
                return AppServer.notFound();
            }
            JSONObject custom = ticket.getJSONObject("customInfo");
            return AppServer.ok(new JSONObject().put("customTemplateIdForclick", custom.optString("customTemplateIdForclick"))
                    .put("company", chosen(t, true, Tickets.section(custom, "company"), "companyId"))
                    .put("contacts", chosen(t, false, Tickets.section(custom, "contacts"), "contactId")));
        });
        t.on("V3/submitTickets.php", (q, b) -> {
            JSONObject ticket = t.find("tickets", "ticketId", q.get("ticket_id"));
            if (ticket == null) {
                return AppServer.notFound();
            }
            JSONObject macro = t.find("macros", "id", q.get("macro_id"));
            if (!q.get("macro_id").isEmpty() && (macro == null || !macro.getString("templateId").equals(ticket.getString("templateId")))) {
                return AppServer.fail("宏不存在");
            }
            JSONObject sent = new JSONObject(b);
            JSONObject info = ticket.getJSONObject("ticketInfo");
            Tickets.copy(sent.getJSONObject("ticketInfo"), info);
            if (macro != null) {
                Tickets.copy(macro.getJSONObject("values"), info);
            }
            JSONObject custom = ticket.getJSONObject("customInfo");
            for (String part : new String[]{"company", "contacts"}) {
                Tickets.copy(sent.getJSONObject("customInfo").optJSONObject(part), Tickets.section(custom, part));
            }
            ticket.put("subject", info.optString("subject")).put("status", info.optString("ticketStatus", ticket.getString("status")))
                    .put("macroId", q.get("macro_id")).put("updateTime", Tickets.now());
            return AppServer.ok("工单提交成功");
        });
        server.on("/osp2016/gnapi/app/appGetSupportNotice.php", (q, b) -> {
            JSONObject notice = t.find("notices", "noticeId", q.get("notice_id"));
            return notice == null ? AppServer.fail("公告不存在") : AppServer.ok(notice.put("read", "1"));
        });
    }

    /** The label of the ticket's status in the template's ticketStatus options. */
    private static String status(JSONObject template, String status) throws JSONException {
        JSONObject options = Tickets.statuses(template);
        return options == null ? status : options.optString(status);
    }

    /** The stored values of the company or contact chosen on the ticket, overlaid with what the ticket keeps. */
    private static JSONObject chosen(Tickets t, boolean company, JSONObject kept, String idKey) throws JSONException {
        JSONObject values = t.customer(company, kept.optString(idKey));
        values = values == null ? new JSONObject() : values;
        Tickets.copy(kept, values);
        return values.put(idKey, kept.optString(idKey));
    }
}
