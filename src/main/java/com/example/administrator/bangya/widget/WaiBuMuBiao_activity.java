package com.example.administrator.bangya.widget;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The outside page of a field's external target (request 300): loads the "url" extra in a WebView.
 * The page hands back a JSON object of field values by calling window.bangya.back(json); the
 * screen then gets RESULT_OK with extra columnName = those values as a HashMap of Strings.
 */
public class WaiBuMuBiao_activity extends BaseActivity {
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Intent data = new Intent();
            data.putExtra("columnName", (Serializable) msg.obj);
            setResult(RESULT_OK, data);
            finish();
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.waibumubiao_activity);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void back(String json) {
                HashMap<String, Serializable> values = new HashMap<>();
                try {
                    JSONObject object = new JSONObject(json);
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        values.put(key, object.get(key).toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.obtainMessage(1, values).sendToTarget();
            }
        }, "bangya");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
