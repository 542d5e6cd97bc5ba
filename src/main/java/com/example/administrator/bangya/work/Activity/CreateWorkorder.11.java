package com.example.administrator.bangya.work.Activity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.company.NnwWorkcontacts;
import com.example.administrator.bangya.im.activity.CameraActivity;
import com.example.administrator.bangya.tintdialog_box_class.FujiandeleteCall;
import com.example.administrator.bangya.tintdialog_box_class.TintDialog;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkPlay;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class CreateWorkorder extends BaseActivity implements View.OnClickListener, FujiandeleteCall {

    //动态加载的表单
    public List<Map<String,String >> list = new ArrayList<>();
    /**
     * Field rows for the company and contact forms, read by comrequired and conrequired. Each row
     * uses the keys required, isHide, columnType and columnName.
     */
    public List<Map<String,String >> companylist = new ArrayList<>();
    public List<Map<String,String >> contacterlist = new ArrayList<>();


    /**
     * Values of the work-order form fields, keyed by the columnName of the matching row in list
     * and kept in insertion order.
     */
    private Map<String, Object> mm = new LinkedHashMap<>();


    private TintDialog tintDialog;
    private AlertDialog dialog;
    private TextView t2;
    private ImageView digimage;
    private ProgressBar digpro;


    /**
     * Local paths of images waiting to be uploaded, which updataImage reads by index.
     */
    List<String> pathList =new ArrayList<>();



    private ScrollView scrollview;
    private LinearLayout corporatelayout;



    /**
     * The selected company id. getCompCon treats null, "" and "0" as no company.
     */
    private String companyid;

    //公司动态加载的map
    public Map<String,Object> companymap = new LinkedHashMap<>();

    /**
     * The selected contact id, which onReceiveMessage compares and replaces. It counts as unset
     * when null, "" or "0".
     */
    private String contatcsid;

    private String contactsname;

    private TextView contatcsname;

    //联系人动态加载的map
    public Map<String,Object> contactermap = new LinkedHashMap<>();


    /**
     * Returns the columnName of every required work-order field in list whose value in mm counts
     * as empty, in the order of list. An empty result means nothing is missing, and it is also
     * what an empty list returns. A field can appear twice.
     */
    public List<String> required(){

        List<String> worklist = new ArrayList<>();

        if (list.size() > 0){
            for (int i = 0; i < list.size(); i++){
                Map<String,String> g = list.get(i);
                if (g.containsKey("required")){
                    if (g.get("required").equals("1")){

                        // A required row with no isHide key is checked the same way as a shown
                        // one. Only an isHide of exactly "0" skips the check.
                        if (g.containsKey("isHide")){
                            String isHide = g.get("isHide");
                            if (!isHide.equals("0")){

                                // Every required row must carry a columnType, because switching on
                                // a null string throws NullPointerException.
                                switch (g.get("columnType")) {

                                    case "复选框":
                                        String a = valueOf(mm.get(g.get("columnName")));
                                        // Here only "0" counts as empty for a checkbox. The
                                        // company and contact checks also reject "[]", and the
                                        // company check rejects "" too.
                                        if (a.equals("0")){
                                            worklist.add(g.get("columnName"));
                                        }
                                        break;
                                    case "下拉列表":
                                        String s = valueOf(mm.get(g.get("columnName")));
                                        if(s == null || s.equals("") || s.equals("[]") || s.equals("0")){
                                            worklist.add(g.get("columnName"));
                                        }
                                        break;
                                    case "支付":
                                        WorkPlay play = new WorkPlay();
                                        String plays = JsonUtil.objectToString(mm.get(g.get("columnName")));
                                        // A payment value counts as missing when it serializes to
                                        // null, the text null, an empty JSON string or nothing at
                                        // all. Otherwise its money field must parse to a number
                                        // above zero.
                                        if (plays == null || plays.equals("null") || plays.equals("\"\"") || plays.equals("")){
                                            worklist.add(g.get("columnName"));

                                        }else{

                                            play = JsonUtil.parser(plays, WorkPlay.class);

                                            double k = 0;

                                            try {
                                                k = Double.parseDouble(play.money);
                                            }catch(Exception e){
                                                worklist.add(g.get("columnName"));
                                            }
                                            // A money value that fails to parse leaves k at 0, so
                                            // this check fires as well and the column name is
                                            // appended twice. A value such as "0.00" or "-5" is
                                            // reported once, and "12.5" passes.
                                            if (k <=0){
                                                worklist.add(g.get("columnName"));
                                            }

                                        }
                                        break;

                                    case "级联":

                                        String s1 = valueOf(mm.get(g.get("columnName")));

                                        try{
                                            // The value only has to parse as a JSON array, so "[]"
                                            // passes here, while comrequired treats an empty array
                                            // as missing.
                                            JSONArray a1 = new JSONArray(s1);
                                        }catch (JSONException e){
                                            e.printStackTrace();
                                            worklist.add(g.get("columnName"));
                                        }
                                        break;

                                    // Verification-code and star-rating fields are never reported
                                    // here, even when they are required.
                                    case "验证码":
                                        break;

                                    case "评星":

                                        break;

                                    default:
                                        String n = valueOf(mm.get(g.get("columnName")));
                                        if (n == null || n.equals("") || n.equals("[]")){
                                            worklist.add(g.get("columnName"));
                                        }
                                        break;

                                }
                            }

                        }else{

                            switch (g.get("columnType")) {

                                case "复选框":
                                    String a = valueOf(mm.get(g.get("columnName")));
                                    if (a.equals("0")){
                                        worklist.add(g.get("columnName"));
                                    }
                                    break;
                                case "下拉列表":
                                    String s = valueOf(mm.get(g.get("columnName")));
                                    if(s == null || s.equals("") || s.equals("[]") || s.equals("0")){
                                        worklist.add(g.get("columnName"));
                                    }
                                    break;


                                case "支付":
                                    WorkPlay play = new WorkPlay();
                                    String plays = JsonUtil.objectToString(mm.get(g.get("columnName")));
                                    if (plays == null || plays.equals("null") || plays.equals("\"\"") || plays.equals("")){
                                        worklist.add(g.get("columnName"));

                                    }else{

                                        play = JsonUtil.parser(plays, WorkPlay.class);

                                        double k = 0;

                                        try {
                                            k = Double.parseDouble(play.money);
                                        }catch(Exception e){
                                            worklist.add(g.get("columnName"));
                                        }
                                        if (k <=0){
                                            worklist.add(g.get("columnName"));
                                        }

                                    }
                                    break;

                                case "级联":

                                    String s1 = valueOf(mm.get(g.get("columnName")));

                                    try{
                                        JSONArray a1 = new JSONArray(s1);
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                        worklist.add(g.get("columnName"));
                                    }
                                    break;

                                case "验证码":
                                    break;

                                case "评星":

                                    break;

                                default:
                                    String n = valueOf(mm.get(g.get("columnName")));
                                    if (n == null || n.equals("") || n.equals("[]")){
                                        worklist.add(g.get("columnName"));
                                    }
                                    break;

                            }
                        }



                    }

                }
            }
        }


        return worklist;
    }

    /**
     * Applies the same scheme as required() to companylist and companymap, with stricter rules: a
     * checkbox also fails on "" or "[]", a cascade fails on an empty array, and a verification
     * code is checked.
     */
    public List<String> comrequired(){

        List<String> worklist = new ArrayList<>();


        if (companylist.size() > 0){
            for (int i = 0; i < companylist.size(); i++){
                Map<String,String> c = companylist.get(i);
                if (c.containsKey("required")){
                    if (c.get("required").equals("1")){

                        if (c.containsKey("isHide")){

                            String isHide = c.get("isHide");

                            if (!isHide.equals("0")){

                                switch (c.get("columnType")){

                                    case "复选框":
                                        String w = valueOf(companymap.get(c.get("columnName")));
                                        if(w == null || w.equals("0") || w.equals("") || w.equals("[]")){
                                            worklist.add(c.get("columnName"));
                                        }
                                        break;
                                    case "下拉列表":
                                        String s = valueOf(companymap.get(c.get("columnName")));
                                        if(s == null || s.equals("") || s.equals("[]") || s.equals("0")){
                                            worklist.add(c.get("columnName"));
                                        }
                                        break;
                                    case "支付":
                                        WorkPlay play = new WorkPlay();
                                        String plays = JsonUtil.objectToString(companymap.get(c.get("columnName")));
                                        if (plays == null || plays.equals("null") || plays.equals("\"\"") || plays.equals("")){
                                            worklist.add(c.get("columnName"));

                                        }else{

                                            play = JsonUtil.parser(plays, WorkPlay.class);

                                            double k = 0;

                                            try {
                                                k = Double.parseDouble(play.money);
                                            }catch(Exception e){
                                                worklist.add(c.get("columnName"));
                                            }
                                            if (k <=0){
                                                worklist.add(c.get("columnName"));
                                            }

                                        }
                                        break;
                                    case "验证码":
                                        String yzm = valueOf(companymap.get(c.get("columnName")));

                                    // Any value containing "{" counts as not filled in, along with
                                    // null and the empty string.
                                    if(yzm == null || yzm.equals("") || yzm.contains("{")){
                                        worklist.add(c.get("columnName"));
                                    }

                                        break;

                                    case "级联":

                                        String s1 = valueOf(companymap.get(c.get("columnName")));
                                        try{
                                            JSONArray a1 = new JSONArray(s1);
                                            // Unlike required(), a cascade that parses to an empty
                                            // array still counts as missing.
                                            if (a1.length() == 0) {
                                                worklist.add(c.get("columnName"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            worklist.add(c.get("columnName"));
                                        }
                                        break;

                                    default:
                                        String n = valueOf(companymap.get(c.get("columnName")));
                                        if (n == null || n.equals("") || n.equals("[]")){
                                            worklist.add(c.get("columnName"));
                                        }
                                        break;

                                }
                            }


                        }else{


                            switch (c.get("columnType")){

                                case "复选框":
                                    String w = valueOf(companymap.get(c.get("columnName")));
                                    if(w == null || w.equals("0") || w.equals("") || w.equals("[]")){
                                        worklist.add(c.get("columnName"));
                                    }
                                    break;
                                case "下拉列表":
                                    String s = valueOf(companymap.get(c.get("columnName")));
                                    if(s == null || s.equals("") || s.equals("[]") || s.equals("0")){
                                        worklist.add(c.get("columnName"));
                                    }
                                    break;


                                case "支付":
                                    WorkPlay play = new WorkPlay();

                                    String plays = JsonUtil.objectToString(companymap.get(c.get("columnName")));
                                    if (plays == null || plays.equals("null") || plays.equals("\"\"") || plays.equals("")){
                                        worklist.add(c.get("columnName"));


                                    }else{

                                        play = JsonUtil.parser(plays, WorkPlay.class);

                                        double k = 0;

                                        try {
                                            k = Double.parseDouble(play.money);
                                        }catch(Exception e){
                                            worklist.add(c.get("columnName"));
                                        }
                                        if (k <=0){
                                            worklist.add(c.get("columnName"));
                                        }

                                    }
                                    break;

                                case "验证码":
                                    String yzm = valueOf(companymap.get(c.get("columnName")));

                                    if(yzm == null || yzm.equals("") || yzm.contains("{")){
                                        worklist.add(c.get("columnName"));
                                    }
                                    break;


                                case "级联":

                                    String s1 = valueOf(companymap.get(c.get("columnName")));

                                    try{
                                        JSONArray a1 = new JSONArray(s1);
                                        if (a1.length() == 0){
                                            worklist.add(c.get("columnName"));
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        worklist.add(c.get("columnName"));

                                    }
                                    break;

                                default:
                                    String n = valueOf(companymap.get(c.get("columnName")));
                                    if (n == null || n.equals("") || n.equals("[]")){
                                        worklist.add(c.get("columnName"));
                                    }
                                    break;

                            }


                        }


                    }

                }
            }
        }

        return worklist;
    }

    //联系人必填
    public List<String> conrequired(){

        // Contact fields from contacterlist are checked against contactermap. A cascade only has
        // to parse, a checkbox fails on "0" or "[]" but not on "", and verification codes use the
        // company rule.
        List<String> conworklist = new ArrayList<>();

        if (contacterlist.size() > 0){
            for (int i = 0; i < contacterlist.size(); i++){
                // This local mm is a row of contacterlist and hides the form-value field mm inside
                // the loop, so every mm in this method refers to the row.
                Map<String,String> mm = contacterlist.get(i);
                if (mm.containsKey("required")){
                    if (mm.get("required").equals("1")){

                        if (mm.containsKey("isHide")){
                            String isHide = mm.get("isHide");
                            if (!isHide.equals("0")){
                                switch (mm.get("columnType")) {
                                    case "下拉列表":
                                        String cont2 = valueOf(contactermap.get(mm.get("columnName")));
                                        if (cont2 == null || cont2.equals("") || cont2.equals("[]") || cont2.equals("0")){
                                            conworklist.add(mm.get("columnName"));
                                        }
                                        break;
                                    case "级联":

                                        String s1 = valueOf(contactermap.get(mm.get("columnName")));

                                        try{
                                            JSONArray a1 = new JSONArray(s1);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            conworklist.add(mm.get("columnName"));
                                        }
                                        break;

                                    case "支付":
                                        WorkPlay play = new WorkPlay();
                                        String plays = JsonUtil.objectToString(contactermap.get(mm.get("columnName")));
                                        if (plays == null || plays.equals("null") || plays.equals("\"\"") || plays.equals("")){
                                            conworklist.add(mm.get("columnName"));

                                        }else{

                                            play = JsonUtil.parser(plays, WorkPlay.class);

                                            double k = 0;

                                            try {
                                                k = Double.parseDouble(play.money);
                                            }catch(Exception e){
                                                conworklist.add(mm.get("columnName"));
                                            }
                                            if (k <=0){
                                                conworklist.add(mm.get("columnName"));
                                            }

                                        }
                                        break;
                                    case "验证码":
                                        String yzm = valueOf(contactermap.get(mm.get("columnName")));
                                        if(yzm == null || yzm.equals("") || yzm.contains("{")){
                                            conworklist.add(mm.get("columnName"));
                                        }
                                        break;
                                    case "复选框":
                                        String fxk = valueOf(contactermap.get(mm.get("columnName")));
                                        if (fxk == null || fxk.equals("0") || fxk.equals("[]")){
                                            conworklist.add(mm.get("columnName"));
                                        }
                                        break;
                                    default:
                                        String n = valueOf(contactermap.get(mm.get("columnName")));
                                        if (n == null || n.equals("") || n.equals("[]")){
                                            conworklist.add(mm.get("columnName"));
                                        }
                                        break;
                                }
                            }

                        }else{

                            switch (mm.get("columnType")) {
                                case "下拉列表":
                                    String s2 = valueOf(contactermap.get(mm.get("columnName")));
                                    if (s2 == null || s2.equals("") || s2.equals("[]") || s2.equals("0")){
                                        conworklist.add(mm.get("columnName"));
                                    }
                                    break;
                                case "级联":

                                    String s3 = valueOf(contactermap.get(mm.get("columnName")));

                                    try{
                                        JSONArray a3 = new JSONArray(s3);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        conworklist.add(mm.get("columnName"));
                                    }
                                    break;

                                case "支付":
                                    WorkPlay play = new WorkPlay();
                                    String plays = JsonUtil.objectToString(contactermap.get(mm.get("columnName")));
                                    if (plays == null || plays.equals("null") || plays.equals("\"\"") || plays.equals("")){
                                        conworklist.add(mm.get("columnName"));

                                    }else{

                                        play = JsonUtil.parser(plays, WorkPlay.class);

                                        double k = 0;

                                        try {
                                            k = Double.parseDouble(play.money);
                                        }catch(Exception e){
                                            conworklist.add(mm.get("columnName"));
                                        }
                                        if (k <=0){
                                            conworklist.add(mm.get("columnName"));
                                        }

                                    }
                                    break;
                                case "验证码":
                                    String yzm = valueOf(contactermap.get(mm.get("columnName")));
                                    if(yzm == null || yzm.equals("") || yzm.contains("{")){
                                        conworklist.add(mm.get("columnName"));
                                    }
                                    break;
                                case "复选框":
                                    String fxk = valueOf(contactermap.get(mm.get("columnName")));
                                    if (fxk == null || fxk.equals("0") || fxk.equals("[]")){
                                        conworklist.add(mm.get("columnName"));
                                    }
                                    break;
                                default:
                                    String n = valueOf(contactermap.get(mm.get("columnName")));
                                    if (n == null || n.equals("") || n.equals("[]")){
                                        conworklist.add(mm.get("columnName"));
                                    }
                                    break;
                            }
                        }

                    }

                }
            }
        }
        return conworklist;
    }


    public int getCompCon(){
        int num = 0 ;

        // Returns 3, 2 or 1 based on the chosen company and contact ids. An id that is null, "" or
        // "0" counts as unset. When pattern is "1" only the contact matters: 2 if it is set,
        // otherwise 3.
        if (LoginMessage.getInstance().pattern.equals("1")){
            num = 3 ;
            if (contatcsid != null && !contatcsid.equals("") &&!contatcsid.equals("0")){
                num = 2;
            }
        }else {
            num = 3 ;
            // Without a company id the result is 3, whatever the contact is. With a company, a
            // contact gives 2, and no contact gives 1 and also scrolls the page down past
            // corporatelayout.
            if (companyid != null &&!companyid.equals("") &&!companyid.equals("0")){
                num = 3;
                if (contatcsid != null && !contatcsid.equals("") &&!contatcsid.equals("0")){
                    num = 2;
                }else {
                    // getHeight() is 0 until corporatelayout has been measured, so calling this
                    // before the first layout pass scrolls only to 100.
                    goScr(100,corporatelayout.getHeight());
                    num = 1;
                }
            }
        }

        return num;
    }

    /**
     * 页面滚动下来
     */
    public void goScr(int y, int x ){
        // The x argument is added to y rather than used as a horizontal position, and the
        // horizontal scroll is always 0. For example, goScr(100, 640) scrolls to y = 740.
        scrollview.smoothScrollTo(0, y+x);
    }

    private void tintDialog(String text, File file, String str, boolean isimage) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.login_dialog,null);
        dialog = new AlertDialog.Builder(CreateWorkorder.this).setView(view).show();
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //获取屏幕的宽、高
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        //获取对话框当前的参值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The cast truncates toward zero: a screen 1080 pixels wide gives (int) 615.6 = 615
        // pixels. The height is left to the layout.
        p.width = (int) (d.getWidth() * 0.57);//宽度设置为屏幕的0.57

        dialogWindow.setAttributes(p);
        dialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor a touch outside closes this dialog, so it stays until code
        // dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_two);

        // t2, digimage and digpro are replaced each time this dialog is built. shibai, chenggong
        // and chenggong2 update whichever dialog was built last, so they must not run before the
        // first call.
        t2 = (TextView)view.findViewById(R.id.text2);
        digimage = (ImageView)view.findViewById(R.id.imageto);
        digpro = (ProgressBar)view.findViewById(R.id.reg_req_code_gif_view);
        t2.setText(text);
        // A given file is sent before any images, and when file is non-null and isimage is true
        // both uploads start from the same dialog. Only the first entry of pathList is sent from
        // here.
        if (file!=null){
            sendFileHereToOss(file,str,false);
        }
        if (isimage == true){//图片
            if (pathList.size()>0){
                updataImage(0);
            }
        }

    }

    /**
     * 上传 pathList 中第 i 个文件
     */
    private void updataImage(int i) {
        // Throws IndexOutOfBoundsException when i is not a valid index into pathList.
        File file = new File(pathList.get(i));
        String picname = pathList.get(i);
        // The upload name is the last path segment, so "bangya/work/image/a.jpg" gives "a.jpg" and
        // a path with no slash is used whole. Image uploads pass true as the last argument, while
        // a single file passes false.
        String[] split = picname.split("\\/");
        sendFileHereToOss(file, split[split.length - 1], true);
    }

    /**
     * Keeps the image set in the layout and waits 2000 ms before message 1. chenggong shows the
     * success image and waits 1000 ms, and chenggong2 waits 1500 ms and sends message 2 instead.
     */
    private void shibai(String text) {
        digimage.setVisibility(View.VISIBLE);
        digpro.setVisibility(View.GONE);
        t2.setText(text);
        m_handler.sendEmptyMessageDelayed(1,2000);

    }


    private void chenggong2(String text){
        digimage.setVisibility(View.VISIBLE);
        digpro.setVisibility(View.GONE);
        t2.setText(text);
        m_handler.sendEmptyMessageDelayed(2,1500);
    }

    /**
     * 上传附件【图片】
     * 打开摄像头获取照片
     */
    private void getPermissions(){
        //获取摄像头权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All three permissions are needed. If any is missing, all three are requested and
            // this call does not open the camera. The permission request and the camera result
            // share request code 100.
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                //没有权限，动态获取
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},100);
            }else{
                //有权限，打开相机
                Intent myIntent = new Intent(this, CameraActivity.class);
                myIntent.putExtra("cameraVideoPath", "bangya/work/video");
                myIntent.putExtra("cameraImagePath", "bangya/work/image");
                startActivityForResult(myIntent, 100);
            }
        }else{
            //打开相机
            Intent myIntent = new Intent(this, CameraActivity.class);
            // Before Android 6.0 permissions are granted at install time, so the camera is opened
            // without a check.
            myIntent.putExtra("cameraVideoPath", "bangya/work/video");
            myIntent.putExtra("cameraImagePath", "bangya/work/image");
            startActivityForResult(myIntent, 100);
        }
    }

    private void chenggong(String text) {
        digimage.setVisibility(View.VISIBLE);
        digpro.setVisibility(View.GONE);
        digimage.setImageResource(R.mipmap.chenggong);
        t2.setText(text);
        m_handler.sendEmptyMessageDelayed(1,1000);
    }

    /**
     * Runs on the main thread because it updates contatcsname.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(NnwWorkcontacts worklianxi){

        String contactsid = worklianxi.id;

        // A repeat of the current contact id does nothing, so the follow-up calls and the notice
        // are sent only when the contact changes. A null id is accepted when no contact is set
        // yet.
        if (contatcsid == null || !contatcsid.equals(contactsid)){

            contatcsid = contactsid;
            contactsname = worklianxi.realName;
            contatcsname.setText(contactsname);

            // The new id is stored before these calls, so getCompCon already counts the contact as
            // set.
            getComppromoren(contatcsid,"ccUserId");
            getComStatementofassets();


            Noticenworkorder notice = new Noticenworkorder();

            notice.setType(13);
            notice.setAdvancedname("custUserId");
            EventBus.getDefault().post(notice);

        }
    }

}
