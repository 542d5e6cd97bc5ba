/*
 * Part of the stand-in for the app server: the endpoints of the new-ticket screen (ticket and
 * customer templates with their fields, stored customer values, macros of a template or of a
 * stored ticket's template, field-change macros and adding a ticket). Replies are computed from
 * seed.json (keys userModes, ticketTemplates, macros, changeMacros, customerTemplates,
 * customerValues, tickets, directory) and from what was sent; added tickets are appended to data
 * "tickets". Details reuses its helpers.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class Tickets {
    private static final String TICKETS = "/osp2016/gnapi/app/tickets/";
    private static final String[] SWITCHES = {"isHide", "readOnly", "company", "companyreadOnly", "contacter", "contacterreadOnly"};
    private final AppServer server;
    final JSONObject data;

    Tickets(AppServer server) {
        this.server = server;
        this.data = server.data;
    }

    static void register(AppServer server) {
        final Tickets t = new Tickets(server);
        t.on("V1/getTicketTemplate.php", (q, b) -> {
            JSONArray out = new JSONArray();
            for (JSONObject tp : t.each("ticketTemplates")) {
                out.put(new JSONObject().put("__EAVRowId__", tp.getString("id"))
                        .put("ticketTemplateName", tp.getString("name")).put("isDefault", tp.getString("isDefault")));
            }
            return AppServer.ok(out);
        });
        t.on("V1/getCustomerTemplate.php", (q, b) -> {
            JSONObject names = new JSONObject();
            for (JSONObject c : t.each("customerTemplates")) {
                names.put(c.getString("id"), c.getString("name"));
            }
            return AppServer.ok(names).put("userMode", t.userMode(q.get("vendor_id")));
        });
        t.on("V1/getCustomerAllField.php", (q, b) -> {
            JSONObject c = t.find("customerTemplates", "id", q.get("check_option"));
            if (c == null) {
                return AppServer.fail("客户模板不存在");
            }
            JSONArray contacter = fields(c.getJSONArray("contacter"));
            return AppServer.ok(t.userMode(q.get("vendor_id")).equals("0")
                    ? new JSONObject().put("company", fields(c.getJSONArray("company"))).put("contacter", contacter) : contacter);
        });
        t.on("V4/getTicketTemplateColumn.php", (q, b) -> {
            JSONObject tp = t.find("ticketTemplates", "id", q.get("template_id"));
            if (tp == null) {
                return AppServer.fail("工单模板不存在");
            }
            JSONObject info = new JSONObject().put("templateInfo", groups(tp)).put("changeMacro", tp.getString("changeMacro"));
            JSONObject defaults = t.defaults(tp, b == null ? new JSONObject() : new JSONObject(b).getJSONObject("ticketInfo"));
            if (defaults.length() > 0) {
                info.put("arrMacros", defaults.toString());
            }
            return AppServer.ok(info).put("ticketTemplate", tp.optString("ticketTemplate"));
        });
        t.on("V1/getCustomerFieldValue.php", (q, b) -> {
            boolean company = "company".equals(q.get("type"));
            JSONObject values = t.customer(company, q.get("uId"));
            return values == null ? AppServer.fail(company ? "公司不存在" : "联系人不存在") : AppServer.ok(values);
        });
        t.on("V1/macrosList.php", (q, b) -> {
            String templateId = q.get("ticket_template_id");
            if (q.containsKey("ticket_id")) {
                JSONObject ticket = t.find("tickets", "ticketId", q.get("ticket_id"));
                if (ticket == null) {
                    return AppServer.notFound();
                }
                templateId = ticket.getString("templateId");
            }
            JSONArray out = new JSONArray();
            for (JSONObject m : t.each("macros")) {
                if (m.getString("templateId").equals(templateId)) {
                    out.put(new JSONObject().put("macor_id", m.getString("id")).put("macor_name", m.getString("name")));
                }
            }
            return AppServer.ok(out);
        });
        t.on("V2/fieldValueChangeMacro.php", (q, b) -> {
            JSONObject ticket = new JSONObject(b).getJSONObject("ticketInfo");
            JSONObject out = new JSONObject();
            for (JSONObject rule : t.each("changeMacros")) {
                String column = rule.getString("column");
                if (rule.getString("templateId").equals(ticket.optString("ticketTemplateId")) && column.equals(q.get("column_name"))) {
                    boolean hit = rule.getString("value").equals(ticket.optString(column));
                    if (hit) {
                        copy(rule.optJSONObject("values"), section(out, "values"));
                    }
                    for (String key : SWITCHES) {
                        JSONObject flags = rule.optJSONObject(key);
                        for (String col : flags == null ? new ArrayList<String>() : keys(flags)) {
                            String flag = flags.getString(col);
                            section(out, key).put(col, hit ? flag : flag.equals("0") ? "1" : "0");
                        }
                    }
                }
            }
            return AppServer.ok(out);
        });
        t.on("V3/addTickets.php", (q, b) -> {
            JSONObject sent = new JSONObject(b);
            JSONObject ticket = sent.getJSONObject("ticketInfo");
            JSONObject tp = t.find("ticketTemplates", "id", ticket.optString("ticketTemplateId"));
            if (tp == null) {
                return AppServer.fail("工单模板不存在");
            }
            if (ticket.optString("subject").trim().isEmpty()) {
                return AppServer.fail("请填写工单标题");
            }
            String macroId = q.get("macro_id");
            if (macroId != null && !macroId.isEmpty()) {
                JSONObject macro = t.find("macros", "id", macroId);
                if (macro == null || !macro.getString("templateId").equals(tp.getString("id"))) {
                    return AppServer.fail("宏不存在");
                }
                copy(macro.getJSONObject("values"), ticket);
            }
            int id = t.nextId();
            String status = ticket.optString("ticketStatus");
            t.data.getJSONArray("tickets").put(new JSONObject().put("ticketId", String.valueOf(id))
                    .put("templateId", tp.getString("id")).put("subject", ticket.getString("subject"))
                    .put("status", status.isEmpty() ? "1" : status).put("creator", q.get("user_name"))
                    .put("supportId", q.get("support_id")).put("macroId", macroId)
                    .put("createTime", now())
                    .put("userMode", q.get("user_mode")).put("customInfo", sent.getJSONObject("customInfo")).put("ticketInfo", ticket));
            return AppServer.ok("工单创建成功，工单号：" + id);
        });
    }

    void on(String path, AppServer.Endpoint endpoint) {
        server.on(TICKETS + path, endpoint);
    }

    /** The id a new ticket gets: one more than the highest stored. */
    int nextId() throws JSONException {
        int id = 0;
        for (JSONObject old : each("tickets")) {
            id = Math.max(id, Integer.parseInt(old.getString("ticketId")));
        }
        return id + 1;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The options (status → name) of the template's ticketStatus field; null without one. */
    static JSONObject statuses(JSONObject template) throws JSONException {
        for (JSONObject group : each(template.getJSONArray("groups"))) {
            for (JSONObject field : each(group.getJSONArray("fields"))) {
                if (field.getString("columnName").equals("ticketStatus")) {
                    return field.getJSONObject("options");
                }
            }
        }
        return null;
    }

    private String userMode(String vendorId) throws JSONException {
        JSONObject modes = data.getJSONObject("userModes");
        return modes.optString(String.valueOf(vendorId), modes.getString("*"));
    }

    /** The template's field groups: copies of the fields, the first carrying the group's title and type. */
    static JSONArray groups(JSONObject template) throws JSONException {
        JSONArray groups = new JSONArray();
        for (JSONObject g : each(template.getJSONArray("groups"))) {
            JSONArray fields = fields(g.getJSONArray("fields"));
            fields.getJSONObject(0).put("templatesFieldGroup", g.getString("templatesFieldGroup"))
                    .put("templatesFieldType", g.getString("templatesFieldType"));
            groups.put(fields);
        }
        return groups;
    }

    /**
     * A company's or a contact's stored values: its name (and mobile) from the directory and its
     * customer values; null if unknown.
     */
    JSONObject customer(boolean company, String id) throws JSONException {
        JSONObject entry = company ? entry("companies", "companyId", id) : entry("contacts", "contactId", id);
        if (entry == null) {
            return null;
        }
        JSONObject values = company ? new JSONObject().put("companyName", entry.getString("companyName"))
                : new JSONObject().put("conrealName", entry.getString("realName")).put("mobile", entry.getString("mobile"));
        copy(data.getJSONObject("customerValues").getJSONObject(company ? "company" : "contact").optJSONObject(id), values);
        return values;
    }

    /**
     * The template's default values not already filled in the ticket sent, with the display names
     * of the handler and of the CC groups and users taken from the directory.
     */
    private JSONObject defaults(JSONObject template, JSONObject sent) throws JSONException {
        JSONObject out = new JSONObject();
        JSONObject defaults = template.optJSONObject("defaults");
        boolean ccChosen = filled(sent, "copyGroup") || filled(sent, "copyList");
        for (String key : defaults == null ? new ArrayList<String>() : keys(defaults)) {
            if (!filled(sent, key) && !(ccChosen && key.startsWith("copy"))) {
                out.put(key, defaults.get(key));
            }
        }
        if (out.has("servicerUserId")) {
            String[] groupUser = out.getString("servicerUserId").split("/", -1);
            out.put("servicerGroupIdName", name(entry("groups", "groupId", groupUser[0])))
                    .put("servicerUserIdName", name(entry("users", "userId", groupUser[1])));
        }
        if (out.has("copyGroup") || out.has("copyList")) {
            out.put("copyGroupName", names(out.optJSONArray("copyGroup"), "groups", "groupId"))
                    .put("copyListName", names(out.optJSONArray("copyList"), "users", "userId"));
        }
        return out;
    }

    private static boolean filled(JSONObject ticket, String key) {
        String value = ticket.optString(key);
        return !value.isEmpty() && !value.equals("[]");
    }

    private JSONArray names(JSONArray ids, String list, String idKey) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            out.put(name(entry(list, idKey, ids.getString(i))));
        }
        return out;
    }

    /** A group's name, or a user's real name (else the passport name); "" for none. */
    static String name(JSONObject entry) {
        if (entry == null) {
            return "";
        }
        String name = entry.optString(entry.has("groupName") ? "groupName" : "realName");
        return name.isEmpty() ? entry.optString("sPassportName") : name;
    }

    JSONObject entry(String list, String idKey, String id) throws JSONException {
        return find(data.getJSONObject("directory").getJSONArray(list), idKey, id);
    }

    JSONObject find(String list, String idKey, String id) throws JSONException {
        return find(data.getJSONArray(list), idKey, id);
    }

    static JSONObject find(JSONArray list, String idKey, String id) throws JSONException {
        for (JSONObject o : each(list)) {
            if (o.getString(idKey).equals(id)) {
                return o;
            }
        }
        return null;
    }

    List<JSONObject> each(String list) throws JSONException {
        return each(data.getJSONArray(list));
    }

    static List<JSONObject> each(JSONArray array) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    private static List<String> keys(JSONObject object) {
        List<String> out = new ArrayList<>();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            out.add(it.next());
        }
        return out;
    }

    /** Copies of the field descriptors, each with readOnly and required ("0") when the seed omits them. */
    private static JSONArray fields(JSONArray seed) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject field : each(seed)) {
            JSONObject copy = new JSONObject().put("readOnly", "0").put("required", "0");
            copy(field, copy);
            out.put(copy);
        }
        return out;
    }

    static void copy(JSONObject from, JSONObject to) throws JSONException {
        for (String key : from == null ? new ArrayList<String>() : keys(from)) {
            to.put(key, from.get(key));
        }
    }

    static JSONObject section(JSONObject reply, String key) throws JSONException {
        if (!reply.has(key)) {
            reply.put(key, new JSONObject());
        }
        return reply.getJSONObject(key);
    }

}
