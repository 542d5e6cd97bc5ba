package com.example.administrator.bangya.tintdialog_box_class;

/**
 * Called when the attachment delete prompt is confirmed.
 */
public interface FujiandeleteCall {
    void queding();
}
