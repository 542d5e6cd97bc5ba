package com.example.administrator.bangya.workorder_nav_fragment;

/**
 * EventBus message: the filter a QR scan or a module returned to the ticket screen, with its title.
 */
public class Workordererweimatijaio {
    public String filter;
    public String filtertitle;

    public Workordererweimatijaio(String filter, String filtertitle) {
        this.filter = filter;
        this.filtertitle = filtertitle;
    }
}
