/*
 * Turns each field descriptor into one custom row inside a group body and keeps maps keyed by
 * columnName. rows holds the row object, bodies its group body, values the current value and
 * loaded the value as first shown, alongside the required keys, regex patterns and formulas. Rows
 * report edits through set, which also recalculates every calculated field. Picker results reach
 * the form only when the owner passes them to result. Before saving, the owner checks required,
 * valid and changed, leads the user to a field with scroll, mark and expand, and sends json; clear
 * empties every map for a rebuild.
 */
package com.example.administrator.bangya.work.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.custom_field_layout.AdvancedCheckbox;
import com.example.administrator.bangya.custom_field_layout.Cascade;
import com.example.administrator.bangya.custom_field_layout.Checkbox;
import com.example.administrator.bangya.custom_field_layout.Code;
import com.example.administrator.bangya.custom_field_layout.DateSelected;
import com.example.administrator.bangya.custom_field_layout.Divder;
import com.example.administrator.bangya.custom_field_layout.Expression;
import com.example.administrator.bangya.custom_field_layout.FieldRow;
import com.example.administrator.bangya.custom_field_layout.Phone_Call;
import com.example.administrator.bangya.custom_field_layout.SpareForm;
import com.example.administrator.bangya.custom_field_layout.Text_custom;
import com.example.administrator.bangya.custom_field_layout.WorkOrderfenzhuTou;
import com.example.administrator.bangya.custom_field_layout.Work_xiala;
import com.example.administrator.bangya.custom_field_layout.WuXingCustom;
import com.example.administrator.bangya.database.ZichanData;
import com.example.administrator.bangya.tintdialog_box_class.Timeselector;
import com.example.administrator.bangya.utils.CalculatorMathUtil;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.widget.CsacadeReturn;
import com.example.administrator.bangya.widget.SerializableList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A form of field rows built from template field descriptors (columnName, columnTitle, columnType,
 * required, readOnly, options ...) in folding groups, holding the values the rows report: the
 * required and regex checks, scrolling to a field, the picker results (80, 70, 160) of its rows
 * and the values as JSON. Table fields (资产表) keep their rows on the server; 90 reloads them.
 * The ticket tab and the customer tab build theirs with it.
 */
public class FieldForm {
    private final Fragment fragment;
    private final String laiyuan;
    /**
     * Package-visible and assigned by the owner; scroll() uses it, so it has to be set before
     * scrolling.
     */
    ScrollView scroll;
    /**
     * Insertion-ordered, so json() lists the fields in the order they were added.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();
    /**
     * String form of each value at build time, which changed() compares against.
     */
    private final Map<String, String> loaded = new HashMap<>();
    /**
     * Rows come from several unrelated classes, so they are stored as Object and scroll and mark
     * test their type.
     */
    private final Map<String, Object> rows = new HashMap<>();
    private final Map<String, LinearLayout> bodies = new HashMap<>();
    /**
     * bodies maps a key to its group body and heads maps that body to its header, so expand goes
     * key to body to header.
     */
    private final Map<LinearLayout, WorkOrderfenzhuTou> heads = new HashMap<>();
    private final List<String> requiredKeys = new ArrayList<>();
    private final Map<String, String> patterns = new HashMap<>();
    /**
     * Calculated field key to its expr, whose operands are written as {{columnName}}.
     */
    private final Map<String, String> formulas = new HashMap<>();
    /**
     * Table fields are kept only here, not in rows or values, so required, changed and json never
     * see them.
     */
    private final Map<String, SpareForm> spares = new HashMap<>();

    /** laiyuan tags the rows' pickers: "company", "contac", or "" for ticket fields. */
    FieldForm(Fragment fragment, String laiyuan) {
        this.fragment = fragment;
        this.laiyuan = laiyuan;
    }

    /** A scrolling page with an empty vertical layout inside. */
    public static ScrollView page(Context context) {
        // The ScrollView holds one child, the vertical page that groups are added to.
        ScrollView scroll = new ScrollView(context);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(page);
        return scroll;
    }

