package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * One cell of a ticket-list row.
 */
public class WorkOrderList {
    public String title;
    public String value;
    public String type;
    public String status;
}
