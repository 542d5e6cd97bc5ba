package com.example.administrator.bangya.work.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.custom_field_layout.AdvancedCheckbox;
import com.example.administrator.bangya.custom_field_layout.Autograph_layout;
import com.example.administrator.bangya.custom_field_layout.Cascade;
import com.example.administrator.bangya.custom_field_layout.CascadeNew;
import com.example.administrator.bangya.custom_field_layout.Checkbox;
import com.example.administrator.bangya.custom_field_layout.Code;
import com.example.administrator.bangya.custom_field_layout.DateSelected;
import com.example.administrator.bangya.custom_field_layout.Expression;
import com.example.administrator.bangya.custom_field_layout.LocationMap;
import com.example.administrator.bangya.custom_field_layout.Phone_Call;
import com.example.administrator.bangya.custom_field_layout.PlayMent;
import com.example.administrator.bangya.custom_field_layout.Text_custom;
import com.example.administrator.bangya.custom_field_layout.WorkOrderfenzhuTou;
import com.example.administrator.bangya.custom_field_layout.Work_xiala;
import com.example.administrator.bangya.custom_field_layout.WuXingCustom;
import com.example.administrator.bangya.tintdialog_box_class.FujiandeleteCall;
import com.example.administrator.bangya.tintdialog_box_class.TintDialog;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.Utils;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for creating a work order from a template. Field widgets are kept in per-kind maps keyed
 * by field key, with separate sets for ticket, company (com prefix) and contact (con prefix)
 * fields. The scroll, marking and submit methods below all work through these maps.
 */
public class CreateWorkorder extends BaseActivity implements View.OnClickListener,FujiandeleteCall {

    /**
     * Maps a ticket field key to the key of the group header in touMap that holds it. Read by
     * setZhanKai.
     */
    public Map<String, String> zuMap = new HashMap<>();
    public List<Map<String, String>> list = new ArrayList<>();

    private EditText biaoti;//标题
    private EditText miaoshu;//描述

    private ScrollView scrollview;


    private Map<String, Text_custom> wenbenmap = new HashMap<>();//文本框
    private Map<String, Checkbox> Checkboxmap = new HashMap<>();//多选框
    private Map<String, WorkOrderfenzhuTou> touMap = new HashMap<>();//所有标题
    private Map<String, Work_xiala> xialaliebiao = new HashMap<>();//下拉列表

    private Map<String, Work_xiala> companyxialaliebiao = new HashMap<>();

    private Map<String, Work_xiala> contacxialaliebiao = new HashMap<>();

    private Map<String, Text_custom> comwenbenmap = new HashMap<>();//文本框

    private Map<String, Text_custom> conwenbenmap = new HashMap<>();//文本框

    private Map<String, Checkbox> comCheckboxMap = new HashMap<>();

    private Map<String, Checkbox> conCheckboxMap = new HashMap<>();

    private Map<String, LocationMap> locationMapMap = new HashMap<>();

    private Map<String, DateSelected> dates = new HashMap<>();//日期选择
    private Map<String, DateSelected> dates1 = new HashMap<>();//日期选择
    private Map<String, DateSelected> companydates = new HashMap<>();//公司日期选择

    private Map<String, WuXingCustom> comWuXingCustomMap = new HashMap<>();

    private Map<String, WuXingCustom> conWuXingCustomMap = new HashMap<>();

    private Map<String, DateSelected> contacdates = new HashMap<>();//联系人日期选择

    /**
     * Ticket part of the submit body. newworkorder serializes it into ticketInfo.
     */
    private Map<String, Object> mm = new LinkedHashMap<>();//工单的参数

    /**
     * Sent as filePaths in the ticket body.
     */
    private List<Map<String, String>> lists = new ArrayList<>();//上传的附件地址

    private Map<String, Autograph_layout> qianminglibao = new HashMap<>();//签名

    private Map<String, PlayMent> playMentMap = new HashMap<>();//照片视频录音

    private Map<String, Code> codes = new HashMap<>();//二维码

    private String companyid;//公司id
    private String contatcsid;//联系人id

    private Map<String, CascadeNew> cascadeMap = new HashMap<>();//级联