    /**
     * Empties only the bookkeeping; views already added to the page stay where they are.
     */
    void clear() {
        values.clear();
        loaded.clear();
        rows.clear();
        bodies.clear();
        heads.clear();
        requiredKeys.clear();
        patterns.clear();
        formulas.clear();
        spares.clear();
    }

    /** Adds a group header and the body its fields go in; the header folds the body. */
    LinearLayout group(LinearLayout parent, String title, String groupKey) {
        WorkOrderfenzhuTou head = new WorkOrderfenzhuTou(parent, title, fragment.getActivity(), groupKey);
        final LinearLayout body = new LinearLayout(parent.getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        parent.addView(body);
        head.setReturninter(new WorkOrderfenzhuTou.Returninter() {
            @Override
            public void ret(String groupKey, boolean hide) {
                // GONE rather than INVISIBLE, so a folded group takes no space.
                body.setVisibility(hide ? View.GONE : View.VISIBLE);
            }
        });
        heads.put(body, head);
        return body;
    }

    /** Adds the row of a field showing value; types without a row here are left out. */
    void add(LinearLayout body, JSONObject field, Object value, boolean editable) throws JSONException {
        final Activity activity = fragment.getActivity();
        String key = field.getString("columnName");
        String title = field.getString("columnTitle");
        String type = field.getString("columnType");
        // Every type that starts with 多行文本 is handled as the plain multi-line type.
        type = type.startsWith("多行文本") ? "多行文本" : type;
        boolean required = "1".equals(field.optString("required"));
        // A readOnly field is never editable, even when the form is.
        editable = editable && !"1".equals(field.optString("readOnly"));
        // A missing value or JSON null shows as an empty string.
        String text = value == null || value == JSONObject.NULL ? "" : value.toString();
        String options = field.optString("options");
        Object row;
        // The child count before the divider lets an unsupported type remove that divider again.
        int before = body.getChildCount();
        new Divder(activity, body);
        switch (type) {
            case "文本":
            case "多行文本":
            case "数字":
            case "小数":
            case "计算字段":
            case "正则表达式":
                Text_custom textRow;
                if (type.equals("正则表达式")) {
                    String pattern = field.optString("regularExpression");
                    // Drops the first and last characters of the expression, e.g. "/^[0-9]+$/"
                    // becomes "^[0-9]+$"; two characters or fewer give an empty pattern, which
                    // matches anything.
                    patterns.put(key, pattern.length() > 2 ? pattern.substring(1, pattern.length() - 1) : "");
                    // The row starts out showing whether the loaded text already matches.
                    textRow = new Expression(activity, body, title, text, false, key, editable, true, required, matches(key, text));
                } else {
                    if (type.equals("计算字段")) {
                        formulas.put(key, field.getString("expr"));
                    }
                    // Calculated fields are read-only; their text is written by set().
                    textRow = new Text_custom(activity, body, title, text, type.equals("多行文本") ? 1 : 0, type.equals("数字"), type.equals("小数"),
                            key, editable && !type.equals("计算字段"), true, required, "#333333");
                }
                textRow.setReturninter(new Text_custom.Returninter() {
                    @Override
                    public void ret(String columnName, String text) {
                        set(columnName, text);
                        // Only regex rows have a pattern, so the cast to Expression holds here.
                        if (patterns.containsKey(columnName)) {
                            ((Expression) rows.get(columnName)).setVis(matches(columnName, text));
                        }
                    }
                });
                row = textRow;
                break;
            case "文本(电话类型)":
                Phone_Call phone = new Phone_Call(activity, body, title, text, 1, false, false, key, editable, required, "#333333", key, true, true);
                phone.setReturninter(new Phone_Call.Returninter() {
                    @Override
                    public void ret(String columnName, String number, boolean isNull) {
                        set(columnName, number);
                    }
                });
                row = phone;
                break;
            case "下拉列表":
                // The row shows the label of the stored option id, or an empty label for an
                // unknown id; empty or invalid options text throws JSONException out of add.
                Work_xiala xiala = new Work_xiala(activity, body, title, new JSONObject(options).optString(text), key, editable, false, required,
                        "#333333", options, fragment, laiyuan);
                if (key.equals("ticketStatus")) {
                    xiala.setWorkState();
                }
                row = xiala;
                break;
            case "复选框":
                Checkbox checkbox = new Checkbox(activity, body, title, key, text, editable, required, activity.getLayoutInflater(), "#333333");
                checkbox.setReturninter(new Checkbox.Returninter() {
                    @Override
                    public void ret(String checked, String columnName) {
                        set(columnName, checked);
                    }
                });
                row = checkbox;
                break;
            case "日期":
            case "日期时间":
                row = date(body, title, text, key, editable, required, type.equals("日期时间"));
                break;
            case "高级复选框":
                List<String> ids = new ArrayList<>();
                StringBuilder labels = new StringBuilder();
                // A value that is not a JSONArray is read as no choices.
                JSONArray chosen = value instanceof JSONArray ? (JSONArray) value : new JSONArray();
                for (int i = 0; i < chosen.length(); i++) {
                    ids.add(chosen.getString(i));
                    // Labels are looked up by id and joined with newlines, the picker's own
                    // format, e.g. ids ["2","5"] with options {"2":"A","5":"B"} give "A\nB".
                    labels.append(i == 0 ? "" : "\n").append(new JSONObject(options).optString(chosen.getString(i)));
                }
                row = new AdvancedCheckbox(activity, body, title, required, "#333333", activity.getLayoutInflater(), editable, labels.toString(),
                        key, fragment, options, ids, laiyuan);
                break;
            case "级联":
                StringBuilder path = new StringBuilder();
                // The path joins each level's opt with "/", the same format the cascade picker
                // returns.
                JSONArray levels = value instanceof JSONArray ? (JSONArray) value : new JSONArray();
                for (int i = 0; i < levels.length(); i++) {
                    path.append(i == 0 ? "" : "/").append(levels.getJSONObject(i).getString("opt"));
                }
                // ori_data, when present, is passed as the tree instead of options.
                row = new Cascade(activity, body, "", "#333333", activity.getLayoutInflater(), fragment, editable, required, title,
                        field.has("ori_data") ? field.getString("ori_data") : options, path.toString(), text, key, laiyuan);
                break;
            case "评星":
                JSONObject extra = field.optJSONObject("extraData");
                String stars = extra == null ? "" : extra.optString("type");
                // An empty value shows 0 stars; extraData.type 1 gives a 3-star row, 2 gives a
                // 5-star row and anything else 0.
                WuXingCustom rating = new WuXingCustom(activity, body, title, key, text, editable, text.isEmpty() ? 0 : Integer.parseInt(text),
                        stars.equals("1") ? 3 : stars.equals("2") ? 5 : 0, activity.getLayoutInflater(), required, "#333333");
                rating.setReturninter(new WuXingCustom.Returninter() {
                    @Override
                    public void ret(String columnName, int stars) {
                        set(columnName, String.valueOf(stars));
                    }
                });
                row = rating;
                break;
            case "验证码":
                Code code = new Code(activity, body, title, key, editable, text, false, required, "#333333");
                code.setReturninter(new Code.Returninter() {
                    @Override
                    public void ret(String columnName, String text) {
                        set(columnName, text);
                    }
                });
                row = code;
                break;
            case "资产表":
                // Table fields return early, so they get no value, loaded entry, row entry or
                // required check here.
                spares.put(key, new SpareForm(activity, body, title, required, "#333333", activity.getLayoutInflater(), editable, options, key,
                        String.valueOf(fragment.getArguments().getInt("tid")), field.getString("table_id"), key, "ticket", fragment, null, null,
                        ZichanData.getInstance(activity), "id"));
                return;
            default:
                // Unsupported type: removes the divider added above, so the form shows nothing for
                // it.
                body.removeViews(before, body.getChildCount() - before);
                return;
        }
        rows.put(key, row);
        bodies.put(key, body);
        // Advanced checkbox and cascade values stay JSONArray so json() sends them as arrays;
        // everything else is kept as its text.
        values.put(key, value instanceof JSONArray ? value : text);
        // String.valueOf of a JSONArray is its JSON text, e.g. ["2","5"], which changed() compares
        // later.
        loaded.put(key, String.valueOf(values.get(key)));
        if (required) {
            requiredKeys.add(key);
        }
    }

    /** Adds the rows of the fields, each showing its value in values. */
    void add(LinearLayout body, JSONArray fields, JSONObject values, boolean editable) throws JSONException {
        for (int i = 0; i < fields.length(); i++) {
            // values.opt gives null for a missing key, which the row shows as empty.
            add(body, fields.getJSONObject(i), values.opt(fields.getJSONObject(i).getString("columnName")), editable);
        }
    }

    private DateSelected date(LinearLayout body, String title, String text, String key, boolean editable, boolean required, final boolean withTime) {
        final DateSelected date = new DateSelected(fragment.getActivity(), body, title, text, key, editable, false, required);
        date.setReturninter(new DateSelected.Returninter() {
            // The row only reports a tap; the chosen date reaches values in back() below.
            @Override
            public void ret(final String columnName) {
                Timeselector selector = new Timeselector(fragment.getActivity());
                selector.setSelect_return(new Timeselector.Select_return() {
                    @Override
                    public void back(Date chosen) {
                        // Pattern yyyy-MM-dd, with HH:mm appended when withTime, in a fixed
                        // Chinese locale so the digits do not depend on the device.
                        String text = new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).format(chosen);
                        // Updates the row's text directly as well as storing the value.
                        date.setText(text);
                        set(columnName, text);
                    }
                });
                if (withTime) {
                    selector.show1();
                } else {
                    selector.show();
                }
            }
        });
        return date;
    }

