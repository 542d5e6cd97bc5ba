package com.example.administrator.bangya.work.TintDialog;

import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows a ticket's split on the server: on its own thread it polls the ticket's split list and
 * posts Noticenworkorder type 25 each time more of the new tickets exist (with the first one), or
 * type 26 when no new ticket appears for a while.
 */
public class ChaiDanLoop {
    private static final int POLL_MS = 100;
    private static final int MAX_IDLE_POLLS = 100;
    private final int count;
    private final int tid;
    private volatile int x;
    private volatile boolean finished;

    public ChaiDanLoop(int count, int tid) {
        this.count = count;
        this.tid = tid;
        new Thread(new Runnable() {
            @Override
            public void run() {
                follow();
            }
        }).start();
    }

    /** True once the split is over (done or failed). */
    public boolean get() {
        return finished;
    }

    public int getCount() {
        return count;
    }

    /** How many of the new tickets exist so far. */
    public int getx() {
        return x;
    }

    private void follow() {
        int idle = 0;
        while (!finished) {
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return;
            }
            List<String> made = children();
            if (made != null && made.size() > x) {
                idle = 0;
                x = Math.min(made.size(), count);
                finished = x == count;
                post(25, made.get(0));
            } else if (++idle == MAX_IDLE_POLLS) {
                finished = true;
                post(26, null);
            }
        }
    }

    private void post(int type, String firstTicket) {
        Noticenworkorder notice = new Noticenworkorder();
        notice.setType(type);
        notice.setChaiCount(x);
        notice.setChaiDanCount(count);
        notice.setFirst_ticket(firstTicket);
        EventBus.getDefault().post(notice);
    }

    /** Ids of the tickets split from tid (the rows after its own in its split list), null when unknown. */
    private List<String> children() {
        Object data = GetNetWork.data(new GetNetWork().get(APIddress.SPLISTTICKETLIST + "ticket_id=" + tid + "&"));
        if (!(data instanceof JSONArray)) {
            return null;
        }
        try {
            JSONArray rows = (JSONArray) data;
            List<String> ids = new ArrayList<>();
            boolean after = false;
            for (int i = 0; i < rows.length(); i++) {
                JSONArray row = rows.getJSONArray(i);
                String id = row.getJSONObject(row.length() - 1).getString("value");
                if (after) {
                    ids.add(id);
                }
                after = after || id.equals(String.valueOf(tid));
            }
            return ids;
        } catch (JSONException e) {
            return null;
        }
    }
}
