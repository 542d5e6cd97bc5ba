/*
 * Sets up a Baidu LocationClient with address lookup and GPS, starts it once fine location is
 * granted, and stops it after the first fix arrives. latLng is the shared state. It stays null
 * until a fix, and OK refuses to return while it is null. Clear returns at once with tetuen false.
 * onDestroy stops the client as well, covering a screen closed before any fix.
 */
package com.example.administrator.bangya.widget;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;

/**
 * Location picker (request 60): locates the device once and shows the address and "lat,lng".
 * "OK" returns tetuen true, locationname (the column name) and LatLng ("lat,lng"); "clear"
 * returns tetuen false, which empties the field.
 */
public class LocationMap_activity extends BaseActivity {
    private LocationClient client;
    private TextView dizhi, zuobiao;
    private String latLng;
    /**
     * Takes one fix only: after storing "lat,lng" and showing the address, it unregisters itself
     * and stops the client.
     */
    private final BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // E.g. latitude 31.2 and longitude 121.5 give "31.2,121.5".
            latLng = location.getLatitude() + "," + location.getLongitude();
            dizhi.setText(location.getAddrStr());
            zuobiao.setText(latLng);
            client.unRegisterLocationListener(this);
            client.stop();
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_location);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        dizhi = findViewById(R.id.dizhi);
        zuobiao = findViewById(R.id.zuobiao);
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (latLng == null) {
                    Utils.showShortToast(MyApplication.getContext(), getString(R.string.dingweizhong));
                } else {
                    result(true);
                }
            }
        });
        findViewById(R.id.qingchu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result(false);
            }
        });
        client = new LocationClient(getApplicationContext());
        client.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
        // Without the permission the client is not started here; onRequestPermissionsResult starts
        // it if the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            client.start();
        } else {
            // The callback does not check request code 1; it reads the first result entry as the
            // fine-location answer.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, is handled like a denial and
        // shows the failed text.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            client.start();
        } else {
            dizhi.setText(R.string.dingweishibai);
        }
    }

    private void result(boolean tetuen) {
        Intent data = new Intent();
        data.putExtra("tetuen", tetuen);
        data.putExtra("locationname", getIntent().getStringExtra("name"));
        // latLng is sent as it stands, so after clear it is whatever was located so far, or null.
        data.putExtra("LatLng", latLng);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needed when the screen closes before a fix, while the listener is still registered and
        // the client still running.
        client.unRegisterLocationListener(listener);
        client.stop();
    }
}