    /** Keeps a value a row reported and recalculates the calculated fields. */
    private void set(String key, Object value) {
        values.put(key, value);
        // Every formula is recomputed on each change, not only the ones that use key.
        for (Map.Entry<String, String> formula : formulas.entrySet()) {
            String expr = formula.getValue();
            for (String operand : values.keySet()) {
                // Textual substitution, e.g. expr "{{a}}*{{b}}" with a=2 and b=3 becomes "2*3" and
                // gives "6.00".
                expr = expr.replace("{{" + operand + "}}", String.valueOf(values.get(operand)));
            }
            try {
                // Rounded to two decimals; an evaluation that throws IllegalArgumentException
                // leaves the row and its previous value unchanged.
                String result = String.format("%.2f", CalculatorMathUtil.executeExpression(expr));
                ((Text_custom) rows.get(formula.getKey())).setText(result);
                // The result is stored too, so one formula can use another formula's result as an
                // operand.
                values.put(formula.getKey(), result);
            } catch (IllegalArgumentException incomplete) {
                // an operand is still empty: no value yet
            }
        }
    }

    private boolean matches(String key, String text) {
        // Empty text and an empty pattern both count as a match, so a regex field is checked only
        // once it has text.
        return text.isEmpty() || patterns.get(key).isEmpty() || Utils.match(patterns.get(key), text);
    }

