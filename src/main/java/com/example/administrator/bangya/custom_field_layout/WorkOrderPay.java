package com.example.administrator.bangya.custom_field_layout;

/**
 * A payment row of the form, known by its column name so that it hides with its group.
 */
public interface WorkOrderPay {
    String getTag();

    void hidden(boolean hide);
}
