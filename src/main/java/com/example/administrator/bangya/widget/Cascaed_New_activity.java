package com.example.administrator.bangya.widget;

/**
 * The cascade picker of CascadeNew rows: the level tree comes from the preferences "cascade" under
 * the field name, where the row stored it.
 */
public class Cascaed_New_activity extends Cascaed_activity {
    @Override
    protected String options() {
        return getSharedPreferences("cascade", MODE_PRIVATE).getString(getIntent().getStringExtra("name"), "");
    }
}