    /** Takes a picker's result for one of this form's rows. */
    void result(int requestCode, Intent data) throws JSONException {
        // Each branch finds the row by the key the picker echoes back: Unique for 80, advancedname
        // for 70 and name for 160; other request codes are ignored.
        if (requestCode == 80) {
            String key = data.getStringExtra("Unique");
            ((Work_xiala) rows.get(key)).setText(data.getStringExtra("name"));
            set(key, data.getStringExtra("id"));
        } else if (requestCode == 70) {
            String key = data.getStringExtra("advancedname");
            ArrayList<String> ids = data.getStringArrayListExtra("value");
            ((AdvancedCheckbox) rows.get(key)).setTextname(data.getStringExtra("string"), ids);
            set(key, new JSONArray(ids));
        } else if (requestCode == 160) {
            String key = data.getStringExtra("name");
            JSONArray levels = new JSONArray();
            for (CsacadeReturn level : ((SerializableList) data.getSerializableExtra("info")).getMap()) {
                // Rebuilds each level as {id, gid, opt}, the shape add() reads opt from.
                levels.put(new JSONObject().put("id", level.id).put("gid", level.gid).put("opt", level.opt));
            }
            Cascade cascade = (Cascade) rows.get(key);
            cascade.setTextView(data.getStringExtra("string"));
            // The cascade row also keeps the levels as JSON text.
            cascade.setString(levels.toString());
            set(key, levels);
        } else if (requestCode == 90) {
            // Calls set() on the table named by advancedname; no value for it is stored here.
            spares.get(data.getStringExtra("advancedname")).set();
        }
    }

