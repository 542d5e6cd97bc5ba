package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * Marks a refresh of the ticket list.
 */
public class WorkorderIsMian {
}
