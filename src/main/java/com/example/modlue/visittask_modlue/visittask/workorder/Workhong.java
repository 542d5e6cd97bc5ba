package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * Asks the ticket screen to load the macros of a ticket template (laiyuan false: from the server).
 */
public class Workhong {
    public boolean laiyuan;
    public String id;
    public String type;
}
