package com.example.administrator.bangya.work.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.company.CompanyName2;
import com.example.administrator.bangya.company.Corporateservice2;
import com.example.administrator.bangya.company.TwoCCompany2;
import com.example.administrator.bangya.tintdialog_box_class.FujiandeleteCall;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.workorder.ChoiceWorkTemp;
import com.example.administrator.bangya.workorder.CustomerTemp;
import com.example.administrator.bangya.workorder.Give;
import com.example.administrator.bangya.workorder.Workservice;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderMObanlist;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Work-order creation screen: dispatches clicks to the related pickers
 * and submits the order.
 */
public class CreateWorkorder extends BaseActivity implements View.OnClickListener,  FujiandeleteCall {
    private TextView corporatename;

    private PopupWindow pop=null;
    private View goback;
    private LinearLayout ll_popup;

    private int m_count = 1;

    private String companyid;

    private List<WorkOrderMObanlist> temlist = new ArrayList<>();
    private List<WorkOrderMObanlist> customer = new ArrayList<>();
    public List<Bean> beens = new ArrayList<>();
    private String ticketTemplate = "";

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id_2.addfujian) {
           // The counter is reset to 1 each time the attachment popup is opened.
           m_count=1;
            // Slide the attachment popup in from the bottom
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
            // Gravity 80 is Gravity.BOTTOM, matching the bottom slide-in animation; the soft
            // keyboard is then hidden so it cannot cover the popup.
            pop.showAtLocation(goback, 80, 0, 0);
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        } else if (view.getId() == R.id_2.kefu) {
            Utils.start_Activity2(this, Workservice.class, 25);
        } else if (view.getId() == R.id_2.kefuname) {
            // Same target and request code 25 as the kefu branch.
            Utils.start_Activity2(this, Workservice.class, 25);
        }else if (view.getId()==R.id_2.goback){
            finish();
            // Must follow finish() directly so this exit animation replaces the default one.
            overridePendingTransition(R.anim.budong, R.anim.push_right_out);
        }else if (view.getId()==R.id_2.tijiao){

            newworkorder("");

        } else if (view.getId()==R.id_2.copygive){
            Intent intent1 = new Intent();
            intent1.setClass(CreateWorkorder.this, Give.class);
            Bundle bundle1 = new Bundle();
            // The Serializable cast succeeds only while beens holds a serializable list such as
            // the initial ArrayList; the field is public and can be reassigned.
            bundle1.putSerializable("been", (Serializable) beens);
            intent1.putExtras(bundle1);
            startActivityForResult(intent1, 20);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }else if (view.getId()==R.id_2.worktenview){

            // "hide" and "disable" block the template chooser with a toast; any other value opens
            // it and is passed through.
            if (ticketTemplate.equals("hide")){
                Utils.showShortToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.bukejian));
            }else if (ticketTemplate.equals("disable")){
                Utils.showShortToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.mobanbukebianji));
            }else{
                Intent intent2 = new Intent();
                intent2.setClass(this, ChoiceWorkTemp.class);
                intent2.putExtra("list", (Serializable) temlist);
                intent2.putExtra("ticketTemplate",ticketTemplate);
                startActivityForResult(intent2, 160);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }else if (view.getId()==R.id_2.customtemp){
            Intent intent = new Intent();
            intent.setClass(this, CustomerTemp.class);
            intent.putExtra("customer", (Serializable) customer);
            startActivityForResult(intent, 170);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        }else if (view.getId() == R.id_2.corporate) {
            Intent intent6 = new Intent();
            intent6.setClass(this, CompanyName2.class);
            intent6.putExtra("orderid", 4);
            startActivityForResult(intent6, 40);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (view.getId() == R.id_2.contatcs) {

                // When pattern is "1", contacts come from TwoCCompany2 without a chosen company;
                // otherwise a company must be selected first.
                if (LoginMessage.getInstance().pattern.equals("1")){
                    Intent intent = new Intent();
                    intent.setClass(this, TwoCCompany2.class);
                    intent.putExtra("work","work");
                    startActivityForResult(intent, 30);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }else{
                    if (companyid!= null) {
                        // Only null is guarded here; parseInt throws NumberFormatException if
                        // companyid is not a decimal integer string.
                        int companyids = Integer.parseInt(companyid);
                        Intent intent = new Intent();
                        intent.setClass(this, Corporateservice2.class);
                        intent.putExtra("orderid", companyids);
                        intent.putExtra("laiyuan", 3);
                        intent.putExtra("uId", companyid);
                        // Passes the CharSequence from getText(), not a String.
                        intent.putExtra("companyName", corporatename.getText());
                        startActivityForResult(intent, 30);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }else{
                        Utils.showShortToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.qingxianxuazegongsi));
                    }
                }


        } else if (view.getId() == R.id_2.recyclerView) {
            // Same as the copygive branch; both use request code 20, so their results are handled
            // alike.
            Intent intent1 = new Intent();
            intent1.setClass(CreateWorkorder.this, Give.class);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("been", (Serializable) beens);
            intent1.putExtras(bundle1);
            startActivityForResult(intent1, 20);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }


    }

}
