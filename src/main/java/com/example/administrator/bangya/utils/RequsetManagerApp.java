/*
 * Sends one blocking HttpURLConnection request per call, a GET when there is no body and a JSON
 * POST otherwise, and returns the reply body decoded as UTF-8. getPass uses get to refresh the
 * pass phrase held in APIddress, which GetNetWork.auth then puts into each query.
 */
package com.example.administrator.bangya.utils;

import com.example.api.APIddress;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP for the worker threads. A reply is the body; a request that fails gives "".
 */
public class RequsetManagerApp {
    private static final RequsetManagerApp instance = new RequsetManagerApp();

    public static RequsetManagerApp getInstance() {
        return instance;
    }

    /** Asks the server for a pass phrase and keeps it in APIddress.PASSPHRASEMA. */
    public void getPass() {
        // When the request fails the reply is "", the parse throws, and the earlier pass phrase
        // stays.
        String reply = get(APIddress.GONGDAN + APIddress.GETPASS);
        try {
            JSONObject json = new JSONObject(reply);
            APIddress.PASSPHRASEMA = json.getString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String get(String url) {
        return request(url, null);
    }

    public String post(String url, String body) {
        return request(url, body);
    }

    private String request(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting may take up to 10 s and each read up to 30 s before the call fails with
            // "".
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // getInputStream throws on an HTTP error status, so such replies also give ""; copy
            // closes both streams.
            Utils.copy(connection.getInputStream(), bytes);
            connection.disconnect();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
