package com.example.administrator.bangya.work.TintDialog;

// Filled by the split/history work (issue 5).
public class ChaiDanLoop {

    public ChaiDanLoop(int total, int tid) {
    }

    public boolean get() {
        return true;
    }

    public int getCount() {
        return 0;
    }

    public int getx() {
        return 0;
    }
}
