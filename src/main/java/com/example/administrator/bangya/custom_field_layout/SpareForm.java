/*
 * Builds one form row for a list-type custom field: it inflates a layout into the given
 * LinearLayout and fills a RecyclerView through Zichanadapter with template rows (listmap) and
 * record rows (infomap). Data first comes from the JSON strings temp and info passed to the
 * constructor. It can then be refreshed by getTemplate or getTemplate2, which fetch through
 * GetNetWork on a new thread, cache the result in ZichanData under the key rowId + columnId, and
 * post message 1 to the handler so the adapter updates on the handler's thread. A delete starts
 * with the adapter callback and goes through the tint2 confirm dialog to a background deltetSpare
 * call, whose result comes back as handler messages 3 or 4 and then 5. setisopenoutsideex has to
 * run before seturl, because seturl rebuilds the link from the raw template that
 * setisopenoutsideex saves in url.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.adapter.Zichanadapter;
import com.example.administrator.bangya.database.ZichanData;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.tintdialog_box_class.TintDialog2;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.workorder.SpareFormActivity;
import com.example.administrator.bangya.workorder.SpareSheetActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpareForm {

    /**
     * Raw link template as passed to setisopenoutsideex, before placeholders are replaced; seturl
     * reads it again.
     */
    private String url;
    private ImageView lookSpare;
    private ImageView addlook;
    private RelativeLayout recyclerViewlayout;
    private Zichanadapter zichanadapter;
    private RecyclerView zichangrec;
    /**
     * Ids queued by the adapter's delete callback; sent to deltetSpare as one JSON array.
     */
    private List<String> list = new ArrayList<String>();
    private LinearLayout linearLayout;
    private Activity context;
    private LayoutInflater layoutInflater;
    private String columnId, tableId, rowId, type;
    private ProgressBar regReqCodeGifView;
    private String title;
    /**
     * Record rows shown by the adapter; the background fetches replace the whole list, and
     * positions indexes into it.
     */
    public List<Map<String, Object>> infomap = new ArrayList<>();
    private RelativeLayout gengduoview;
    private TintDialog2 tintDialog;
    private AlertDialog dialog;
    private ZichanData instance;
    private String extra13;
    /**
     * Template rows handed to the adapter together with infomap; getTemplate2 replaces the whole
     * list.
     */
    public List<Map<String, String>> listmap = new ArrayList<>();
    private String temp;
    private String tableNameId;
    private String info;
    private RelativeLayout layout;
    private boolean editable;
    private String options, tag;
    private Fragment workorderInfo_fragment;
    private String colro;
    private ImageView xiangqing, mustfill;
    /**
     * Index of the row whose delete was last requested; message 3 removes that index from infomap.
     */
    private int positions;
    /**
     * Both stay empty until setisopenoutsideex runs; every activity launched from this row
     * receives their current values.
     */
    private String isopenoutsideex = "";
    private String outsideexurl = "";
    /**
     * Title expansion state; starts false, so the first tap on the title expands it.
     */
    private boolean isopen;
    private TextView texttitle;

    /**
     * Every argument is stored before createView is called, because createView reads temp, info,
     * instance, rowId and tableNameId from the fields; calling it earlier would make it see nulls.
     */
    public SpareForm(Activity context, LinearLayout linearLayout, String columnName, boolean isMustFellBlank, String color,
                     LayoutInflater layoutInflater, boolean editable, String optionsValue, String advancedname, String rowid, String tableid,
                     String columnid, String rowtype, Fragment workorderInfo_fragment, String temp, String info, ZichanData instance, String tableNameId) {
        this.colro = color;
        this.context = context;
        this.linearLayout = linearLayout;
        this.layoutInflater = layoutInflater;
        this.workorderInfo_fragment = workorderInfo_fragment;
        this.options = optionsValue;
        this.rowId = rowid;
        this.tableId = tableid;
        this.columnId = columnid;
        this.type = rowtype;
        this.title = columnName;
        this.editable = editable;
        this.temp = temp;
        this.info = info;
        this.instance = instance;
        this.tableNameId = tableNameId;
        this.tag = advancedname;
        createView(columnName, isMustFellBlank, editable, advancedname);
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that builds SpareForm, so background
     * threads can post here to touch views. Message 1 means a refresh, 3 a delete success, 4 a
     * delete failure, and 5 closes the progress dialog.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                if (regReqCodeGifView != null) {
                    regReqCodeGifView.setVisibility(View.GONE);
                }
                // The fetch threads assign new list objects to listmap and infomap, so the current
                // references are handed to the adapter again here.
                zichanadapter.sdd(listmap, infomap);
                // The "more" view shows only for more than five records: six rows show it, five
                // hide it.
                if (infomap.size() > 5 && gengduoview != null) {
                    gengduoview.setVisibility(View.VISIBLE);
                } else if (gengduoview != null) {
                    gengduoview.setVisibility(View.GONE);
                }
            } else if (message.what == 3) {
                tintDialog.setInfoSuccess(MyApplication.getContext().getString(R.string.shanchuchenggong));
                // Message 5 closes the success text one second later.
                handler.sendEmptyMessageDelayed(5, 1000);
                // list holds the ids sent in the last delete. After a success, like a failure or a
                // cancel, it is emptied so the next delete sends only newly chosen ids.
                list.clear();
                // Removes only the tapped row locally, without a reload, and notifies the adapter
                // of that single removal.
                infomap.remove(positions);
                zichanadapter.notifyItemRemoved(positions);
                // Rebinds every row after the removed one so their positions stay right: with 8
                // rows and a delete at index 2, 7 remain and the count 7 - 2 = 5 covers indices 2
                // to 6.
                zichanadapter.notifyItemRangeChanged(positions, infomap.size() - positions);
                // When exactly six records remain, getTemplate2 reloads both lists from the server
                // and posts message 1 once it finishes.
                if (infomap.size()==6){
                    getTemplate2();
                }
                if (infomap.size() <=5) {
                    gengduoview.setVisibility(View.GONE);
                }
            } else if (message.what == 4) {
                tintDialog.setInfo(MyApplication.getContext().getString(R.string.shanchushibai));
                list.clear();
                handler.sendEmptyMessageDelayed(5, 1000);
            } else if (message.what == 5) {
                tintDialog.diss();
            }
            return false;
        }
    });

    /**
     * isMustFellBlank marks a required field. advancedname is final because the click listeners below
     * capture it.
     */
    public void createView(String title, boolean isMustFellBlank, boolean editable, final String advancedname) {
        // Inflated with no parent; it is attached to linearLayout as the last step of createView.
        layout = (RelativeLayout) layoutInflater.inflate(R.layout.spareformitem, null);
        texttitle = layout.findViewById(R.id.textTitle);
        int getmaxwidth = Utils.getmaxwidth(MyApplication.getContext());

        texttitle.setMaxWidth(getmaxwidth);
        // Collapsed state shows at most two lines ending in an ellipsis; expanded state removes
        // the ellipsis and allows multiple lines.
        texttitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isopen) {
                    texttitle.setMaxLines(2);
                    texttitle.setEllipsize(TextUtils.TruncateAt.END);
                    isopen=false;
                } else {
                    texttitle.setEllipsize(null);
                    texttitle.setSingleLine(false);
                    isopen=true;
                }

            }
        });
        xiangqing = layout.findViewById(R.id.xiangqing);
        texttitle.setText(title);
        recyclerViewlayout = layout.findViewById(R.id.recyclerViewlayout);
        lookSpare = layout.findViewById(R.id.lookSpare);
        addlook = layout.findViewById(R.id.addlook);
        regReqCodeGifView = layout.findViewById(R.id.reg_req_code_gif_view);
        gengduoview = layout.findViewById(R.id.gengduoview);
        zichangrec = layout.findViewById(R.id.zichangrec);

        linearLayoutManager = new LinearLayoutManager(context);
        zichangrec.setLayoutManager(linearLayoutManager);
        zichangrec.setNestedScrollingEnabled(false);
        zichangrec.setFocusable(false);
        // Both cached JSON strings are parsed into ArrayList types, the runtime class of the two
        // empty fields.
        List<Map<String, String>> lists = JsonUtil.parser(temp, listmap.getClass());
        List<Map<String, Object>> lists2 = JsonUtil.parser(info, infomap.getClass());
        // Parsed data is used only when both strings parse; if either yields null, the adapter
        // starts with the two empty field lists.
        if (lists == null || lists2 == null) {
            zichanadapter = new Zichanadapter(context, listmap, infomap, tableNameId, advancedname, editable, rowId, true, 0, true,false);
        } else {
            zichanadapter = new Zichanadapter(context, lists, lists2, tableNameId, advancedname, editable, rowId, true, 0, true,false);
        }
        DividerItemDecoration deliver = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
        deliver.setDrawable(ContextCompat.getDrawable(context, R.drawable.dividingline));
        zichangrec.addItemDecoration(deliver);
        zichangrec.setAdapter(zichanadapter);
        // The adapter reports the row's id string and its position; the id is queued and a
        // confirmation dialog opens for each report.
        zichanadapter.setButreturn(new Zichanadapter.Butreturn() {
            @Override
            public void back(String string, int position, boolean params, boolean isclick) {
                positions = position;
                list.add(string);
                tint2();
            }
        });
        // tintDialog has to exist before any confirm button is tapped, because the delete flow and
        // messages 3 to 5 use it.
        tintDialog = new TintDialog2(context);
        // A non-null ZichanData triggers a full fetch; without it the spinner is hidden and only
        // the parsed constructor data is shown. getTemplate and getTemplate2 call instance
        // directly, so both need it to be non-null.
        if (instance != null) {
            getTemplate2();
        } else {
            regReqCodeGifView.setVisibility(View.GONE);
        }


        // The detail icon and the "more" view open SpareSheetActivity with the same extras, and
        // isread carries editable.
        xiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SpareSheetActivity.class);
                intent.putExtra("rowId", rowId);
                intent.putExtra("tableid", tableId);
                intent.putExtra("columnId", columnId);
                intent.putExtra("type", type);
                intent.putExtra("title", title);
                intent.putExtra("isread", editable);
                intent.putExtra("advancedname", advancedname);
                intent.putExtra("tableNameId", tableNameId);
                // The listener reads these fields when it is clicked, so a later seturl changes
                // what the next launch gets.
                intent.putExtra("isopenoutsideex", isopenoutsideex);
                intent.putExtra("outsideexurl", outsideexurl);
                context.startActivity(intent);
            }
        });
        gengduoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SpareSheetActivity.class);
                intent.putExtra("rowId", rowId);
                intent.putExtra("tableid", tableId);
                intent.putExtra("columnId", columnId);
                intent.putExtra("type", type);
                intent.putExtra("title", title);
                intent.putExtra("isread", editable);
                intent.putExtra("advancedname", advancedname);
                intent.putExtra("tableNameId", tableNameId);
                intent.putExtra("isopenoutsideex", isopenoutsideex);
                intent.putExtra("outsideexurl", outsideexurl);
                context.startActivity(intent);
            }
        });

        // Required fields get a red asterisk after the title
        if (isMustFellBlank) {
            texttitle.setText(title + "*");
            // Utils.setTVColor gets '*' as both the start and end marker, so the appended asterisk
            // is drawn in red.
            Utils.setTVColor(texttitle.getText().toString(), '*', '*', Color.RED, texttitle);
        }
        // Toggles the list area and swaps the icon: zhankai is shown while the list is hidden,
        // shouqi while it is visible.
        lookSpare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerViewlayout.getVisibility() == View.VISIBLE) {
                    lookSpare.setImageResource(R.mipmap.zhankai);
                    recyclerViewlayout.setVisibility(View.GONE);
                } else {
                    lookSpare.setImageResource(R.mipmap.shouqi);
                    recyclerViewlayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // The editor is started from workorderInfo_fragment rather than the activity, so its
        // result is delivered to that fragment.
        addlook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor opens only when editable is true. Its result comes back to the
                // fragment with request code 90.
                if (editable) {
                    Intent intent = new Intent(context, SpareFormActivity.class);
                    intent.putExtra("rowId", rowId);
                    intent.putExtra("tableid", tableId);
                    intent.putExtra("columnId", columnId);
                    intent.putExtra("type", type);
                    intent.putExtra("title", title);
                    intent.putExtra("isread", editable);
                    intent.putExtra("advancedname", advancedname);
                    intent.putExtra("tableNameId", tableNameId);
                    intent.putExtra("isopenoutsideex", isopenoutsideex);
                    intent.putExtra("outsideexurl", outsideexurl);
                    workorderInfo_fragment.startActivityForResult(intent, 90);
                } else {
                    Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.bukejianji));
                }

            }
        });
        linearLayout.addView(layout);
    }

    /**
     * The unreplaced template is saved in url first. Each placeholder is then replaced only when
     * its id is non-null, and the result is URL-encoded as UTF-8. Example: "a={{user.userId}}"
     * with userId "u1" becomes "a=u1" and is stored as "a%3Du1".
     */
    public void setisopenoutsideex(String isopenoutsideex2, String outsideexurl2, String companyId, String userId) {
        url = outsideexurl2;
        if (companyId != null) {
            outsideexurl2 = outsideexurl2.replace("{{company.companyId}}", companyId);
        }
        if (userId != null) {
            outsideexurl2 = outsideexurl2.replace("{{user.userId}}", userId);
        }
        this.isopenoutsideex = isopenoutsideex2;
        System.out.println("替换的=111" + outsideexurl2);

        try {
            // Java always supports UTF-8, so the catch does not run in practice; if it did,
            // outsideexurl would keep its previous value.
            this.outsideexurl = URLEncoder.encode(outsideexurl2, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * Rebuilds outsideexurl from the saved template in url, so setisopenoutsideex must have stored
     * a non-null template before this runs.
     */
    public void seturl(String companyId, String userId) {
        String replace;
        // A null companyId sets the result to an empty string; the userId step below replaces it
        // only when userId is non-null.
        if (companyId != null) {
            replace = url.replace("{{company.companyId}}", companyId);
        } else {
            replace = "";
        }
        if (userId != null) {
            // With no companyId, userId is applied to the raw template. With neither companyId nor userId,
            // the encoded value is empty.
            replace = (companyId != null ? replace : url).replace("{{user.userId}}", userId);
        }
        System.out.println("替换的=2222" + replace);

        try {
            outsideexurl = URLEncoder.encode(replace, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    private LinearLayoutManager linearLayoutManager;

    /**
     * Fetches only the record rows on a new thread, caches them in the info column of the rowId +
     * columnId entry, and posts message 1 to refresh the list. getPass is called before the
     * request is made.
     */
    public void getTemplate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                GetNetWork getNetWork = new GetNetWork();
                infomap = getNetWork.getTemplateifo(rowId, tableId, columnId, type, "ticketList", 1, 10, tableNameId);
                // Updates the cached entry if one exists; otherwise a new entry is inserted with
                // an empty template part.
                if (instance.selectid(rowId + columnId)) {
                    instance.updatainfo(JsonUtil.objectToString(infomap), rowId + columnId);
                } else {
                    instance.addworkcontacts(rowId + columnId, "", JsonUtil.objectToString(infomap));
                }
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Fetches the template rows and then the record rows on one thread, caching each part under
     * the same rowId + columnId key.
     */
    public void getTemplate2() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                GetNetWork getNetWork = new GetNetWork();
                listmap = getNetWork.getTemplate(rowId, tableId, columnId, type);
                if (instance.selectid(rowId + columnId)) {
                    instance.updatatemp(JsonUtil.objectToString(listmap), rowId + columnId);
                } else {
                    instance.addworkcontacts(rowId + columnId, JsonUtil.objectToString(listmap), "");
                }
                // Arguments are passed as they stand, the same as in getTemplate.
                infomap = getNetWork.getTemplateifo(rowId, tableId, columnId, type, "ticketList", 1, 10, tableNameId);

                if (instance.selectid(rowId + columnId)) {
                    instance.updatainfo(JsonUtil.objectToString(infomap), rowId + columnId);
                } else {
                    instance.addworkcontacts(rowId + columnId, "", JsonUtil.objectToString(infomap));
                }
                // Posted once after both fetches, so the refresh hands the adapter both new lists
                // together.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    //    弹窗
    public void tint2() {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.sparesheetdig, null);
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .show();
        Window window = dialog.getWindow();
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.77);
        window.setAttributes(layoutParams);
        // A tap outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_two);
        TextView queding = view.findViewById(R.id.queding);
        TextView quxiao = view.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling drops the queued id so it is not sent with the next delete.
                dialog.dismiss();
                list.clear();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // The progress dialog appears before the request starts and stays open until
                // message 5 closes it.
                tintDialog.tintDialog(MyApplication.getContext().getString(R.string.shanchuzhong));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        RequsetManagerApp.getInstance().getPass();
                        GetNetWork getNetWork = new GetNetWork();
                        // The response "true" posts message 3; the two other strings checked here
                        // post message 4.
                        String s = getNetWork.deltetSpare(JsonUtil.objectToString(list));
                        if (s.equals("true")) {
                            handler.sendEmptyMessage(3);
                        } else if (s.equals("flase")) {
                            handler.sendEmptyMessage(4);
                        } else if (s.equals("")) {
                            handler.sendEmptyMessage(4);
                        }
                    }
                }).start();
            }
        });

    }


    /**
     * Shows the spinner and refreshes only the record rows; message 1 hides the spinner again.
     */
    public void set() {
        regReqCodeGifView.setVisibility(View.VISIBLE);
        getTemplate();
    }

    /**
     * Returns the advancedname given at construction.
     */
    public String getTag() {
        return tag;
    }

    /**
     * GONE hides the whole row so it takes no space in linearLayout; false makes it visible again.
     */
    public void hidden(boolean flag) {
        if (flag) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }
}