    /** The keys of the required fields left empty. */
    List<String> required() {
        List<String> empty = new ArrayList<>();
        for (String key : requiredKeys) {
            // Empty text fields give "" and array fields with no choice print as "[]", so both
            // count as missing.
            String value = String.valueOf(values.get(key));
            if (value.isEmpty() || value.equals("[]")) {
                empty.add(key);
            }
        }
        return empty;
    }

    /** Whether every regex field matches its expression. */
    boolean valid() {
        for (String key : patterns.keySet()) {
            // Stops at the first regex field that fails; an empty field passes here.
            if (!matches(key, String.valueOf(values.get(key)))) {
                return false;
            }
        }
        return true;
    }

    /** The keys whose values differ from the ones the form was built with. */
    List<String> changed() {
        List<String> changed = new ArrayList<>();
        // Only keys that have a row are compared, so table fields never show up.
        for (String key : rows.keySet()) {
            // Compares text forms, so a value that is changed and then changed back counts as
            // unchanged.
            if (!loaded.get(key).equals(String.valueOf(values.get(key)))) {
                changed.add(key);
            }
        }
        return changed;
    }

    /** Scrolls the field a quarter of the screen below the top, marking it as missing. */
    void scroll(int screenHeight, String key) {
        Object row = rows.get(key);
        if (row == null) {
            return;
        }
        int top;
        // Each row class has its own getTop; a row that is none of the first three is taken to be
        // a Cascade.
        if (row instanceof FieldRow) {
            top = ((FieldRow) row).getTop();
        } else if (row instanceof Checkbox) {
            top = ((Checkbox) row).getTop();
        } else if (row instanceof Code) {
            top = ((Code) row).getTop();
        } else {
            top = ((Cascade) row).getTop();
        }
        // Adds the row's top to its body's top and subtracts a quarter of the screen, e.g. body
        // 1200, row 300, screen height 2000 give 1200+300-500 = 1000; negative results are clamped
        // to 0.
        scroll.smoothScrollTo(0, Math.max(0, bodies.get(key).getTop() + top - screenHeight / 4));
    }

    /** Shows the required hint of the field. */
    void mark(String key) {
        Object row = rows.get(key);
        // Rows of other types get no hint.
        if (row instanceof FieldRow) {
            ((FieldRow) row).setVis();
        } else if (row instanceof Checkbox) {
            ((Checkbox) row).setVis();
        } else if (row instanceof Code) {
            ((Code) row).setVis();
        } else if (row instanceof Cascade) {
            ((Cascade) row).setVis();
        }
    }

    /** Unfolds the group the field is in. */
    void expand(String key) {
        WorkOrderfenzhuTou head = heads.get(bodies.get(key));
        // A key without a group has no header, so nothing is unfolded.
        if (head != null) {
            head.setZhanKai();
        }
    }

    JSONObject json() throws JSONException {
        JSONObject json = new JSONObject();
        // Values go in insertion order; arrays stay JSONArray and the rest are the strings the
        // rows reported or the text they were loaded with.
        for (Map.Entry<String, Object> value : values.entrySet()) {
            json.put(value.getKey(), value.getValue());
        }
        return json;
    }
}
