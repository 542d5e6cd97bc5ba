package com.example.administrator.bangya.work.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.custom_field_layout.DateSelected;
import com.example.administrator.bangya.custom_field_layout.NewSpareForm;
import com.example.administrator.bangya.im.activity.CameraActivity;
import com.example.administrator.bangya.im.utils.OssManager;
import com.example.administrator.bangya.tintdialog_box_class.FujiandeleteCall;
import com.example.administrator.bangya.tintdialog_box_class.Timeselector;
import com.example.administrator.bangya.utils.GlideLoader;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.work.RequserValue;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrder_macor;
import com.example.modlue.visittask_modlue.visittask.workorder.Workorder_Fileinfo;
import com.xzh.imagepicker.ImagePicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateWorkorder extends BaseActivity implements View.OnClickListener, FujiandeleteCall {
    private Activity activity;
    private String id, laiyuan, timetags;
    private EditText biaoti, miaoshu;
    private Timeselector timeselector;
    private Timeselector timeselector1;
    private Map<String, DateSelected> dates = new HashMap<>();
    private Map<String, DateSelected> dates1 = new HashMap<>();
    private Map<String, DateSelected> companydates = new HashMap<>();
    private Map<String, DateSelected> companydates1 = new HashMap<>();
    private Map<String, DateSelected> contacdates = new HashMap<>();
    private Map<String, DateSelected> contacdates1 = new HashMap<>();
    private Map<String, Object> mm = new LinkedHashMap<>();
    private List<Map<String, String>> lists = new ArrayList<>();
    private OSS oss;
    private PutObjectRequest put;
    private OSSAsyncTask task;
    /**
     * Starts at 1, so finished uploads are m_count - 1.
     */
    private int m_count = 1;
    List<String> pathList = new ArrayList<>();
    private String companyid;
    private String contatcsid;
    private String customerId;
    private Map<String, NewSpareForm> spareFormMap = new HashMap<>();
    private List<WorkOrder_macor> workhong = new ArrayList<>();
    private RequserValue requserValue;
    public Map<String, Object> companymap = new LinkedHashMap<>();
    public Map<String, Object> companymaps = new LinkedHashMap<>();
    public Map<String, Object> contactermap = new LinkedHashMap<>();
    public Map<String, Object> contactermaps = new LinkedHashMap<>();
    public List<Workorder_Fileinfo> names = new ArrayList<>();
    private boolean ischangeMacro = false;  // 为 true 时修改时间字段会触发宏指令
    public List<Bean> beens = new ArrayList<>();  // 抄送与群抄送的对象

    /**
     * Pushes the current company and contact ids into every spare form.
     */
    private void setZichan() {
        for (NewSpareForm newSpareForm : spareFormMap.values()) {
            newSpareForm.seturl(companyid, contatcsid);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 6:
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    // Up to 100 images or videos; the picker answers with request code 0.
                    ImagePicker.getInstance()
                            .setTitle(MyApplication.getContext().getString(R.string.xiangceyushipin))//设置标题
                            .showImage(true)//设置是否展示图片
                            .showVideo(true)//设置是否展示视频
                            .setMaxCount(100)//设置最大选择图片数目
                            .setImageLoader(new GlideLoader())//设置自定义图片加载器
                            .start(activity, 0);//回调请求码
                }else{
                    //权限请求失败
                    Utils.showShortToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.permissions));
                }
                break;
            case 100:
                //视频拍摄
                if (grantResults.length >= 1) {
                    int cameraResult = grantResults[0];//相机权限
                    boolean cameraGranted = cameraResult == PackageManager.PERMISSION_GRANTED;

                    int write_external_storage = grantResults[1];
                    boolean write_MicroGranted = write_external_storage == PackageManager.PERMISSION_GRANTED;

                    int audioRecord = grantResults[2];
                    boolean read_MicroGranted = audioRecord == PackageManager.PERMISSION_GRANTED;

                    // The camera opens only when all three permissions are granted.
                    if (!cameraGranted | !write_MicroGranted | !read_MicroGranted) {
                        Toast.makeText(this, MyApplication.getContext().getString(R.string.notifyMsg), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(CreateWorkorder.this, CameraActivity.class);
                        // 文件存储到sdcard的具体位置
                        intent.putExtra("cameraVideoPath", "bangya/work/video");
                        intent.putExtra("cameraImagePath", "bangya/work/image");
                        startActivityForResult(intent, 100);
                    }
                }
                break;


        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Uploads one file to the object key companyid/name. Handler messages: 1 next batch file, 2
     * single file done, 5 batch done, 6 batch error, 7 failure, 8 progress.
     */
    private void sendFileHereToOss(File file, final String name, final boolean isBatch) {
        final String path = file.getPath();
        oss = OssManager.getInstance(CreateWorkorder.this).getOss();
        // The same companyid/name key is stored as fileurl in lists on success, so the two must
        // stay in step.
        put = new PutObjectRequest("bangwo8", LoginMessage.getInstance().companyid + "/" + name, path);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");
        // Marks the object as a download saved under the given name.
        metadata.setHeader("Content-Disposition", "attachment;filename=" + name);
        put.setMetadata(metadata);
        // 进度
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // Progress is only reported for names containing ".mp4", as message 8 with the
                // percentage in "baifen".
                if (name.contains(".mp4")) {
                    // The multiply is done in long before dividing, e.g. 5,000,000 of 20,000,000
                    // bytes gives 25.
                    int baifen = (int) ((currentSize * 100) / totalSize);
                    Message message = new Message();
                    message.what = 8;
                    Bundle bundle = new Bundle();
                    bundle.putInt("baifen", baifen);
                    message.setData(bundle);
                    h.sendMessage(message);
                }

            }
        });
        // 异步上传，设置callback
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                m_count++;
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // Only a successful file is added to names and lists, so a failed one is left out
                // of the ticket's filePaths.
                if (isBatch) {
                    Workorder_Fileinfo info = new Workorder_Fileinfo();  // 用来保存 文件名和路径
                    info.name = name;
                    info.path = path;
                    names.add(info);
                    Map<String, String> dMap = new HashMap<>();
                    dMap.put("filename", name);
                    dMap.put("fileurl", LoginMessage.getInstance().companyid + "/" + name);
                    lists.add(dMap);

                    // m_count starts at 1 and rises once per finished upload, so m_count - 1 is
                    // the number done; when it equals pathList.size() the whole batch is over.
                    if ((m_count - 1) == pathList.size()) {
                        h.sendEmptyMessage(5);
                    } else {
                        // The count of finished uploads is passed as the index, so batch uploads
                        // run one after another, each started from the previous one's callback.
                        updataImage(m_count - 1);
                        h.sendEmptyMessage(1);
                    }

                } else {
                    Workorder_Fileinfo info = new Workorder_Fileinfo();  // 用来保存 文件名和路径
                    info.name = name;
                    info.path = path;
                    names.add(info);
                    h.sendEmptyMessage(2);
                    Map<String, String> dMap = new HashMap<>();
                    dMap.put("filename", name);
                    dMap.put("fileurl", LoginMessage.getInstance().companyid + "/" + name);
                    lists.add(dMap);
                }
            }

            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                m_count++;
                // When the last file fails, message 7 is sent and the error type is not looked at.
                if ((m_count - 1) == pathList.size()) {
                    h.sendEmptyMessage(7);
                    return;
                }
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    if (!clientExcepion.isCanceledException()) {
                        if (!isBatch) {
                            h.sendEmptyMessage(7);
                        } else {
                            h.sendEmptyMessage(6);
                        }
                    }
                    clientExcepion.printStackTrace();
                }

                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    if (!isBatch) {
                        h.sendEmptyMessage(7);
                    } else {
                        updataImage(m_count - 1);
                        h.sendEmptyMessage(6);
                    }
                }

            }
        });
    }

    // 时间选择
    private void initTimePicker() {
        timeselector = new Timeselector(activity);
        timeselector.setSelect_return(new Timeselector.Select_return() {
            @Override
            public void back(final Date date) {
                // "company" and "contac" write both the display map and the map sent in
                // customInfo; any other source writes the ticket fields in mm.
                if (laiyuan.equals("company")) {
                    for (String key : companydates.keySet()) {
                        if (timetags.equals(key)) {
                            companydates.get(key).setText(getTime(date));
                            companymap.put(key, getTime(date));
                            companymaps.put(key,getTime(date));
                        }
                    }

                } else if (laiyuan.equals("contac")) {
                    for (String key : contacdates.keySet()) {
                        if (timetags.equals(key)) {
                            contacdates.get(key).setText(getTime(date));
                            contactermap.put(key, getTime(date));
                            contactermaps.put(key,getTime(date));
                        }
                    }

                } else {
                    for (final String key : dates.keySet()) {
                        if (timetags.equals(key)) {
                            if (ischangeMacro) {
                                String timeNow = CreateWorkorder.valueOf(mm.get(key));
                                if (timeNow == null) {
                                    timeNow = "";
                                }
                                // 选中的时间没有改变时不需要执行宏命令
                                if (!timeNow.equals(getTime(date))) {
                                    // getpost() runs before mm is updated below, so the payload
                                    // still holds this field's previous value.
                                    requserValue.get(key, getpost());
                                }
                            }

                            dates.get(key).setText(getTime(date));
                            mm.put(key, getTime(date));
                        }
                    }
                }
            }
        });
    }

    // 时间选择
    private void initTimePicker1() {
        timeselector1 = new Timeselector(activity, false);
        timeselector1.setSelect_return(new Timeselector.Select_return() {
            @Override
            public void back(final Date date) {
                if (laiyuan.equals("company")) {
                    for (String key : companydates1.keySet()) {
                        if (timetags.equals(key)) {
                            companydates1.get(key).setText(getTime1(date));
                            companymap.put(key, getTime1(date));
                            companymaps.put(key,getTime1(date));
                        }
                    }

                } else if (laiyuan.equals("contac")) {
                    for (String key : contacdates1.keySet()) {
                        if (timetags.equals(key)) {
                            contacdates1.get(key).setText(getTime1(date));
                            contactermap.put(key, getTime1(date));
                            contactermaps.put(key,getTime1(date));
                        }
                    }

                } else {
                    for (final String key : dates1.keySet()) {
                        if (timetags.equals(key)) {
                            if (ischangeMacro) {
                                String timeNow = CreateWorkorder.valueOf(mm.get(key));
                                if (timeNow == null) {
                                    timeNow = "";
                                }
                                System.out.println("时间字段：==" + timeNow);
                                // 选中的时间没有改变时不需要执行宏命令
                                if (!timeNow.equals(getTime1(date))) {
                                    requserValue.get(key, getpost());
                                }
                            }
                            dates1.get(key).setText(getTime1(date));
                            mm.put(key, getTime1(date));
                        }
                    }
                }

            }
        });
    }


    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getTime1(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Runs on a background thread and reports through the handler: 23 for no reply, empty reply or
     * "100", 22 for every other outcome, including a non-zero code or bad JSON.
     */
    public void getworkhong(final String temp) {// 获取工单模板关联的宏指令

        new Thread(new Runnable() {
            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                String url = APIddress.GONGDAN + APIddress.WORKORDERHONG + "user_name=" + LoginMessage.getInstance().username +
                        "&pass_phrase=" + APIddress.PASSPHRASEMA + "&vendor_id=" + LoginMessage.getInstance().companyid
                        + "&ticket_template_id=" + temp +
                        "&support_id=" + LoginMessage.getInstance().uid;
                String json = RequsetManagerApp.getInstance().get(url);
                // The list is cleared before parsing, so a failed request leaves it empty.
                workhong.clear();
                if (json == null || json.equals("") || json.equals("100")) {
                    h.sendEmptyMessage(23);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Going through String.valueOf accepts a code sent as a number or as a
                        // string.
                        int cd = Integer.parseInt(String.valueOf(jsonObject.get("code")));
                        if (cd == 0) {
                            JSONArray array = new JSONArray(jsonObject.get("data").toString());
                            for (int q = 0; q < array.length(); q++) {

                                WorkOrder_macor order_macor = JsonUtil.parser(array.get(q).toString(), WorkOrder_macor.class);
                                workhong.add(order_macor);
                            }
                            h.sendEmptyMessage(22);
                        } else {
                            h.sendEmptyMessage(22);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        h.sendEmptyMessage(22);
                    }
                }
            }
        }).start();

    }

    /**
     * Builds {"customInfo":...,"ticketInfo":...}; subject, descript and ticketTemplateId are
     * written into mm first, so mm keeps them afterwards.
     */
    public String getpost() { // 工单的外层
        String poststr;
        mm.put("subject", biaoti.getText().toString());
        mm.put("descript", miaoshu.getText().toString());
        mm.put("ticketTemplateId", id);
        String cc = JsonUtil.objectToString(lists);
        String post = JsonUtil.objectToString(mm);
        // The JSON of mm is cut before its closing brace so filePaths, copyGroup and copyList can
        // be appended and the object closed again by hand, e.g. {"subject":"a"} becomes
        // {"subject":"a","filePaths":[],"copyGroup":[],"copyList":[]}.
        String post1 = post.substring(0, post.length() - 1);
        StringBuilder s = new StringBuilder();
        StringBuilder dd = new StringBuilder();
        s.append("[");
        dd.append("[");
        if (beens != null) {
            for (int i = 0; i < beens.size(); i++) {
                if (beens.get(i).cont.equals("1")) {
                    s.append("\"" + beens.get(i).id + "\"");
                    s.append(",");
                } else {
                    dd.append("\"" + beens.get(i).id + "\"");
                    dd.append(",");
                }
            }
        }
        String ss;
        // Each id was written with a trailing comma, so the last one is dropped; a builder holding
        // only "[" means no ids and yields [], and ids 7 and 9 yield ["7","9"].
        if (s.toString().length() > 1) {
            ss = s.substring(0, s.length() - 1);
        } else {
            ss = "[";
        }
        ss += "]";
        String dds;
        if (dd.toString().length() > 1) {
            dds = dd.substring(0, dd.length() - 1);
        } else {
            dds = "[";
        }
        dds += "]";
        String cco =
                post1 + ",\"filePaths\":" + cc + ",\"copyGroup\":" + ss + ",\"copyList\":" + dds + "}";

        Map<String, Object> maps = new HashMap<>();
        // companyId and contactId are put on every call, null included, but the maps are attached
        // only under the conditions below.
        companymaps.put("companyId", companyid);
        contactermaps.put("contactId", contatcsid);
        // A null template id is sent as an empty string.
        if(customerId == null) {customerId = "";}
        maps.put("customTemplateIdForclick", customerId);
        // With pattern "1" only contacts are sent; otherwise contacts are sent only together with
        // a non-empty company.
        if (LoginMessage.getInstance().pattern.equals("1")){
            if(contatcsid != null && !contatcsid.equals("")) {
                maps.put("contacts", contactermaps);
            }
        }else {
            if(companyid != null && !companyid.equals("")){
                maps.put("company",companymaps);
                if(contatcsid != null && !contatcsid.equals("")) {
                    maps.put("contacts", contactermaps);
                }
            }
        }



        String custom = JsonUtil.objectToString(maps);
        poststr = "{\"customInfo\":" + custom + ",\"ticketInfo\":" + cco + "}";
        return poststr;
    }

    /**
     * Same payload as getpost(), but the extra fields are put into mm and serialized with it
     * instead of being joined by hand.
     */
    private String getTicketPost() {
        String cco;
        mm.put("subject", biaoti.getText().toString());
        mm.put("descript", miaoshu.getText().toString());
        mm.put("ticketTemplateId", id);
        List<String> s = new ArrayList<>();
        List<String> dd = new ArrayList<>();

        if (beens != null) {
            for (int i = 0; i < beens.size(); i++) {
                if (beens.get(i).cont.equals("1")) {
                    s.add(beens.get(i).id);
                } else {
                    dd.add(beens.get(i).id);
                }
            }
        }
        // Unlike getpost(), copyGroup and copyList are only added when non-empty, and all of these
        // keys stay in mm for later calls.
        if (s.size() > 0) {
            mm.put("copyGroup", s);
        }

        if (dd.size() > 0) {
            mm.put("copyList", dd);
        }
        mm.put("filePaths", lists);
        String ccp = JsonUtil.objectToString(mm);
        Map<String, Object> maps = new HashMap<>();
        companymaps.put("companyId", companyid);
        contactermaps.put("contactId", contatcsid);
        if(customerId == null) {customerId = "";}
        maps.put("customTemplateIdForclick", customerId);
        if (LoginMessage.getInstance().pattern.equals("1")){
            if(contatcsid != null && !contatcsid.equals("")) {
                maps.put("contacts", contactermaps);
            }
        }else {
            if(companyid != null && !companyid.equals("")){
                maps.put("company",companymaps);
                if(contatcsid != null && !contatcsid.equals("")) {
                    maps.put("contacts", contactermaps);
                }
            }
        }




        String custom = JsonUtil.objectToString(maps);
        cco = "{\"customInfo\":" + custom + ",\"ticketInfo\":" + ccp + "}";

        return cco;

    }

}
