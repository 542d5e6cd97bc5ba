package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * An uploaded attachment of the new ticket: its name and local path.
 */
public class Workorder_Fileinfo {
    public String name;
    public String path;
}
