package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * The value of a payment field.
 */
public class WorkPlay {
    public String money;
}
