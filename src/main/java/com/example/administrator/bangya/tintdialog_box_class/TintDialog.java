/*
 * Builds the alert dialogs that screens use to confirm leaving, deleting or splitting a ticket.
 * Each has a positive button with its action and a cancel button whose null listener only closes
 * the dialog. Leaving finishes the activity through Utils.finish, deleting hands off to the
 * FujiandeleteCall set on the dialog, and splitting reads a count, runs the server call on a new
 * thread and announces success over EventBus.
 */
package com.example.administrator.bangya.tintdialog_box_class;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.Utils;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screens' confirm prompts.
 */
public class TintDialog {
    private Activity activity;
    private FujiandeleteCall fujiandeleteCall;

    public TintDialog(Activity activity) {
        this.activity = activity;
    }

    public void setFujiandeleteCall(FujiandeleteCall fujiandeleteCall) {
        this.fujiandeleteCall = fujiandeleteCall;
    }

    /** Leave without saving: OK closes the screen. */
    public void tint3(String message) {
        confirm(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Utils.finish(activity);
            }
        });
    }

    /** Confirm a delete: OK calls queding(). */
    public void tint6(String message) {
        confirm(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // setFujiandeleteCall must be called before tint6's OK is pressed, since the field
                // is otherwise null.
                fujiandeleteCall.queding();
            }
        });
    }

    private void confirm(String message, DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.queding, ok).setNegativeButton(R.string.quxiao, null).show();
    }

    /**
     * Split the ticket: asks into how many tickets (2 or more), asks the server to split it and,
     * once it has started, posts Noticenworkorder type 24 with that count.
     */
    public void init7(final int tid) {
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(activity).setTitle(R.string.chaifenshuliang).setView(input)
                .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int n;
                        // Empty text, or a number too large for an int, throws here and is treated
                        // as 0, so the check below turns it away.
                        try {
                            n = Integer.parseInt(input.getText().toString());
                        } catch (NumberFormatException e) {
                            n = 0;
                        }
                        final int count = n;
                        if (count < 2) {
                            Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.chaifenshuliangcuowu));
                            return;
                        }
                        // GetNetWork.post blocks on the network and first fetches a pass phrase,
                        // so it runs off the main thread; the toasts in split still show because
                        // Utils posts them to the main looper.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                split(tid, count);
                            }
                        }).start();
                    }
                })
                .setNegativeButton(R.string.quxiao, null).show();
    }

    private void split(int tid, int count) {
        // The id goes as a string and the count as a number: ticket 57 split in 3 sends
        // {"ticketId":"57","splitNum":3}.
        String reply = new GetNetWork().post(APIddress.GETCHAIDAN, "{\"ticketId\":\"" + tid + "\",\"splitNum\":" + count + "}");
        try {
            JSONObject json = new JSONObject(reply);
            // A non-zero code shows the server's message and posts no event.
            if (Integer.parseInt(String.valueOf(json.get("code"))) != 0) {
                Utils.showShortToast(MyApplication.getContext(), json.optString("message"));
                return;
            }
            Noticenworkorder notice = new Noticenworkorder();
            notice.setType(24);
            notice.setChaiDanCount(count);
            EventBus.getDefault().post(notice);
        } catch (JSONException e) {
            // A failed request returns "", which does not parse, so this is the network error
            // path.
            Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_anomalies));
        }
    }
}
