package com.example.administrator.bangya.workorder;

import com.example.administrator.bangya.R;

/**
 * Chooser of the customer template among those given in "customer"; returns its "id" and "name".
 */
public class CustomerTemp extends ChoiceWorkTemp {

    @Override
    protected CharSequence title() {
        return getString(R.string.xuanzekehumoban);
    }

    @Override
    String extra() {
        return "customer";
    }
}
