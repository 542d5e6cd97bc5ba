package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lists the choosers show, computed from the seed's "directory": companies, contacts (all, or
 * those of one company), service groups with their users, CC groups and users, and assets.
 */
class Directory {

    static void register(final AppServer server) throws JSONException {
        final JSONObject directory = server.data.getJSONObject("directory");
        serve(server, "/osp2016/gnapi/app/customer/V1/getCompanyList.php", (q, b) -> directory.getJSONArray("companies"));
        serve(server, "/osp2016/gnapi/app/customer/V1/getContacterList.php", (q, b) -> contacts(directory, null));
        serve(server, "/osp2016/gnapi/app/customer/V1/getContacterListByCompanyId.php",
                (q, b) -> contacts(directory, new JSONObject(b).getString("companyId")));
        serve(server, "/osp2016/gnapi/app/customer/V1/getBalanceList.php", (q, b) -> directory.getJSONArray("assets"));
        serve(server, "/osp2016/gnapi/app/V2/getTicketServiceUserList.php", (q, b) -> {
            JSONArray groups = new JSONArray();
            for (JSONObject group : Tickets.each(directory.getJSONArray("groups"))) {
                JSONArray users = new JSONArray();
                JSONArray userIds = group.getJSONArray("users");
                for (int i = 0; i < userIds.length(); i++) {
                    String userId = userIds.getString(i);
                    JSONObject user = Tickets.find(directory.getJSONArray("users"), "userId", userId);
                    users.put(new JSONObject().put("userId", userId).put("realName", user.getString("realName"))
                            .put("sPassportName", user.getString("sPassportName")));
                }
                groups.put(new JSONObject().put("groupId", group.get("groupId")).put("groupName", group.get("groupName"))
                        .put("users", users));
            }
            return groups;
        });
        serve(server, "/osp2016/gnapi/app/V1/getTicketCopyUserList.php", (q, b) -> {
            JSONArray groups = new JSONArray();
            for (JSONObject group : Tickets.each(directory.getJSONArray("groups"))) {
                groups.put(new JSONObject().put("sgId", group.get("groupId")).put("sgName", group.get("groupName")));
            }
            JSONArray users = new JSONArray();
            for (JSONObject user : Tickets.each(directory.getJSONArray("users"))) {
                users.put(new JSONObject().put("sId", user.get("userId")).put("realName", user.get("realName"))
                        .put("sPassportName", user.get("sPassportName")));
            }
            return new JSONObject().put("groups", groups).put("users", users);
        });
    }

    /** Serves the data computed for a request. */
    private static void serve(AppServer server, String path, AppServer.Endpoint list) {
        server.on(path, (q, b) -> AppServer.ok(list.reply(q, b)));
    }

    private static JSONArray contacts(JSONObject directory, String companyId) throws JSONException {
        JSONArray contacts = new JSONArray();
        for (JSONObject contact : Tickets.each(directory.getJSONArray("contacts"))) {
            if (companyId == null || companyId.equals(contact.getString("companyId"))) {
                contacts.put(new JSONObject().put("contactId", contact.get("contactId")).put("realName", contact.get("realName")));
            }
        }
        return contacts;
    }
}
