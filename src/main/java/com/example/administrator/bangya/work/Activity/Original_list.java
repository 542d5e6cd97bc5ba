package com.example.administrator.bangya.work.Activity;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.workorder.HistoricalWorkorder;
import com.example.api.APIddress;

/**
 * A split ticket's list (extra "ticketId"): the ticket it was split from, itself and the tickets
 * split from it, shown and selected like the customer's history.
 */
public class Original_list extends HistoricalWorkorder {

    @Override
    protected String query() {
        return APIddress.SPLISTTICKETLIST + "ticket_id=" + getIntent().getStringExtra("ticketId") + "&";
    }

    @Override
    protected int title() {
        return R.string.yuandanyuzidan;
    }
}
