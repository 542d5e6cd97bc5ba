package com.example.modlue.visittask_modlue.visittask.workorder;

import java.io.Serializable;

/**
 * A ticket or customer template in a chooser list.
 */
public class WorkOrderMObanlist implements Serializable {
    public String id;
    public String name;
}
