package com.example.administrator.bangya.work.Activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.custom_field_layout.AdvancedCheckbox;
import com.example.administrator.bangya.custom_field_layout.Cascade;
import com.example.administrator.bangya.custom_field_layout.Checkbox;
import com.example.administrator.bangya.custom_field_layout.DateSelected;
import com.example.administrator.bangya.custom_field_layout.Divder;
import com.example.administrator.bangya.custom_field_layout.Phone_Call;
import com.example.administrator.bangya.custom_field_layout.Text_custom;
import com.example.administrator.bangya.custom_field_layout.Work_xiala;
import com.example.administrator.bangya.custom_field_layout.WuXingCustom;
import com.example.administrator.bangya.tintdialog_box_class.FujiandeleteCall;
import com.example.administrator.bangya.tintdialog_box_class.Timeselector;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.modlue.visittask_modlue.visittask.workorder.Xingxing;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateWorkorder extends BaseActivity implements View.OnClickListener, FujiandeleteCall {
  //传值判断数据
  private String timetags;
  private String laiyuan;

  public List<Map<String, String>> list = new ArrayList<>();

  //联系人页面下拉列表集合
  private Map<String, Work_xiala> contacxialaliebiao = new HashMap<>();

  //联系人页面文本框集合
  private Map<String, Text_custom> conwenbenmap = new HashMap<>();

  //联系人页面复选框集合
  private Map<String, Checkbox> conCheckboxMap = new HashMap<>();

  //联系人页面五星铺
  private Map<String, WuXingCustom> conWuXingCustomMap = new HashMap<>();

  //联系人页面日期选择
  private Map<String, DateSelected> contacdates = new HashMap<>();

  //级联
  private Map<String, Cascade> contaccascadeMap = new HashMap<>();
  //高级复选框
  private Map<String, AdvancedCheckbox> contacCheckboxMap = new HashMap<>();

  //电话呼出
  private Map<String, Phone_Call> phone_callHashMap = new HashMap<>();
  private TextView conrealNameText;
  /**
   * Holds only the values changed by the user through control callbacks.
   */
  public Map<String, Object> contactermap = new LinkedHashMap<>();
  /**
   * Holds every field's initial value as the page is built, overwritten by user changes. Insertion
   * order follows the field list.
   */
  public Map<String, Object> contactermaps = new LinkedHashMap<>();

  private Activity activity;
  private Timeselector timeselector;
  //上传图片
  private PutObjectRequest put;


  /**
   * 创建联系人页面视图（通过集合传值，创建多个控件）
   */
  private void createLayout3(List<Map<String, String>> list, LinearLayout linearLayout, Map<String, Object> map) {
    // Rebuilds the page from scratch, so calling again does not stack duplicate rows. The per-type
    // control maps are not cleared, and entries with the same column name are replaced.
    linearLayout.removeAllViews();
    //已显示控件的计数，用于决定下拉列表前是否加分隔线
    int d = 0;
    // Each entry describes one field, using the keys columnType, columnTitle, columnName,
    // readOnly, required and optionally isHide, options and extraData. The map argument supplies
    // current values by columnName.
    for (int i = 0; i < list.size(); i++) {
      Map<String, String> lists = list.get(i);

      boolean readOnly;
      // A readOnly value of "0" makes the control read-only, and any other value makes it
      // editable. The key must be present, because a missing one throws a NullPointerException.
      if (lists.get("readOnly").equals("0")) {
        readOnly = true;
      } else {
        readOnly = false;
      }

      //判断控件类型
      String columnType = lists.get("columnType");
      int okL = -1;
      // A null columnType throws here. An unrecognised type leaves okL at -1, so the field is
      // skipped entirely and nothing is put into contactermaps for it.
      switch (columnType) {
        case "下拉列表":
          okL = 0;
          break;
        case "文本":
          okL = 1;
          break;
        case "多行文本":
          okL = 2;
          break;
        case "数字":
          okL = 3;
          break;
        case "小数":
          okL = 4;
          break;
        case "复选框":
          okL = 5;
          break;
        case "日期":
          okL = 6;
          break;
        case "正则表达式":
          okL = 7;
          break;
        case "评星":
          okL = 8;
          break;
        case "文本(电话类型)":
          okL = 9;
          break;
        case "高级复选框":
          okL = 10;
          break;
        case "级联":
          okL = 11;
          break;
      }

      switch (okL) {
        /**
         * 下拉列表
         */
        case 0: {
          // The divider goes before a dropdown only when some control was already counted, so a
          // dropdown at the top of the list gets none.
          if (d != 0) {
            Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          }
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          // Unlike the other types, a dropdown requires the "required" key. A missing one throws a
          // NullPointerException.
          if (requireds.equals("1")) {
            required = true;
          } else {
            required = false;
          }
          //创建一个map集合
          Map<String, String> maps = new LinkedHashMap<>();
          //获取下拉列表的值
          String options = lists.get("options");
          //解析选项转换成集合
          try {
            // options is a JSON object of id to display text. It is inverted into display text to
            // id, so two ids with the same text collapse and the later one wins. A parse failure
            // is only printed and leaves the map with whatever was read before it.
            JSONObject jsonObject = new JSONObject(options);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
              String next = keys.next();
              String text = jsonObject.get(next).toString();
              maps.put(text, next);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          String Zictedfgh = "";
          // Reverse lookup from the stored id to the text the dropdown shows. With options
          // {"3":"Red"} and a stored "3", the control shows "Red". An id with no match shows "".
          for (String ghj : maps.keySet()) {
            if (maps.get(ghj).equals(qu)) {
              Zictedfgh = ghj;
              break;
            }
          }
          // The initial value is recorded even for hidden fields, so contactermaps carries every
          // known field, not just the ones on screen.
          contactermaps.put(columnName, qu);
          // An absent isHide shows the field, "0" hides it, and any other value shows it. The two
          // showing branches are kept identical.
          if (!lists.containsKey("isHide")) {
            Work_xiala xiala = new Work_xiala(activity, linearLayout, columnTitle, Zictedfgh, columnName, readOnly, false, required, "#333333", options, null, "contac");
            contacxialaliebiao.put(columnName, xiala);
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Work_xiala xiala = new Work_xiala(activity, linearLayout, columnTitle, Zictedfgh, columnName, readOnly, false, required, "#333333", options, null, "contac");
            contacxialaliebiao.put(columnName, xiala);
            d++;
          }
          break;
        }
        /**
         * 文本完成
         */
        case 1: {
          // For this type the divider is added before the isHide check, so it is placed even when
          // the field itself is hidden.
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          // required is true only for exactly "1". A missing key or any other value leaves it
          // false.
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            // A text column whose name contains "phone" or "mobile" renders as a call control
            // instead of a text box. The match is a case-sensitive substring test, so "Phone" does
            // not match.
            if (columnName.contains("phone") || columnName.contains("mobile")) {
              Phone_Call phone_call = new Phone_Call(activity, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, required, "#333333", columnName, false, true);
              // This call control is not stored in phone_callHashMap or conwenbenmap, so lookups
              // by column name in those maps will not find it.
              phone_call.setReturninter(new Phone_Call.Returninter() {
                @Override
                public void ret(String key, String value, boolean isNull) {
                  contactermap.put(key, value);
                  contactermaps.put(key, value);
                }
              });
            } else if (columnName.equals("conrealName")) {
              // conrealName creates no control and binds no callback. It only relabels
              // conrealNameText, which must be set up before this runs.
              conrealNameText.setText(columnTitle);
            } else {
              Text_custom custom = new Text_custom(CreateWorkorder.this, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, true, required, "#333333");
              conwenbenmap.put(columnName, custom);
              // Each edit is written to both maps, so contactermaps always reflects the latest
              // value.
              custom.setReturninter(new Text_custom.Returninter() {
                @Override
                public void ret(String key, String text) {
                  contactermap.put(key, text);
                  contactermaps.put(key, text);

                }
              });
            }
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            if (columnName.contains("phone") || columnName.contains("mobile")) {
              Phone_Call phone_call = new Phone_Call(activity, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, required, "#333333", columnName, false, true);
              phone_call.setReturninter(new Phone_Call.Returninter() {
                @Override
                public void ret(String key, String value, boolean isNull) {
                  contactermap.put(key, value);
                  contactermaps.put(key, value);
                }
              });
            } else if (columnName.equals("conrealName")) {
              conrealNameText.setText(columnTitle);
            } else {
              Text_custom custom = new Text_custom(CreateWorkorder.this, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, true, required, "#333333");
              conwenbenmap.put(columnName, custom);
              custom.setReturninter(new Text_custom.Returninter() {
                @Override
                public void ret(String key, String text) {
                  contactermap.put(key, text);
                  contactermaps.put(key, text);

                }
              });
            }
            d++;
          }

          break;
        }
        /**
         * 多行文本
         */
        case 2: {
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);
              }
            });
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);

              }
            });
            d++;
          }
          break;
        }
        /**
         * 数字
         */
        case 3: {
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, -1, true, false, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);

              }
            });
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, -1, true, false, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);

              }
            });
            d++;
          }
          break;
        }
        /**
         * 小数
         */
        case 4: {
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, -1, false, true, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);

              }
            });
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, -1, false, true, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);

              }
            });
            d++;
          }
          break;
        }
        /**
         * 复选框
         */
        case 5: {
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }

          //获取需要展现的内容（取值）
          String caopecont = (String) map.get(columnName);
          // The stored checkbox value arrives in several shapes. "[]" maps to "0", "1" stays "1",
          // and ["Y"] maps to "1". Anything else, including null, maps to "0". For example, a
          // stored ["Y"] shows as checked.
          if (caopecont != null) {
            if (caopecont.equals("[]")) {
              caopecont = "0";
            } else if (caopecont.equals("1")) {
              caopecont = "1";
            } else if (caopecont.equals("[\"Y\"]")) {
              caopecont = "1";
            } else {
              caopecont = "0";
            }

          } else {
            caopecont = "0";
          }
          // The control gets "0" or "1", but contactermaps records an unchecked box as "" and a
          // checked one as "1".
          contactermaps.put(columnName, caopecont.equals("0") ? "" : caopecont);

          // For checkboxes the divider is placed inside the visible branches, so a hidden checkbox
          // adds no divider.
          if (!lists.containsKey("isHide")) {
            Divder divder = new Divder(MyApplication.getContext(), linearLayout);
            Checkbox checkbox = new Checkbox(MyApplication.getContext(), linearLayout, columnTitle, columnName, caopecont, readOnly, required, getLayoutInflater(), "#333333");
            conCheckboxMap.put(columnName, checkbox);
            checkbox.setReturninter(new Checkbox.Returninter() {
              @Override
              public void ret(String key, String kals) {
                String con = "";
                // In this callback the first argument is the checked state and the second is the
                // column key, the reverse of the text callbacks. An unchecked box is written as
                // "", matching the initial value above.
                if (key.equals("1")) {
                  con = "1";
                } else {
                  con = "";
                }
                contactermap.put(kals, con);
                contactermaps.put(kals, con);

              }
            });
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Divder divder = new Divder(MyApplication.getContext(), linearLayout);
            Checkbox checkbox = new Checkbox(MyApplication.getContext(), linearLayout, columnTitle, columnName, caopecont, readOnly, required, getLayoutInflater(), "#333333");
            conCheckboxMap.put(columnName, checkbox);
            checkbox.setReturninter(new Checkbox.Returninter() {
              @Override
              public void ret(String key, String kals) {
                String con = "";
                if (key.equals("1")) {
                  con = "1";
                } else {
                  con = "";
                }
                contactermap.put(kals, con);
                contactermaps.put(kals, con);

              }
            });
            d++;
          }

          break;
        }
        /**
         * 日期选择
         */
        case 6: {
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            DateSelected dateSelected = new DateSelected(activity, linearLayout, columnTitle, qu, columnName, readOnly, false, required);
            dateSelected.setReturninter(new DateSelected.Returninter() {
              @Override
              public void ret(String text) {
                // A date field does not write its value here. It records which field asked
                // (timetags) and that the request came from this contact page (laiyuan =
                // "contac"), so the shared time selector's result can be routed back. timeselector
                // must already exist.
                timetags = text;
                timeselector.show();
                laiyuan = "contac";
              }
            });
            contacdates.put(columnName, dateSelected);
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            DateSelected dateSelected = new DateSelected(activity, linearLayout, columnTitle, qu, columnName, readOnly, false, required);
            dateSelected.setReturninter(new DateSelected.Returninter() {
              @Override
              public void ret(String text) {
                timetags = text;
                timeselector.show();
                laiyuan = "contac";
              }
            });
            contacdates.put(columnName, dateSelected);
            d++;
          }
          break;
        }

        /**
         * 正则表达式
         */
        case 7: {
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            // A regular-expression field is built with the same arguments as a decimal field.
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, -1, false, true, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);
              }
            });
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, -1, false, true, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);
              }
            });
            d++;
          }
          break;
        }

        /**
         * 评星功能
         */
        case 8: {
          // From this type on, the counter is raised before the isHide check, so a hidden field
          // still counts toward the divider rule for a later dropdown.
          d++;
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String extraData = lists.get("extraData");

          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }

          // extraData holds a JSON object whose type picks the star count: "1" gives 3 stars, "2"
          // gives 5, and any other integer is used as the count itself, so "4" gives 4. A missing
          // or empty type leaves 0. A non-numeric type throws an uncaught NumberFormatException.
          Xingxing xingxing = JsonUtil.parser(extraData, Xingxing.class);
          int xing = 0;
          if (xingxing != null) {
            if (xingxing.type != null) {
              if (!xingxing.type.equals("")) {
                int xingType = Integer.parseInt(xingxing.type);
                if (xingType == 1) {
                  xing = 3;
                } else if (xingType == 2) {
                  xing = 5;
                } else {
                  xing = xingType;
                }
              }
            }
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          // An empty or absent rating becomes "0", so contactermaps holds "0" here where the other
          // types hold "". A stored value that is not a whole number, such as "3.5", makes
          // parseInt throw.
          if (qu.equals("")) {
            qu = "0";
          }
          int wuxing = Integer.parseInt(qu);
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            WuXingCustom xingCustom;
            xingCustom = new WuXingCustom(MyApplication.getContext(), linearLayout, columnTitle, columnName, "", readOnly, wuxing, xing, getLayoutInflater(), required, "#333333");
            conWuXingCustomMap.put(columnName, xingCustom);
            xingCustom.setReturninter(new WuXingCustom.Returninter() {
              @Override
              public void ret(String key, int value) {
                // The star count is stored as its decimal string, such as 4 becoming "4".
                contactermap.put(key, value + "");
                contactermaps.put(key, value + "");

              }
            });
          } else if (lists.get("isHide").equals("0")) {

          } else {
            WuXingCustom xingCustom;
            xingCustom = new WuXingCustom(MyApplication.getContext(), linearLayout, columnTitle, columnName, "", readOnly, wuxing, xing, getLayoutInflater(), required, "#333333");
            conWuXingCustomMap.put(columnName, xingCustom);
            xingCustom.setReturninter(new WuXingCustom.Returninter() {
              @Override
              public void ret(String key, int value) {
                contactermap.put(key, value + "");
                contactermaps.put(key, value + "");

              }
            });
          }
          break;
        }

        /**
         * 电话呼出
         */
        case 9: {
          d++;
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            Phone_Call phone_call = new Phone_Call(activity, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, required, "#333333", "", true, true);
            phone_callHashMap.put(columnName, phone_call);
            phone_call.setReturninter(new Phone_Call.Returninter() {
              @Override
              public void ret(String key, String text, boolean isNull) {
                contactermap.put(key, text);
                contactermaps.put(key, text);

              }
            });
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Phone_Call phone_call = new Phone_Call(activity, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, required, "#333333", "", true, true);
            phone_callHashMap.put(columnName, phone_call);
            phone_call.setReturninter(new Phone_Call.Returninter() {
              @Override
              public void ret(String key, String text, boolean isNull) {
                contactermap.put(key, text);
                contactermaps.put(key, text);

              }
            });
          }
          break;
        }
        /**
         * 高级复选框
         */
        case 10: {
          d++;
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }

          //创建一个map集合
          Map<String, String> maps = new LinkedHashMap<>();
          //获取下拉列表的值
          String options = lists.get("options");
          //解析选项转换成集合
          if (options != null) {
            try {
              JSONObject jsonObject = new JSONObject(options);
              Iterator<String> keys = jsonObject.keys();
              while (keys.hasNext()) {
                String next = keys.next();
                String text = jsonObject.get(next).toString();
                maps.put(text, next);
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          } else {
            // A null options string is passed on as "" here, while the cascade case passes its
            // options through unchanged.
            options = "";
          }

          //获取需要展现的内容（取值）
          String qu = "";
          // The value may be a String or another object such as a list. Non-strings are turned
          // into JSON text first so the parsing below sees one form. A missing value yields null
          // here and becomes "" just after.
          if ((map.get(columnName)) != null) {
            if (map.get(columnName) instanceof String) {
              qu = (String) map.get(columnName);
            } else {
              qu = JsonUtil.objectToString(map.get(columnName));
            }
          } else {
            qu = (String) map.get(columnName);
          }


          if (qu == null) {
            qu = "";
          }
          //准备值
          StringBuffer stringBuffer = new StringBuffer();
          try {
            // The value is a JSON array of option ids. Each id that matches an option adds its
            // display text, with a newline between entries. With options {"a":"Red","b":"Blue"}
            // and value ["a","b"], the shown text is "Red\nBlue". The newline is left out only
            // after the array's last element, so a last id with no match leaves a trailing
            // newline. An empty value fails to parse, the exception is only printed, and the shown
            // text stays empty.
            JSONArray jsonArray = new JSONArray(qu);
            for (int b = 0; b < jsonArray.length(); b++) {
              for (String ghj : maps.keySet()) {
                if (maps.get(ghj).equals(jsonArray.get(b).toString())) {
                  if (b == jsonArray.length() - 1) {
                    stringBuffer.append(ghj);
                  } else {
                    stringBuffer.append(ghj);
                    stringBuffer.append("\n");
                  }
                }
              }
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          // A non-empty value is stored in its JsonUtil.parserToList form rather than as the raw
          // string. An empty one is stored as "".
          if (qu == null || qu.equals("")) {
            contactermaps.put(columnName, "");
          } else {
            contactermaps.put(columnName, JsonUtil.parserToList(qu));
          }
          if (!lists.containsKey("isHide")) {
            AdvancedCheckbox checkbox = new AdvancedCheckbox(activity, linearLayout, columnTitle, required, "#333333", getLayoutInflater(), readOnly, stringBuffer.toString(), columnName, null, options, JsonUtil.parserToList(qu), "contac");
            contacCheckboxMap.put(columnName, checkbox);
          } else if (lists.get("isHide").equals("0")) {

          } else {
            AdvancedCheckbox checkbox = new AdvancedCheckbox(activity, linearLayout, columnTitle, required, "#333333", getLayoutInflater(), readOnly, stringBuffer.toString(), columnName, null, options, JsonUtil.parserToList(qu), "contac");
            contacCheckboxMap.put(columnName, checkbox);
          }
          break;
        }

        /**
         * 级联
         */
        case 11: {
          d++;
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }

          //获取需要展现的内容（取值）
          String qu = "";
          if ((map.get(columnName)) != null) {
            if (map.get(columnName) instanceof String) {
              qu = (String) map.get(columnName);
            } else {
              qu = JsonUtil.objectToString(map.get(columnName));
            }
          } else {
            qu = (String) map.get(columnName);
          }

          StringBuffer stringBuffer = new StringBuffer();
          // The value is a JSON array of objects, each with an "opt" entry, joined with "/". For
          // example, [{"opt":"Asia"},{"opt":"China"}] shows as "Asia/China". An empty array resets
          // the value to "", so nothing is stored and the control starts empty. An element without
          // "opt" stops the loop and keeps the text built so far.
          if (qu != null) {
            try {
              JSONArray jsonArray = new JSONArray(qu);
              if (jsonArray.length() == 0) {
                qu = "";
              }
              for (int g = 0; g < jsonArray.length(); g++) {
                JSONObject jsonObject = new JSONObject(jsonArray.get(g).toString());
                stringBuffer.append(jsonObject.get("opt").toString());
                if (g != jsonArray.length() - 1) {
                  stringBuffer.append("/");
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          } else {
            qu = "";
          }
          // options may be null here and is handed to the cascade control as it is.
          String options = lists.get("options");
          if (qu == null || qu.equals("")) {
            contactermaps.put(columnName, "");
          } else {
            contactermaps.put(columnName, JsonUtil.parserToList(qu));
          }
          if (!lists.containsKey("isHide")) {
            Cascade cascade = new Cascade(activity, linearLayout, qu, "#333333", getLayoutInflater(), null, readOnly, required, columnTitle, options, stringBuffer.toString(), qu, columnName, "contac");
            contaccascadeMap.put(columnName, cascade);
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Cascade cascade = new Cascade(activity, linearLayout, qu, "#333333", getLayoutInflater(), null, readOnly, required, columnTitle, options, stringBuffer.toString(), qu, columnName, "contac");
            contaccascadeMap.put(columnName, cascade);
          }
          break;
        }
      }
    }
  }
}
