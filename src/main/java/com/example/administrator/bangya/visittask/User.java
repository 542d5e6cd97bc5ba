package com.example.administrator.bangya.visittask;

/**
 * A contact of a company: companid holds the contact's id.
 */
public class User {
    public String companid;
    private final String name;

    public User(String companid, String name) {
        this.companid = companid;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
