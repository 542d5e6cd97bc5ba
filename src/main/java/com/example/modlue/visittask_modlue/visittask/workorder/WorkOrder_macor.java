package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * A macro of a ticket template, as macrosList.php lists it.
 */
public class WorkOrder_macor {
    public String macor_id;
    public String macor_name;
}