    private Map<String, Cascade> contaccascadeMap = new HashMap<>();//联系人级联

    private Map<String, Cascade> companycascadeMap = new HashMap<>();//公司级联

    private Map<String, AdvancedCheckbox> advancedCheckboxMap = new HashMap<>();//工单高级多选
    private Map<String, AdvancedCheckbox> companyCheckboxMap = new HashMap<>();//公司高级多选框
    private Map<String, AdvancedCheckbox> contacCheckboxMap = new HashMap<>();//联系人高级多选框

    private String customerId;

    private Map<String, Phone_Call> phone_callHashMap = new HashMap<>();

    private View companyView;
    private View serviceview;

    /**
     * companyId and contactId are put into these maps at submit time. Whether the maps are sent
     * depends on the user mode and on the ids being non-empty.
     */
    public Map<String, Object> companymaps = new LinkedHashMap<>();//公司字段集合
    public Map<String, Object> contactermaps = new LinkedHashMap<>();//联系人

    /**
     * Field key to whether that field's value passed its regular expression. Verifying requires
     * every entry to be true.
     */
    private Map<String, Boolean> verifying_regular = new HashMap<>();//校验正则

    private Map<String, Expression> tipsmap = new HashMap<>();//提示文字
    private Map<String, WuXingCustom> wuXingCustomHashMap = new HashMap<>();


    private String id;

    private PutObjectRequest put;

    private LinearLayout corporatelayout;//公司类型的线性布局

    private TintDialog tintDialog;

    /**
     * Entries whose cont is "1" are sent as copyGroup ids. All others are sent as copyList ids.
     */
    public List<Bean> beens = new ArrayList<>();


    /**
     * Sent as signLocation in the ticket body.
     */
    public Map<String, String> signLocation = new HashMap<>();


