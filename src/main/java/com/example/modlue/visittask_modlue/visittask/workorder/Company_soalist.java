package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * A customer asset: its name, and the company and contact it belongs to.
 */
public class Company_soalist {
    public String name;
    public String companyId;
    public String contactId;
}
