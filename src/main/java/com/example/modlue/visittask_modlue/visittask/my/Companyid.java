package com.example.modlue.visittask_modlue.visittask.my;

/**
 * The body that asks for a company's contacts: {"companyId":"..."}.
 */
public class Companyid {
    public String companyId;
}
