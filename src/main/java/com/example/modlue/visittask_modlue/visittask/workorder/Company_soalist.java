package com.example.modlue.visittask_modlue.visittask.workorder;

/**
 * A customer asset: its id and name, and the company and contact it belongs to.
 */
public class Company_soalist {
    public String id;
    public String name;
    public String companyId;
    public String contactId;
}