    //根据不同的key值滑动到具体的view上
    public void setScrollview(String str) {
        // The maps are checked in a fixed order, and only the first one that holds the key is
        // used. A key present in two maps scrolls to the earlier one. A key found in none leaves
        // the scroll position unchanged.
        int y = 0;
        Work_xiala work_xiala = xialaliebiao.get(str);
        // getTop is relative to the field's parent, so the heights of the company and service
        // sections above it are added. Example: a top of 120 with company 300 and service 200
        // scrolls to 620. Both views are read before the lookup, so they must be set even when the
        // key is not found.
        int Companymessagelocation = companyView.getHeight();
        int Serviceinformation = serviceview.getHeight();

        if (work_xiala != null) {
            y = work_xiala.getTop();
            scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
        } else {
            Text_custom text_custom = wenbenmap.get(str);
            if (text_custom != null) {
                y = text_custom.getTop();
                scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
            } else {
                Checkbox checkbox;
                checkbox = Checkboxmap.get(str);
                if (checkbox != null) {
                    y = checkbox.getTop();
                    scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                } else {
                    DateSelected selected = dates.get(str);
                    if (selected != null) {
                        y = selected.getTop();
                        scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                    } else {
                        DateSelected selected1 = dates1.get(str);
                        if (selected1 != null) {
                            y = selected1.getTop();
                            scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                        } else {
                            WuXingCustom wuXingCustom = wuXingCustomHashMap.get(str);
                            if (wuXingCustom != null) {
                                y = wuXingCustom.getTop();
                                scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                            } else {
                                Expression expression = tipsmap.get(str);
                                if (expression != null) {
                                    y = expression.getTop();
                                    scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);

                                } else {
                                    Autograph_layout autograph_layout = qianminglibao.get(str);
                                    if (autograph_layout != null) {
                                        y = autograph_layout.getTop();
                                        scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                                    } else {
                                        PlayMent playMent = playMentMap.get(str);
                                        if (playMent != null) {
                                            y = playMent.getTop();
                                            scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                                        } else {
                                            Code code = codes.get(str);
                                            if (code != null) {
                                                y = code.getTop();
                                                scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                                            } else {
                                                LocationMap locationMap = locationMapMap.get(str);
                                                if (locationMap != null) {
                                                    y = locationMap.getTop();
                                                    scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                                                } else {
                                                    AdvancedCheckbox checkbox2 = advancedCheckboxMap.get(str);
                                                    if (checkbox2 != null) {
                                                        y = checkbox2.getTop();
                                                        scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                                                    } else {
                                                        CascadeNew cn = cascadeMap.get(str);
                                                        if (cn != null) {
                                                            y = cn.getTop();
                                                            scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                                                        }


                                                    }

                                                }

                                            }
                                        }
                                    }
                                }

                            }

                        }

                    }

                }

            }
        }

    }


    //根据不同的控件来显示必填标注
    public void setBitian(String str) {
        // Uses the same map order as setScrollview. Only the first matching widget gets the
        // required marker.
        Work_xiala work_xiala = xialaliebiao.get(str);

        if (work_xiala != null) {
            work_xiala.setVis();
        } else {
            Text_custom text_custom = wenbenmap.get(str);
            if (text_custom != null) {
                text_custom.setVis();
            } else {
                Checkbox checkbox;
                checkbox = Checkboxmap.get(str);
                if (checkbox != null) {
                    checkbox.setVis();
                } else {
                    DateSelected selected = dates.get(str);
                    if (selected != null) {
                        selected.setVis();
                    } else {
                        DateSelected selected1 = dates1.get(str);
                        if (selected1 != null) {
                            selected1.setVis();
                        } else {
                            WuXingCustom wuXingCustom = wuXingCustomHashMap.get(str);
                            if (wuXingCustom != null) {
                                wuXingCustom.setVis();
                            } else {
                                Expression expression = tipsmap.get(str);
                                if (expression != null) {
                                    expression.setVis();
                                } else {
                                    Autograph_layout autograph_layout = qianminglibao.get(str);
                                    if (autograph_layout != null) {
                                        autograph_layout.setVis();
                                    } else {
                                        PlayMent playMent = playMentMap.get(str);
                                        if (playMent != null) {
                                            playMent.setVis();
                                        } else {
                                            Code code = codes.get(str);
                                            if (code != null) {
                                                code.setVis();
                                            } else {
                                                LocationMap locationMap = locationMapMap.get(str);
                                                if (locationMap != null) {
                                                    locationMap.setVis();
                                                } else {
                                                    AdvancedCheckbox checkbox2 = advancedCheckboxMap.get(str);
                                                    if (checkbox2 != null) {
                                                        checkbox2.setVis();
                                                    } else {
                                                        CascadeNew cn = cascadeMap.get(str);
                                                        if (cn != null) {
                                                            cn.setVis();
                                                        }

                                                    }

                                                }

                                            }
                                        }
                                    }
                                }

                            }

                        }

                    }

                }

            }
        }


    }

    public void setComScrollview(String str) {
        // Company fields are scrolled to their own top with no section offset added, unlike ticket
        // and contact fields.
        Work_xiala work_xiala = companyxialaliebiao.get(str);
        if (work_xiala != null) {
            int y = work_xiala.getTop();
            System.out.println("高度==" + y);
            scrollview.smoothScrollTo(0, y);
        } else {
            Text_custom text_custom = comwenbenmap.get(str);
            if (text_custom != null) {
                int y = text_custom.getTop();
                scrollview.smoothScrollTo(0, y);
            } else {
                Checkbox checkbox = comCheckboxMap.get(str);
                if (checkbox != null) {
                    int y = checkbox.getTop();
                    scrollview.smoothScrollTo(0, y);
                } else {
                    DateSelected selected = companydates.get(str);
                    if (selected != null) {
                        int y = selected.getTop();
                        scrollview.smoothScrollTo(0, y);
                    } else {
                        WuXingCustom wuXingCustom = comWuXingCustomMap.get(str);
                        if (wuXingCustom != null) {
                            int y = wuXingCustom.getTop();
                            scrollview.smoothScrollTo(0, y);
                        } else {
                            AdvancedCheckbox checkbox1 = companyCheckboxMap.get(str);
                            if (checkbox1 != null) {
                                int y = checkbox1.getTop();
                                scrollview.smoothScrollTo(0, y);
                            } else {
                                Cascade cascade = companycascadeMap.get(str);
                                if (cascade != null) {
                                    int y = cascade.getTop();
                                    scrollview.smoothScrollTo(0, y);
                                }
                            }


                        }

                    }

                }

            }

        }
    }

    public void setComBitian(String str) {
        // Uses the same map order as setComScrollview. Only the first match is marked.
        Work_xiala work_xiala = companyxialaliebiao.get(str);
        if (work_xiala != null) {
            work_xiala.setVis();
        } else {
            Text_custom text_custom = comwenbenmap.get(str);
            if (text_custom != null) {
                text_custom.setVis();
            } else {
                Checkbox checkbox = comCheckboxMap.get(str);
                if (checkbox != null) {
                    checkbox.setVis();
                } else {
                    DateSelected selected = companydates.get(str);
                    if (selected != null) {
                        selected.setVis();
                    } else {
                        WuXingCustom wuXingCustom = comWuXingCustomMap.get(str);
                        if (wuXingCustom != null) {
                            wuXingCustom.setVis();
                        } else {
                            AdvancedCheckbox checkbox1 = companyCheckboxMap.get(str);
                            if (checkbox1 != null) {
                                checkbox1.setVis();
                            } else {
                                Cascade cascade = companycascadeMap.get(str);
                                if (cascade != null) {
                                    cascade.setVis();
                                }
                            }


                        }

                    }

                }

            }

        }

    }

    public void setconScrollview(String str) {
        // Contact lookups also check phone_callHashMap, which the company lookups do not.
        Work_xiala work_xiala = contacxialaliebiao.get(str);
        // The company layout height is added to the contact field's top. Example: a top of 80 with
        // a 400-high company layout scrolls to 480. The height is read before the lookup, so
        // corporatelayout must be set.
        int Companymessagelocation = corporatelayout.getHeight();
        if (work_xiala != null) {
            int y = work_xiala.getTop();
            scrollview.smoothScrollTo(0, y + Companymessagelocation);
        } else {
            Text_custom text_custom = conwenbenmap.get(str);
            if (text_custom != null) {
                int y = text_custom.getTop();
                scrollview.smoothScrollTo(0, y + Companymessagelocation);
            } else {
                Checkbox checkbox = conCheckboxMap.get(str);
                if (checkbox != null) {
                    int y = checkbox.getTop();
                    scrollview.smoothScrollTo(0, y + Companymessagelocation);
                } else {
                    DateSelected selected = contacdates.get(str);
                    if (selected != null) {
                        int y = selected.getTop();
                        scrollview.smoothScrollTo(0, y + Companymessagelocation);
                    } else {
                        WuXingCustom wuXingCustom = conWuXingCustomMap.get(str);
                        if (wuXingCustom != null) {
                            int y = wuXingCustom.getTop();
                            scrollview.smoothScrollTo(0, y + Companymessagelocation);
                        } else {
                            Phone_Call phone_call = phone_callHashMap.get(str);
                            if (phone_call != null) {
                                int y = phone_call.getTop();
                                scrollview.smoothScrollTo(0, y + Companymessagelocation);
                            } else {
                                AdvancedCheckbox checkbox1 = contacCheckboxMap.get(str);
                                if (checkbox1 != null) {
                                    int y = checkbox1.getTop();
                                    scrollview.smoothScrollTo(0, y + Companymessagelocation);

                                } else {
                                    Cascade cascade = contaccascadeMap.get(str);
                                    if (cascade != null) {
                                        int y = cascade.getTop();
                                        scrollview.smoothScrollTo(0, y + Companymessagelocation);
                                    }
                                }


                            }

                        }

                    }

                }

            }

        }

    }

    public void setconBitian(String str) {
        // Uses the same map order as setconScrollview. Only the first match is marked.
        Work_xiala work_xiala = contacxialaliebiao.get(str);
        if (work_xiala != null) {
            work_xiala.setVis();
        } else {
            Text_custom text_custom = conwenbenmap.get(str);
            if (text_custom != null) {
                text_custom.setVis();
            } else {
                Checkbox checkbox = conCheckboxMap.get(str);
                if (checkbox != null) {
                    checkbox.setVis();
                } else {
                    DateSelected selected = contacdates.get(str);
                    if (selected != null) {
                        selected.setVis();
                    } else {
                        WuXingCustom wuXingCustom = conWuXingCustomMap.get(str);
                        if (wuXingCustom != null) {
                            wuXingCustom.setVis();
                        } else {
                            Phone_Call phone_call = phone_callHashMap.get(str);
                            if (phone_call != null) {
                                phone_call.setVis();
                            } else {
                                AdvancedCheckbox checkbox1 = contacCheckboxMap.get(str);
                                if (checkbox1 != null) {
                                    checkbox1.setVis();
                                } else {
                                    Cascade cascade = contaccascadeMap.get(str);
                                    if (cascade != null) {
                                        cascade.setVis();
                                    }
                                }


                            }

                        }

                    }

                }

            }

        }
    }

    public void setZhanKai(String string) {
        // Finds the field's group through zuMap, then expands that header. A key with no group or
        // no header does nothing.
        String s = zuMap.get(string);
        WorkOrderfenzhuTou workOrderfenzhuTou = touMap.get(s);
        if (workOrderfenzhuTou != null) {
            workOrderfenzhuTou.setZhanKai();
        }
    }

    private void newworkorder(final String macro) {

        // Checks run in three stages: ticket fields, then company fields, then contact fields.
        // They stop at the first stage that has a missing field. Nothing is submitted until all
        // three stages come back empty.
        List<String> requiredList = required();
        int size = requiredList.size();
        if (size > 0) {//先判断正常的
            for (int i = 0; i < requiredList.size(); i++) {
                // Only the first missing field has its group expanded and is scrolled to. Each
                // later one gets the required marker.
                if (i == 0) {
                    setZhanKai(requiredList.get(i));
                    setScrollview(requiredList.get(i));
                } else {
                    setBitian(requiredList.get(i));
                }
            }
        } else {//再判断公司的是否有必填
            int c = getCompCon();

            // Only c == 1 stops here, with a prompt to choose a contact. Every other value goes on
            // to the company and contact checks.
            if (c == 3 || c != 1) {
                //为3时不校验公司和联系人的必填
                List<String> comList = c == 3 ? new ArrayList<String>() : comrequired();
                size = comList.size();
                if (size > 0) {
                    for (int i = 0; i < comList.size(); i++) {
                        if (i == 0) {
                            setComScrollview(comList.get(i));
                        } else {
                            setComBitian(comList.get(i));
                        }
                    }
                } else {//再判断联系人的是否有必填
                    List<String> conList = c == 3 ? new ArrayList<String>() : conrequired();
                    size = conList.size();
                    if (size > 0) {
                        for (int i = 0; i < conList.size(); i++) {
                            if (i == 0) {
                                setconScrollview(conList.get(i));
                            } else {
                                setconBitian(conList.get(i));
                            }
                        }
                    } else {
                        // The progress dialog is shown before the regex check, so the regex
                        // failure branch also ends by sending message 5.
                        tintDialog(MyApplication.getContext().getString(R.string.tijiaozhong), null, null, false);
                        boolean verifying = Verifying();
                        if (verifying) {
                            mm.put("signLocation",signLocation);
                            mm.put("subject", biaoti.getText().toString());
                            mm.put("descript", miaoshu.getText().toString());
                            mm.put("ticketTemplateId", id);
                            // Copy targets are split by cont. Each key is added only when it has
                            // at least one id.
                            List<String> beenstr = new ArrayList<>();
                            List<String> beenstr2 = new ArrayList<>();
                            if (beens != null) {
                                for (int i = 0; i < beens.size(); i++) {
                                    if (beens.get(i).cont.equals("1")) {
                                        beenstr.add(beens.get(i).id);
                                    } else {
                                        beenstr2.add(beens.get(i).id);
                                    }
                                }
                            }
                            if (beenstr.size() > 0) {
                                mm.put("copyGroup", beenstr);
                            }
                            if (beenstr2.size() > 0) {
                                mm.put("copyList", beenstr2);
                            }
                            mm.put("filePaths", lists);


                            // Serialized here, before the company and contact maps are touched, so
                            // ticketInfo holds only ticket fields.
                            final String string = JsonUtil.objectToString(mm);

                            Map<String, Object> map = new HashMap<>();


                            // The ids are always written into both maps, even when null. The
                            // checks below decide whether the maps are sent at all.
                            companymaps.put("companyId", companyid);
                            contactermaps.put("contactId", contatcsid);
                            // Keeps customTemplateIdForclick always present, as an empty string
                            // when unset.
                            if (customerId == null) {
                                customerId = "";
                            }
                            map.put("customTemplateIdForclick", customerId);

                            // In user mode "1", only contacts are sent, and only when there is a
                            // contact id. In any other mode, contacts are sent only alongside a
                            // company that has a company id.
                            if (LoginMessage.getInstance().pattern.equals("1")) {
                                if (contatcsid != null && !(contatcsid.equals(""))) {//有联系人
                                    map.put("contacts", contactermaps);
                                }

                            } else {
                                if (!(companyid == null || companyid.equals(""))) {//有公司id
                                    map.put("company", companymaps);
                                    if (!(contatcsid == null || contatcsid.equals(""))) {//有联系人id

                                        map.put("contacts", contactermaps);
                                    }
                                }


                            }

                            final String customstr = JsonUtil.objectToString(map);
                            // Both parts are already JSON text, so they are spliced in unquoted.
                            // The result is {"customInfo":{...},"ticketInfo":{...}}.
                            final String strings = "{\"customInfo\":" + customstr + ",\"ticketInfo\":" + string + "}";

                            // The request runs on a worker thread because Android does not allow
                            // network calls on the main thread. Results go back through m_handler
                            // because views can only be touched on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    RequsetManagerApp.getInstance().getPass();
                                    // macro is appended as macro_id as given.
                                    String  newURL = APIddress.GONGDAN + APIddress.NEWWORKORDERSUBMIT + "vendor_id=" + LoginMessage.getInstance().companyid + "&support_id=" + LoginMessage.getInstance().uid + "&user_name=" + LoginMessage.getInstance().username + "&pass_phrase=" + APIddress.PASSPHRASEMA + "&user_mode=" + LoginMessage.getInstance().pattern+"&macro_id="+macro;
                                    String data = RequsetManagerApp.getInstance().post(newURL, strings);

                                    System.out.println("工单数据=="+strings);
                                    System.out.println("工单url=="+APIddress.GONGDAN + APIddress.NEWWORKORDERSUBMIT);
                                    // Handler codes are 3 for an empty reply, 4 for success with
                                    // the data field, 5 for a server message, and 6 for a reply
                                    // that is not valid JSON.
                                    if (data.equals("")) {
                                        m_handler.sendEmptyMessage(3);
                                    } else {
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            // code goes through String.valueOf, so a JSON number
                                            // or a digit string both parse. Only 0 counts as
                                            // success.
                                            if (Integer.parseInt(String.valueOf(jsonObject.get("code"))) == 0) {
                                                Message message = new Message();
                                                Bundle data1 = new Bundle();
                                                data1.putString("data", jsonObject.getString("data"));
                                                message.what = 4;
                                                message.setData(data1);
                                                m_handler.sendMessage(message);
                                            } else {
                                                Message message = new Message();
                                                Bundle data1 = new Bundle();
                                                data1.putString("data", jsonObject.getString("message"));
                                                message.what = 5;
                                                message.setData(data1);
                                                m_handler.sendMessage(message);
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            m_handler.sendEmptyMessage(6);
                                        }

                                    }


                                }
                            }).start();


                        } else {
                            // A regex failure reuses code 5 with the invalid-expression text, the
                            // same path as a server error message.
                            Message message = new Message();
                            Bundle data = new Bundle();
                            data.putString("data", MyApplication.getContext().getString(R.string.biaodashiwuxiao));
                            message.what = 5;
                            message.setData(data);
                            m_handler.sendMessage(message);
                        }


                    }
                }
            } else {
                Utils.showShortToast(MyApplication.getContext(), "请选择联系人");
            }


        }
    }

    //所有正则校验都通过才返回true
    public boolean Verifying() {
        // An empty map passes. The first false entry ends the check.
        Set<String> strings = verifying_regular.keySet();
        for (String str : strings) {
            if (!verifying_regular.get(str)) {
                return false;
            }


        }


        return true;
    }


}
