package com.example.administrator.bangya.widget;

import java.io.Serializable;

/**
 * One chosen level of a cascade: the level id, the chosen option's id (gid) and its label.
 */
public class CsacadeReturn implements Serializable {
    public String id;
    public String gid;
    public String opt;
}
