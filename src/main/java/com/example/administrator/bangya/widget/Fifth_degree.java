package com.example.administrator.bangya.widget;

/**
 * One level of a stored cascade value: the level id, the option id (gid) and its label.
 */
public class Fifth_degree {
    public String opt;
    public String id;
    public String gid;
}
