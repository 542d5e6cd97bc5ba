package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * Whether the open ticket is closed.
 */
public class TicketStatus {
    public boolean status;
}
