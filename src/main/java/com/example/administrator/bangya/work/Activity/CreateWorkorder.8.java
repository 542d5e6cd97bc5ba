package com.example.administrator.bangya.work.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.adapter.Company_asstes_adapter;
import com.example.administrator.bangya.custom_field_layout.AdvancedCheckbox;
import com.example.administrator.bangya.custom_field_layout.Autograph_layout;
import com.example.administrator.bangya.custom_field_layout.Cascade;
import com.example.administrator.bangya.custom_field_layout.CascadeNew;
import com.example.administrator.bangya.custom_field_layout.CommForm;
import com.example.administrator.bangya.custom_field_layout.DateSelected;
import com.example.administrator.bangya.custom_field_layout.EnclosureLayout;
import com.example.administrator.bangya.custom_field_layout.LocationMap;
import com.example.administrator.bangya.custom_field_layout.NewSpareForm;
import com.example.administrator.bangya.custom_field_layout.NormalFormNew;
import com.example.administrator.bangya.custom_field_layout.Text_custom;
import com.example.administrator.bangya.custom_field_layout.Work_xiala;
import com.example.administrator.bangya.im.utils.FileUtil;
import com.example.administrator.bangya.im.utils.ImageUtil;
import com.example.administrator.bangya.tintdialog_box_class.FujiandeleteCall;
import com.example.administrator.bangya.tintdialog_box_class.TintDialog;
import com.example.administrator.bangya.utils.ImageUtilpint;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.widget.CsacadeReturn;
import com.example.administrator.bangya.widget.SerializableList;
import com.example.administrator.bangya.work.RequserValue;
import com.example.administrator.bangya.work.TintDialog.WorkImagLog;
import com.example.administrator.bangya.workorder.Workservice;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;
import com.example.modlue.visittask_modlue.visittask.workorder.Company_soalist;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;
import com.king.photo.util.Bimp;
import com.king.photo.util.ImageItem;
import com.xzh.imagepicker.bean.MediaFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Work-order creation screen. Handles results returned by other activities:
 * picking a service handler, contacts, companies, images, videos, files,
 * locations, and custom form fields.
 */
public class CreateWorkorder extends BaseActivity implements FujiandeleteCall, View.OnClickListener {
    private Activity activity;
    private ProgressBar progressBar;
    private String companyid, companyname;
    private TextView corporatename;
    private TextView contatcsname;
    private String contactsname;
    private String contatcsid;
    private Company_asstes_adapter company_asstes_adapter;
    private TextView customtempname;
    private String customerId;
    private String id;
    private TextView worktemname;
    private ImageView copygive;
    private TextView chaosong;
    public List<Map<String, String>> list = new ArrayList<>();
    //存储各种类型的值
    private Map<String, Text_custom> wenbenmap = new HashMap<>();
    private Map<String, Work_xiala> xialaliebiao = new HashMap<>();
    private Map<String, Work_xiala> companyxialaliebiao = new HashMap<>();
    private Map<String, Work_xiala> contacxialaliebiao = new HashMap<>();
    private Map<String, LocationMap> locationMapMap = new HashMap<>();
    private Map<String, NormalFormNew> normalFormNewHashMap = new HashMap<>();
    private Map<String, CommForm> commFormmap = new HashMap<>();
    private Map<String, DateSelected> dates = new HashMap<>();
    private Map<String, DateSelected> dates1 = new HashMap<>();
    /**
     * Ordered map of field name to value. Values are id strings, List<String>, table lists or
     * cascade lists depending on the field, so readers must check the type.
     */
    private Map<String, Object> mm = new LinkedHashMap<>();

    /**
     * 图片集合
     **/
    List<String> pathList = new ArrayList<>();
    private Map<String, Autograph_layout> qianminglibao = new HashMap<>();
    private Map<String, CascadeNew> cascadeMap = new HashMap<>();
    private Map<String, NewSpareForm> spareFormMap = new HashMap<>();
    private Map<String, Cascade> contaccascadeMap = new HashMap<>();
    private Map<String, Cascade> companycascadeMap = new HashMap<>();
    private Map<String, AdvancedCheckbox> advancedCheckboxMap = new HashMap<>();
    private Map<String, AdvancedCheckbox> companyCheckboxMap = new HashMap<>();
    private Map<String, AdvancedCheckbox> contacCheckboxMap = new HashMap<>();
    public Map<String, Object> companymap = new LinkedHashMap<>();
    public Map<String, Object> companymaps = new LinkedHashMap<>();
    public Map<String, Object> contactermap = new LinkedHashMap<>();
    public Map<String, Object> contactermaps = new LinkedHashMap<>();
    private Map<String, EnclosureLayout> enclosureLayoutHashMap = new HashMap<>();
    private Map<String, Text_custom> Calculations = new HashMap<>();
    private RequserValue requserValue;
    private boolean ischangeMacro = false;

