package com.example.administrator.bangya.company;

/**
 * Event: a contact was chosen for the new ticket.
 */
public class NnwWorkcontacts {
    public String id;
    public String realName;
}
