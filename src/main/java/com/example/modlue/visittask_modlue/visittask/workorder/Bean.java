package com.example.modlue.visittask_modlue.visittask.workorder;

import java.io.Serializable;

/**
 * A CC recipient: a group (cont "1") or a user (cont "2").
 */
public class Bean implements Serializable {
    public String id;
    public String name;
    public String cont;
    public boolean is;
}