    public List<Bean> beens = new ArrayList<>();
    /////选择的客服和责任人
    private TextView kefuname;
    private ImageView kefu;
    Map<String, String> company = new HashMap<>();
    Map<String, String> companyon = new HashMap<>();
    Map<String, String> contacter = new HashMap<>();
    Map<String, String> contacteron = new HashMap<>();
    private List<Company_soalist> soalist = new ArrayList<>();
    private String companyPost = "";
    private TintDialog tintDialog;
    private WorkImagLog workImagLog;
    private PutObjectRequest put;
    /**
     * Compressed picks from requests 0 and 402 are written under this directory.
     */
    public String SDPATH = Environment.getExternalStorageDirectory() + "/Photo_LJ";
    private int m_count = 1;

    /**
     * Routes each result by requestCode and resultCode. Most branches require RESULT_OK, but 25,
     * 2, 6 and 200 do not check it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //责任人
        if (requestCode == 25) {
            // The selection is read from static fields of Workservice, not from data, so data may
            // be null here. When isser is not set, the label, mm and notices are all left alone.
            if (Workservice.isser) {
                kefu.setVisibility(View.GONE);
                // The previous value is read before the put below so it can be compared. A null
                // result becomes "" so the string tests cannot throw.
                String serid1 = valueOf(mm.get("servicerUserId"));
                if (serid1 == null) {
                    serid1 = "";
                }
                mm.put("servicerUserId", Workservice.serid);
                //如果不相等就发通知

                if (!Workservice.serid.equals(serid1)) {
                    // One notice object is reused. Its field name is reset before each post, so
                    // every post carries the name set just before it.
                    Noticenworkorder noticenworkorder = new Noticenworkorder();
                    noticenworkorder.setType(13);
                    // Ids are compared as text in a "group/user" shape: split[0] is treated as the
                    // group part and the last segment as the user part. With Java split, "g1/u2"
                    // gives ["g1","u2"], "/u2" gives ["","u2"] and "g1/" gives only ["g1"],
                    // because trailing empty strings are dropped.
                    String[] split = Workservice.serid.split("\\/");
                    String[] split2 = serid1.split("\\/");

                    System.out.println(Workservice.serid + "kefuid");
                    // A new id starting with "/" has no group part. If the old id was empty or
                    // also one-sided, the user notice is always posted, plus a group notice when
                    // the old id ended in "/".
                    if (Workservice.serid.startsWith("/")) {//以开头
                        if (serid1.equals("") || serid1.startsWith("/") || serid1.endsWith("/")) {
                            noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                            System.out.println("1111111111111111111111111");
                            if (serid1.endsWith("/")) {
                                noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("22222222222222222222222222");
                            }
                        } else {
                            // The old id has both parts here, so the group is always reported as
                            // changed. The user notice follows only when the old id does not
                            // contain the new one: new "/u2" against old "g1/u2" posts only
                            // servicerGroupId.
                            noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                            System.out.println("22222222222222222222222222");
                            if (!serid1.contains(Workservice.serid)) {
                                noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("1111111111111111111111111");
                            }
                        }

                    } else if (Workservice.serid.endsWith("/")) {//以结尾
                        // A new id ending in "/" carries only a group part. This mirrors the
                        // leading-slash branch with the two field names exchanged.
                        if (serid1.equals("") || serid1.startsWith("/") || serid1.endsWith("/")) {
                            noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                            System.out.println("22222222222222222222222222");
                            if (serid1.startsWith("/")) {
                                noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("1111111111111111111111111");
                            }
                        } else {
                            System.out.println("数组的个数===" + split2.length);
                            // Mirror of the leading-slash case with the field names swapped: new
                            // "g1/" against old "g1/u2" posts only servicerUserId, because the old
                            // id contains "g1/".
                            noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                            System.out.println("1111111111111111111111111");
                            if (!serid1.contains(Workservice.serid)) {
                                noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("22222222222222222222222222");
                            }
                        }
                    } else {

                        // The new id has no "/" at either end. When the old id splits into two or
                        // more segments, first and last segments are compared separately: new
                        // "g1/u2" against old "g1/u3" posts only servicerUserId, and against old
                        // "/u3" it posts both.
                        if (split2.length > 1) {
                            if (!split[split.length - 1].equals(split2[split2.length - 1])) {
                                noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("1111111111111111111111111");
                            }

                            if (!split[0].equals(split2[0])) {
                                noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("222222222222222222222222222222222");
                            }

                        } else if (serid1.startsWith("/")) {
                            // The old id had only a user part, so the group always counts as
                            // changed. The user counts as changed only when the new id does not
                            // contain the old one.
                            if (!Workservice.serid.contains(serid1)) {
                                noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("1111111111111111111111111");
                            }
                            noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                            System.out.println("222222222222222222222222222222222");

                        } else if (serid1.endsWith("/")) {

                            // The old id had only a group part. This mirrors the branch above with
                            // the roles swapped.
                            if (!Workservice.serid.contains(serid1)) {
                                noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("222222222222222222222222222222222");
                            }
                            noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                            System.out.println("1111111111111111111111111");
                        } else {
                            // Remaining case, e.g. an old id with no "/" such as "u5": both fields
                            // are reported as changed.
                            noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                            noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                        }

                    }

                }


                kefuname.setText(Workservice.sername);
            }

        }//图片
        else if (requestCode == 2) {
            // Without data nothing is uploaded. resultCode is not checked in this branch.
            if (data != null) {
                // 获取图片路径
                String imagePath = FileUtil.getImagePathFromUriAfter19(this, data.getData());
                // The file name is the text after the last "/" and the extension the text after
                // the last ".". A path with no "." yields the whole path as the extension and
                // takes the file branch.
                String[] split = imagePath.split("\\/");
                String fileName = split[split.length - 1];
                String[] split1 = imagePath.split("\\.");
                String souruce = split1[split1.length - 1];
                if (souruce.equalsIgnoreCase("png") || souruce.equalsIgnoreCase("jpeg") ||
                        souruce.equalsIgnoreCase("jpg") || souruce.equalsIgnoreCase("bmp") ||
                        souruce.equalsIgnoreCase("gif")) {
                    String[] split2 = imagePath.split("\\/");
                    File file = null;
                    Bitmap bitmap2 = null;
                    Bitmap bitmapDrawtext1 = null;
                    String bitmapName = split2[split2.length - 1];
                    // The image is scaled with 1200 bounds and stamped at the bottom right with
                    // the tupianlaiyuan string before being saved and uploaded.
                    bitmap2 = ImageUtil.ratio(imagePath, 1200f, 1200f);

                    bitmapDrawtext1 = ImageUtilpint.drawTextToRightBottom(MyApplication.getContext(), bitmap2, MyApplication.getContext().getString(R.string.tupianlaiyuan), 15, Color.WHITE, 5, 5);

                    imagePath = ImageUtil.saveBitmap2file(bitmapDrawtext1, bitmapName);
                    file = new File(imagePath);
                    String fileSize = FileUtil.FormetFileSize(file.length());
                    tintDialog(MyApplication.getContext().getString(R.string.tupianshangchuanzhong), file, fileName, false);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setBitmap(bitmapDrawtext1);
                    takePhoto.setImagePath(imagePath);
                    // The stamped bitmap and its saved path are also kept in
                    // Bimp.tempSelectBitmap.
                    Bimp.tempSelectBitmap.add(takePhoto);
                } else {
                    //文件
                    File file = new File(imagePath);
                    String fileSize = FileUtil.FormetFileSize(file.length());
                    tintDialog(MyApplication.getContext().getString(R.string.wenjianshangchuanzhong), file, fileName, false);
                }

            }

        }
        //联系人
        else if (requestCode == 30 && resultCode == RESULT_OK) {
            String contatcsid = this.contatcsid;
            String stringExtra = data.getStringExtra("contatcsid");
            // The old id is held in a local before the field is overwritten. The field always
            // takes the new id. When it equals the previous one the method returns, so assets,
            // label and notice are not redone. A first pick, with old null, always proceeds.
            if (contatcsid == null) {
                this.contatcsid = stringExtra;
            } else {
                this.contatcsid = stringExtra;
                if (contatcsid.equals(stringExtra)) {
                    return;
                }
            }
            setZichan();
            contactsname = data.getStringExtra("contatcsname");
            contatcsname.setText(contactsname);

            getComppromoren(this.contatcsid, "ccUserId");

            //这里需要获取联系人的资产;
            getComStatementofassets();
            Noticenworkorder noticenworkorder = new Noticenworkorder();
            noticenworkorder.setType(13);
            noticenworkorder.setAdvancedname("custUserId");//设置改变的字段名称
            EventBus.getDefault().post(noticenworkorder);
        }//公司
        else if (requestCode == 40 && resultCode == RESULT_OK) {
            // Same rule as for contacts: re-picking the current company changes nothing else.
            String com = companyid;
            String stringExtra = data.getStringExtra("companyid");
            if (com == null) {
                companyid = stringExtra;
            } else {
                companyid = stringExtra;
                if (com.equals(stringExtra)) {
                    return;
                }
            }
            setZichan();

            companyname = data.getStringExtra("companyname");
            corporatename.setText(companyname);

            //获取公司的相关联系人
            getconlist();
            getComppromoren(companyid, "company");
            // A new company resets the chosen contact: its map, label and id are cleared and the
            // asset list is emptied before the adapter refresh.
            contactermap.clear();
            contatcsname.setText("");
            contatcsid = "";
            soalist.clear();

            company_asstes_adapter.ref(soalist, stringExtra, contatcsid, companyname, contactsname);
            h.sendEmptyMessage(12);


        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            /**
             * 选择系统图片并解析
             */
            Uri uri = data.getData();
            String path = Utils.getFilePathForN(MyApplication.getContext(), uri);
            // If the uri cannot be resolved to a path, a toast is shown and nothing is pushed.
            if (path == null) {
                Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.wuxiaowenjian));
                return;
            }
            //是否为视频、图片
            if (Utils.imgvido(path)) {
                if (Utils.imgLocation(path)) {//视屏
                    workImagLog.pushVideo(path);
                } else {
                    //图片
                    workImagLog.pushImage(path, false);
                }

            } else {
                //判断是否为文件
                if (Utils.isfile(path)) {
                    //文件
                    workImagLog.pushfile(path);
                } else {
                    Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.buzhichiwenjian));
                }

            }
        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            List<String> groupIds = new ArrayList<>();
            List<String> perid = new ArrayList<>();
            List<String> groupIds2 = new ArrayList<>();
            List<String> perid2 = new ArrayList<>();
            List<Bean> beens = (List<Bean>) data.getExtras().get("beens");
            // The old ids are collected from the field before it is replaced below. Assigning
            // this.beens earlier would compare the new list with itself.
            for (int i = 0; i < this.beens.size(); i++) {
                // cont "1" marks a group and anything else a person. Groups and people are
                // compared separately so each kind of change posts its own notice.
                if (this.beens.get(i).cont.equals("1")) {
                    groupIds.add(this.beens.get(i).id);
                } else {
                    perid.add(this.beens.get(i).id);
                }
            }
            for (int j = 0; j < beens.size(); j++) {
                if (beens.get(j).cont.equals("1")) {
                    groupIds2.add(beens.get(j).id);
                } else {
                    perid2.add(beens.get(j).id);
                }
            }
            boolean b = Utils.isListEqual(groupIds, groupIds2);
            boolean b1 = Utils.isListEqual(perid, perid2);
            this.beens = beens;
            if (!b) {
                Noticenworkorder noticenworkorder1 = new Noticenworkorder();
                noticenworkorder1.setType(13);
                noticenworkorder1.setAdvancedname("ccGroupIdList");//设置改变的字段名称
                EventBus.getDefault().post(noticenworkorder1);
                System.out.println("抄送组1111111");
            }
            if (!b1) {

                Noticenworkorder noticenworkorder1 = new Noticenworkorder();
                noticenworkorder1.setType(13);
                noticenworkorder1.setAdvancedname("ccUserIdList");//设置改变的字段名称
                EventBus.getDefault().post(noticenworkorder1);
                System.out.println("抄送人1111111");
            }



            // An empty selection shows the placeholder icon again and clears the text.
            if (this.beens.size() == 0) {
                copygive.setVisibility(View.VISIBLE);
                chaosong.setText("");

            } else {
                copygive.setVisibility(View.GONE);
                StringBuffer stringBuffer = new StringBuffer();
                // Names are joined with " 、" and no trailing separator: A, B, C gives "A 、B 、C".
                for (int i = 0; i < this.beens.size(); i++) {
                    if (i < this.beens.size() - 1) {
                        stringBuffer.append(this.beens.get(i).name);
                        stringBuffer.append(" 、");
                    } else {
                        stringBuffer.append(this.beens.get(i).name);
                    }
                }
                chaosong.setText(stringBuffer.toString());
            }

        } else if (requestCode == 6) {
            // The text is the shangchuantupian string followed by m_count/size, e.g. "1/3" with
            // three selected.
            tintDialog(MyApplication.getContext().getString(R.string.shangchuantupian) + m_count + "/" + Bimp.tempSelectBitmaps.size(), null, null, true);
        } else if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            pathList.clear();
            final List<com.xzh.imagepicker.bean.MediaFile> pathLists = (List<MediaFile>) data.getSerializableExtra("ImageBeans");
            final boolean original = data.getBooleanExtra("original", false);
            // Decoding and compressing run on a worker thread. pathList is filled from that
            // thread, so it is complete only once message 9 reaches h. The list is cleared on the
            // main thread before the thread starts.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < pathLists.size(); i++) {
                        // Items for which imgLocation is true are passed through with their
                        // original path and are not re-encoded.
                        if (Utils.imgLocation(pathLists.get(i).getPath())) {
                            pathList.add(pathLists.get(i).getPath());
                        } else {
                            // The file name is the current time in milliseconds plus ".jpg".
                            String fileName = System.currentTimeMillis() + ".jpg";
                            Bitmap bitmap = null;
                            //使用原图
                            if (original) {
                                // With the original flag the full-size file is decoded; otherwise
                                // it goes through ratio with 1200 bounds.
                                bitmap = BitmapFactory.decodeFile(pathLists.get(i).getPath());
                            } else {
                                bitmap = com.yuyh.library.imgsel.ui.ImageUtil.ratio(pathLists.get(i).getPath(), 1200f, 1200f);
                            }
                            // If decoding returns null the item is skipped, so pathList can end up
                            // shorter than the selection.
                            if (bitmap != null) {
                                Bitmap bitmap1 = com.yuyh.library.imgsel.ui.ImageUtilpint.drawTextToRightBottom(activity, bitmap, MyApplication.getContext().getString(R.string.tupianlaiyuan), 15, Color.WHITE, 5, 5);
                                //创建目录
                                File file1 = new File(SDPATH);
                                if (!file1.exists()) {
                                    // mkdir creates only the Photo_LJ level; the external storage
                                    // directory above it must already exist.
                                    file1.mkdir();
                                }
                                try {
                                    FileOutputStream fileOutputStream = new FileOutputStream(new File(SDPATH, fileName));
                                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream);
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                pathList.add(SDPATH + "/" + fileName);
                                // The bitmap is recycled after writing; only the path is kept.
                                bitmap1.recycle();
                            }
                        }
                    }
                    h.sendEmptyMessage(9);
                }
            }).start();
            tintDialog(MyApplication.getContext().getString(R.string.yasuotupian), null, null, false);

        } else if (requestCode == 402 && resultCode == RESULT_OK && data != null) {
            pathList.clear();
            final List<com.xzh.imagepicker.bean.MediaFile> pathLists = (List<com.xzh.imagepicker.bean.MediaFile>) data.getSerializableExtra("ImageBeans");
            final boolean original = data.getBooleanExtra("original", false);
            // For 402 the compression dialog opens on workImagLog before the worker starts, and
            // completion is signalled with 100 instead of 9.
            workImagLog.tintDialog(MyApplication.getContext().getString(R.string.yasuotupian), null, null, false, null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < pathLists.size(); i++) {
                        if (Utils.imgLocation(pathLists.get(i).getPath())) {
                            pathList.add(pathLists.get(i).getPath());
                        } else {
                            String fileName = System.currentTimeMillis() + ".jpg";
                            Bitmap bitmap = null;
                            //使用原图
                            if (original) {
                                bitmap = BitmapFactory.decodeFile(pathLists.get(i).getPath());
                            } else {
                                bitmap = com.yuyh.library.imgsel.ui.ImageUtil.ratio(pathLists.get(i).getPath(), 1200f, 1200f);
                            }
                            if (bitmap != null) {
                                Bitmap bitmap1 = com.yuyh.library.imgsel.ui.ImageUtilpint.drawTextToRightBottom(activity, bitmap, MyApplication.getContext().getString(R.string.tupianlaiyuan), 15, Color.WHITE, 5, 5);
                                //创建目录
                                File file1 = new File(SDPATH);
                                if (!file1.exists()) {
                                    file1.mkdir();
                                }
                                try {
                                    FileOutputStream fileOutputStream = new FileOutputStream(new File(SDPATH, fileName));
                                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream);
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                pathList.add(SDPATH + "/" + fileName);
                                bitmap1.recycle();
                            }
                        }
                    }
                    h.sendEmptyMessage(100);
                }
            }).start();
        } else if (resultCode == 11 && requestCode == 403) {
            /**
             * 拍照后的图片处理
             */
            String imagePath = data.getStringExtra("imagePath");
            // The two requestCode 403 branches must stay ahead of the generic resultCode 11 and 12
            // branches, which match any request code. Otherwise these results would be routed to
            // this activity's dialog instead of workImagLog.
            Bitmap bitmap1 = BitmapFactory.decodeFile(imagePath);
            String tiimeDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            // The time is drawn with a last argument of 15 and the address with 5, keeping the two
            // lines apart. The address is drawn onto the already time-stamped bitmap.
            Bitmap bitmapDrawTime1 = ImageUtilpint.drawTextToRightBottom(MyApplication.getContext(), bitmap1, tiimeDate, 15, Color.WHITE, 5, 15);
            Bitmap bitmapText1 = ImageUtilpint.drawTextToRightBottom(MyApplication.getContext(), bitmapDrawTime1, MyApplication.ADDRESS, 15, Color.WHITE, 5, 5);

            String[] split1 = imagePath.split("/");
            String name = split1[split1.length - 1];
            // Saved with a quality argument of 90 under the original file name.
            imagePath = ImageUtil.saveBitmap2file(bitmapText1, name, 90);
            File file = new File(imagePath);
            String fileSize1 = FileUtil.FormetFileSize(file.length());
            System.out.println("fileSize:" + fileSize1);
            ImageItem item = new ImageItem();
            item.setBitmap(bitmapText1);
            workImagLog.tintDialog(MyApplication.getContext().getString(R.string.tupianshangchuanzhong), file, name, false, null);
        } else if (resultCode == 12 && requestCode == 403) {
            /**
             * 录制视频返回的视频路径
             */
            String videoPath = data.getStringExtra("videoPath");
            String[] split = videoPath.split("/");
            String fileName = split[split.length - 1];
            File file = new File(videoPath);
            workImagLog.tintDialog(MyApplication.getContext().getString(R.string.shipinshangchuanzhong), file, fileName, false, null);
        } else if (resultCode == 11) {
            /**
             * 拍照后的图片处理
             */
            String imagePath = data.getStringExtra("imagePath");
            // Any result with resultCode 11 that no earlier branch took lands here, whatever its
            // request code.
            Bitmap bitmap1 = BitmapFactory.decodeFile(imagePath);
            String tiimeDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            Bitmap bitmapDrawTime1 = ImageUtilpint.drawTextToRightBottom(MyApplication.getContext(), bitmap1, tiimeDate, 15, Color.WHITE, 5, 15);
            Bitmap bitmapText1 = ImageUtilpint.drawTextToRightBottom(MyApplication.getContext(), bitmapDrawTime1, MyApplication.ADDRESS, 15, Color.WHITE, 5, 5);

            String[] split1 = imagePath.split("/");
            String name = split1[split1.length - 1];
            imagePath = ImageUtil.saveBitmap2file(bitmapText1, name, 90);
            // The saved photo is passed to the media scanner so the system media store picks it
            // up.
            MediaScannerConnection.scanFile(CreateWorkorder.this,
                    new String[]{imagePath}, null, null);
            // Recycled once saved; only the file is used after this.
            bitmapText1.recycle();
            File file = new File(imagePath);
            String fileSize1 = FileUtil.FormetFileSize(file.length());
            System.out.println("fileSize:" + fileSize1);

            tintDialog(MyApplication.getContext().getString(R.string.tupianshangchuanzhong), file, name, false);
        } else if (resultCode == 12) {
            /**
             * 录制视频返回的视频路径
             */
            String videoPath = data.getStringExtra("videoPath");
            String[] split = videoPath.split("/");
            String fileName = split[split.length - 1];
            File file = new File(videoPath);
            tintDialog(MyApplication.getContext().getString(R.string.shipinshangchuanzhong), file, fileName, false);
        } else if (requestCode == 60 && resultCode == RESULT_OK) {
            // When tetuen is false the field is set to "", so the location key still has an entry
            // in mm.
            if (data.getBooleanExtra("tetuen", false) == true) {
                String locationname = data.getStringExtra("locationname");
                locationMapMap.get(locationname).setText(data.getStringExtra("LatLng"));
                mm.put(locationname, data.getStringExtra("LatLng"));
            } else {
                String locationname = data.getStringExtra("locationname");
                locationMapMap.get(locationname).setText("");
                mm.put(locationname, "");
            }


        }
        //普通多选
        if (requestCode == 70 && resultCode == RESULT_OK) {
            ArrayList<String> value = data.getStringArrayListExtra("value");
            String string = data.getStringExtra("string");
            String advancedname = data.getStringExtra("advancedname");
            String laiyuan = data.getStringExtra("laiyuan");

            if (laiyuan.equals("company")) {
                companymap.put(advancedname, value);
                companymaps.put(advancedname, value);
                companyCheckboxMap.get(advancedname).setTextname(string, value);
            } else if (laiyuan.equals("contac")) {
                contactermap.put(advancedname, value);
                contactermaps.put(advancedname, value);
                contacCheckboxMap.get(advancedname).setTextname(string, value);
            } else {
                boolean b = false;
                // b stays false when the previous value is empty, so a first selection always
                // counts as a change. A non-empty previous value is cast to List<String>.
                if (!valueOf(mm.get(advancedname)).equals("")) {
                    b =
                            Utils.isListEqual(value, (List<String>) mm.get(advancedname));
                }
                // Only fields stored in mm trigger requserValue. Company and contact fields are
                // written to both of their maps without it.
                if (ischangeMacro && b == false) {
                    requserValue.get(advancedname, getpost());
                }
                mm.put(advancedname, value);
                advancedCheckboxMap.get(advancedname).setTextname(string, value);
            }

        } else if ((requestCode == 80
                && resultCode
                == RESULT_OK)) {
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");

            String aunique = data.getStringExtra("Unique");
            String laiyuan = data.getStringExtra("laiyuan");
            String valueOf = valueOf(mm.get(aunique));
            if (valueOf == null) {
                valueOf = "";
            }
            // A stored "0" counts as no value, so choosing id "0" still triggers the request.
            if (valueOf.equals("0")) {
                valueOf = "";
            }

            if (laiyuan.equals("company")) {
                companymap.put(aunique, id);
                companymaps.put(aunique, id);
                companyxialaliebiao.get(aunique).setText(name);
            } else if (laiyuan.equals("contac")) {
                contactermap.put(aunique, id);
                contactermaps.put(aunique, id);
                contacxialaliebiao.get(aunique).setText(name);
            } else {
                mm.put(aunique, id);
                xialaliebiao.get(aunique).setText(name);
                // The request goes out only when ischangeMacro is set and the id differs from the
                // previous one.
                if (ischangeMacro && !valueOf.equals(id)) {
                    requserValue.get(aunique, getpost());
                }

            }
        } else if (requestCode == 90 && resultCode == RESULT_OK) {
            String que = data.getStringExtra("name");

            NewSpareForm newSpareForm = spareFormMap.get(que);
            mm.put(que, newSpareForm.res((List<List<Serializable>>) data.getSerializableExtra("info")));
        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            String que = data.getStringExtra("name");
            NewSpareForm newSpareForm = spareFormMap.get(que);
            newSpareForm.resall((List<List<Serializable>>) data.getSerializableExtra("info"));
            mm.put(que, newSpareForm.resall((List<List<Serializable>>) data.getSerializableExtra("info")));

        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            String que = data.getStringExtra("name");
            NewSpareForm newSpareForm = spareFormMap.get(que);
            // position is -1 when the extra is absent.
            int name = data.getIntExtra("position", -1);
            Map<String, Serializable> map = (Map<String, Serializable>) data.getSerializableExtra("map");
            mm.put(que, newSpareForm.ress(map, name));


        } else if (requestCode == 140 && resultCode == Activity.RESULT_OK) {
            String savedFile = data.getStringExtra("savedFile");
            String stringExtra = data.getStringExtra("imageurl");
            String qianmingname = data.getStringExtra("qianmingname");
            // mm holds the imageurl extra while the layout shows the local savedFile.
            mm.put(qianmingname, stringExtra);
            Autograph_layout autograph_layout = qianminglibao.get(qianmingname);
            autograph_layout.setUrl(savedFile);

        } else if (requestCode == 150 && resultCode == RESULT_OK) {
            /**
             * 起联
             */
            SerializableList sasList = (SerializableList) data.getSerializableExtra("info");
            String name = data.getStringExtra("name");
            String string = data.getStringExtra("string");
            String laiyuan = data.getStringExtra("laiyuan");

            if (laiyuan.equals("contac")) {
                Cascade cascade = contaccascadeMap.get(name);
                cascade.setTextView(string);
                cascade.setString(JsonUtil.objectToString(sasList.getMap()));
                contactermap.put(name, sasList.getMap());
                contactermaps.put(name, sasList.getMap());
            } else if (laiyuan.equals("company")) {
                Cascade cascade = companycascadeMap.get(name);
                cascade.setTextView(string);
                cascade.setString(JsonUtil.objectToString(sasList.getMap()));
                companymap.put(name, sasList.getMap());
                companymaps.put(name, sasList.getMap());
            } else {
                CascadeNew cascade = cascadeMap.get(name);
                cascade.setTextView(string);


                cascade.setString(JsonUtil.objectToString(sasList.getMap()));
                if (ischangeMacro) {


                    //获取原来的gi
                    List<String> gids = new ArrayList<>();
                    String value = "";
                    // The stored cascade value may be a JSON string or a list. Both are turned
                    // into text so one parser handles them, and backslashes are removed so escaped
                    // JSON parses.
                    if (mm.get(name) instanceof String) {
                        value = valueOf(mm.get(name));
                    } else {
                        value = JsonUtil.objectToString(mm.get(name));
                    }
                    value = value.replace("\\", "");
                    System.out.println("保存的级联数据====" + value);
                    //先判断是否存在哪些数据
                    if (value != null && !value.equals("")) {
                        try {
                            JSONArray jsonArray = new JSONArray(value);
                            System.out.println("成功了");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                String gid = jsonObject.get("gid").toString();
                                gids.add(gid);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    List<String> ggid = new ArrayList<>();
                    for (CsacadeReturn csacadeReturn : sasList.getMap()) {
                        ggid.add(csacadeReturn.gid);
                    }

                    // The request is sent only when the gid lists differ. mm is updated after this
                    // comparison; writing it earlier would compare the selection with itself.
                    if (!Utils.isListEqual(ggid, gids)) {
                        requserValue.get(name, getpost());
                    }
                }


                mm.put(name, sasList.getMap());
            }


        } else if (requestCode == 160 && resultCode == RESULT_OK) {
            // The previous template id is kept to decide below whether to request.
            String temp = id;
            id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            worktemname.setText(name);
            progressBar.setVisibility(View.VISIBLE);
            // The four company and contact maps are cleared before the new template post is built.
            company.clear();
            companyon.clear();
            contacter.clear();
            contacteron.clear();
            companyPost = getTicketPost();
            getCustomTemp(companyPost);
            getworkfile(getTicketPost());
            getworkhong(id);
            // requserValue is called only when the template id actually changed.
            if (!temp.equals(id)) {
                requserValue.get("ticketTemplateId", getpost());
            }
        } else if (requestCode == 170 && resultCode == RESULT_OK) {
            customerId = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            customtempname.setText(name);
            getCustomTemp(companyPost);


        } else if (requestCode == 180 && resultCode == RESULT_OK) {
            //普通表

            List<Map<String, Object>> list = (List<Map<String, Object>>) data.getSerializableExtra("list");
            String name = data.getStringExtra("name");
            normalFormNewHashMap.get(name).setlist(list);
            mm.put(name, list);


        } else if (requestCode == 190 && resultCode == RESULT_OK) {
            //普通表

            List<Map<String, Object>> list = (List<Map<String, Object>>) data.getSerializableExtra("list");
            String name = data.getStringExtra("name");
            commFormmap.get(name).setlist(list);
            mm.put(name, list);


        } else if (requestCode == 200) {
            // 附件进来

            List<List<Map<String, Serializable>>> list = (List<List<Map<String, Serializable>>>) data.getSerializableExtra("info");
            // This branch does not check resultCode, so data must carry info and name whenever it
            // runs.
            String name = data.getStringExtra("name");
            mm.put(name, list);
            enclosureLayoutHashMap.get(name).setformlayout(JsonUtil.objectToString(list));
            enclosureLayoutHashMap.get(name).refRecycle(list);
        } else if (requestCode == 210 && resultCode == RESULT_OK) {
            Map<String, Object> map = (Map<String, Object>) data.getSerializableExtra("map");
            // position defaults to 0 when absent, so a missing extra edits the first row.
            int position = data.getIntExtra("position", 0);

            String columnName = data.getStringExtra("columnName");
            List<Map<String, Object>> modify = normalFormNewHashMap.get(columnName).modify(map, position);
            mm.put(columnName, modify);
        } else if (requestCode == 220 && resultCode == RESULT_OK) {
            Map<String, Object> map = (Map<String, Object>) data.getSerializableExtra("map");
            String columnName = data.getStringExtra("columnName");
            List<Map<String, Object>> add = normalFormNewHashMap.get(columnName).add(map);
            mm.put(columnName, add);
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            Map<String, Serializable> columnName = (Map<String, Serializable>) data.getSerializableExtra("columnName");
            // Each returned key is checked against every field registry. A key found in several
            // registries is written to mm by each with the same value. Values are cast to String.
            for (Map.Entry<String, Serializable> entry : columnName.entrySet()) {
                Text_custom text_custom = wenbenmap.get(entry.getKey());
                if (text_custom != null) {
                    text_custom.setText((String) entry.getValue());
                    mm.put(entry.getKey(), entry.getValue());
                }

                //时间选择只能铨中--来源--日历
                DateSelected dateSelected1 = dates1.get(entry.getKey());
                if (dateSelected1 != null) {
                    dateSelected1.setText((String) entry.getValue());
                    mm.put(entry.getKey(), entry.getValue());
                }
                //下拉选择

                DateSelected dateSelected = dates.get(entry.getKey());
                if (dateSelected != null) {
                    dateSelected.setText((String) entry.getValue());
                    mm.put(entry.getKey(), entry.getValue());
                }
                //地址
                LocationMap locationMap = locationMapMap.get(entry.getKey());
                if (locationMap != null) {
                    locationMap.setText((String) entry.getValue());
                    mm.put(entry.getKey(), entry.getValue());
                }
                //计算
                Text_custom text_customc = Calculations.get(entry.getKey());
                if (text_customc != null) {
                    text_customc.setText((String) entry.getValue());
                    mm.put(entry.getKey(), entry.getValue());
                }
            }

        }
    }
}
