/*
 * Callback for an item click, passing the clicked view and its position.
 */
package com.example.administrator.bangya.utils;

import android.view.View;

public interface onRecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
