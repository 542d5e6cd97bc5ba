package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * A file of an attachment field.
 */
public class WorkFIle {
    public String filename;
    public String fileurl;
}
