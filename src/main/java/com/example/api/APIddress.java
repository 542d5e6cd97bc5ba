/*
 * Keeps the server host and the relative endpoint paths of a ticket, customer, warehouse and visit
 * backend as public static strings. Nothing is final, so any code can reassign a value at runtime.
 * Most paths start with "/osp2016/gnapi/" and end with "?", so a query string can be appended
 * directly. A few entries break that pattern: CALL and PHONE use "/api/v1/", PASSPHRASE is a
 * complete URL, GETPASS has no trailing "?", and PASSPHRASEMA starts out null.
 */
package com.example.api;

public class APIddress {

    public static String GONGDAN = "https://mapi.service.example";
    /**
     * Takes GONGDAN's value once, when the class is initialised. Reassigning GONGDAN later does
     * not change APIBASEURL, and the reverse is also true.
     */
    public static String APIBASEURL = GONGDAN;
    /**
     * Starts false. No code in this class reads or writes it.
     */
    public static boolean ishuidu = false;
// 登录接口
    public static String LOGIN = "/osp2016/gnapi/app/app_login_v1.php?";
    public static String TWOCLIANXIREN2 = "/osp2016/gnapi/app/customer/V1/getContacterList.php?";
    public static String REQUESTCOMPANYINTERFACE2 = "/osp2016/gnapi/app/customer/V1/getCompanyList.php?";
    /**
     * Holds the same string as DELETEFORM. The two are separate fields, so editing one leaves the
     * other on the old path.
     */
    public static String DELETECOMZICHAN = "/osp2016/gnapi/app/tickets/V1/delTicketForm.php?";


    //新版微信支付
    public static String PAYWEIXINWEBINTEFACE = "/osp2016/gnapi/app/V1/serviceCharges.php?";
    //新版联系人列表修改接口
    public static String NEWMODFY = "/osp2016/gnapi/execContacter.php?";
    //新建服务单模板
    public static String WORKORDERLIST = "/osp2016/gnapi/app/tickets/V1/getTicketTemplate.php?";
    //	宏模板
    public static String WORKORDERHONG = "/osp2016/gnapi/app/tickets/V1/macrosList.php?";
    /**
     * Ticket V1 path that returns the servicer state.
     */
    public static String TICKETSERVICESTATUS = "/osp2016/gnapi/app/tickets/V1/getTicketServicerState.php?";
    /**
     * Returns counts from the tables area. GETHANDLEWAREHOUSEDATA and GETWAREHOUSEFILED below
     * return the matching data and field definitions.
     */
    public static String GETHANDLEWAREHOUSE = "/osp2016/gnapi/app/tables/getHandleWarehouseCount.php?";
    //	备件申领
    public static String GETAPPLYSPAREPART = "/osp2016/gnapi/app/tables/applySparePart.php?";
    //	获取变量下拉
    public static String GETQUSETVALUE = "/osp2016/gnapi/app/tickets/V2/fieldValueChangeMacro.php?";
    /**
     * Sits in the app V1 folder, not in tickets or tables.
     */
    public static String GETCUTS = "/osp2016/gnapi/app/V1/GetCustMenu_v1.php?";
    //	违约入库纪录
    public static String GETHANDLEWAREHOUSEDATA = "/osp2016/gnapi/app/tables/getHandleWarehouseData.php?";
    //	违约入库字段名称
    public static String GETWAREHOUSEFILED = "/osp2016/gnapi/app/tables/getHandlingWarehousingField.php?";
    //	仓库列表
    public static String GETWAREHOUSESLIST = "/osp2016/gnapi/app/tables/getWarehousesList.php?";
    //	拜访任务记录
    public static String ACCESSTASKRECORD = "/osp2016/gnapi/app/V1/getAppTurnMissionInfo.php?";
    //	备件清单的关闭
    public static String DEALWITHINVENTORY = "/osp2016/gnapi/app/tables/dealWithInventory.php?";
    //	备件清单自增
    public static String ADDSPARESHEET = "/osp2016/ticket/gnapi/addTicketFormData.php?";
    //	备件清单删除
    public static String DELETESPARESHEET = "/osp2016/gnapi/app/tickets/V2/delTicketForm.php?";
    //	二期属性栏修改联系人
    public static String EDITNINTID = "/osp2016/gnapi/app/customer/V1/editContactClientID.php?";
    /**
     * Path under app V1 that reports function switch state.
     */
    public static String FUNCTIONSWITCH = "/osp2016/gnapi/app/V1/GetFunctionSwitchState.php?";
    /**
     * Uses V1 of getTicketFormColumn. GETTEMPLATE points at V3 of the same script name.
     */
    public static String GETXINJIANWORKFORMTEMP = "/osp2016/gnapi/app/tickets/V1/getTicketFormColumn.php?";
    /**
     * App V1 path for the servicer account information.
     */
    public static String GETMYINFO = "/osp2016/gnapi/app/V1/getServicerAccountInfo.php?";
    //	历史工单手机端
    public static String LISHIGONGDAN = "/osp2016/gnapi/app/tickets/V2/getHistoryTicketsByCustomer.php?";
    /**
     * App V1 path for the ticket copy-user list.
     */
    public static String WORKCOPGIVE = "/osp2016/gnapi/app/V1/getTicketCopyUserList.php?";
    //	统计
    public static String GETIICKETCOUNTBYGROUP = "/osp2016/gnapi/app/tickets/V1/getTicketCountByGroup.php?";
    //	公告
    public static String GETGONGGAO = "/osp2016/gnapi/app/common/V1/getNoticeList.php?";
    //	客服纪录
    public static String RETURNJILU = "/osp2016/gnapi/app/tickets/V4/getReplyMsg.php?";
    //	客户资产入库纪录
    public static String GETINVENTORYDATA = "/osp2016/gnapi/app/tables/getInventoryData.php?";
    //	客户资产入库表格
    public static String GETINVETORYFIELD = "/osp2016/gnapi/app/tables/getInventoryField.php?";
    //	服务单表头字段请求
    public static String GETTEMPLATE = "/osp2016/gnapi/app/tickets/V3/getTicketFormColumn.php?";
    /**
     * Lists tickets through splitTicketList. GETCHAIDAN calls a separate script, appSplitTicket.
     */
    public static String SPLISTTICKETLIST = "/osp2016/gnapi/app/tickets/V1/splitTicketList.php?";
    /**
     * V3 submitTickets path. NEWWORKORDERSUBMIT is the V3 addTickets path.
     */
    public static String WOKORDERHONGPOST = "/osp2016/gnapi/app/tickets/V3/submitTickets.php?";
    //     二期新增服务单
    public static String NEWWORKORDERSUBMIT = "/osp2016/gnapi/app/tickets/V3/addTickets.php?";
//	服务单定制字段
    public static String WORKORDERCUSTOMFILES = "/osp2016/gnapi/app/tickets/V4/getTicketTemplateColumn.php?";

    //服务单定制模板公司获取数据
    public static String GETCOMPPROMOREN = "/osp2016/gnapi/app/tickets/V1/getCustomerFieldValue.php?";
    //服务单定制模板公司修改内容
    public static String SETCOMPANYINFO = "/osp2016/gnapi/app/tickets/V1/updateCustomerValues.php?";
    //服务单定制模板获取标签显示
    public static String COMPANYTEMPLATE = "/osp2016/gnapi/app/tickets/V1/getCustomerFields.php?";
    //服务单定制模板获取快速入口数据
    public static String GETQUICKENTRANCE = "/osp2016/gnapi/app/tickets/V1/getQuickEntrance.php?";
    //物品领用   -  维修移机定制模板
    public static String COMZICHAN = "/osp2016/gnapi/app/customer/V1/getBalanceList.php?";
    //维修移机定制模板提交数据
    public static String REFZICHAN = "/osp2016/gnapi/app/tickets/V2/updateTicketForm.php?";
    //提交数据在还原成模板
    public static String GETCOMZICHANINFO = "/osp2016/gnapi/app/customer/V1/getBalanceColumn.php?";
    //维修移机定制模板获取编辑模板数据
    public static String GETCOMZICHAN = "/osp2016/gnapi/app/customer/V1/getBalanceInfo.php?";
    //物品领用   购销合同修改  - 提交数据
    public static String GETFROMDATA = "/osp2016/gnapi/app/tickets/V1/getFromData.php?";
    //二期服务单列表
    public static String GETZXINGWORKLIST = "/osp2016/gnapi/ticketListData.php?";
    //服务单查询条件服务单二期
    public static String WORKORDERCLASSFIYZI = "/osp2016/gnapi/app/tickets/V1/ticketQueryList.php?";
    //    工单详情接口
    public static String WORKORDERINFO = "/osp2016/gnapi/app/tickets/V4/getTicketInfo.php?";
    /**
     * Ticket V1 path returning checked values.
     */
    public static String GETWORKCOMPANYCETCUST = "/osp2016/gnapi/app/tickets/V1/getTicketCheckedValue.php?";
    //服务单获取服务人员
    public static String GETWORKORDERSERVICE = "/osp2016/gnapi/app/V2/getTicketServiceUserList.php?";
    //二期服务单文档  &  工单描述
    public static String WORKOREDERDESCRINFO = "/osp2016/gnapi/app/tickets/V4/ticketList.php?";
    //二期服务单扫二维码获取当前登录公司信息
    public static String ERWEIMAWORK = "/osp2016/gnapi/getTicketSpecialSearch.php?";
    /**
     * Batch-updates the ticket table. BATCHUPDATETICKETASS targets the asset table through its own
     * script.
     */
    public static String WORKBATCHUPDATA = "/osp2016/gnapi/app/tickets/V1/batchUpdateTicketTable.php?";
    //公司地图模式
    public static String GETFUJINCOMPANY = "/osp2016/gnapi/getCompanyMapInfo_v1.php?";
    //    拆单
    public static String GETCHAIDAN = "/osp2016/gnapi/app/tickets/V1/appSplitTicket.php?";
    //    公司联系人
    public static String GETCOMPANYSERVICEv1 = "/osp2016/gnapi/app/customer/V1/getContacterListByCompanyId.php?";
    /**
     * Asset-table counterpart of WORKBATCHUPDATA, also in tickets V1.
     */
    public static String BATCHUPDATETICKETASS = "/osp2016/gnapi/app/tickets/V1/batchUpdateTicketAssetTable.php?";
    /**
     * App V1 wechatPay path. PAYWEIXINWEBINTEFACE points at serviceCharges, a different script.
     */
    public static String WORKPAY = "/osp2016/gnapi/app/V1/wechatPay.php?";
    /**
     * Returns the search columns for history tickets. LISHIGONGDAN fetches the history tickets
     * themselves, from tickets V2.
     */
    public static String GETSHAIXUANTEMP = "/osp2016/gnapi/app/tickets/V1/getHistoryTicketsSearchColumns.php?";
    /**
     * batchTicketsEdit path. UPDATEBATCHTICKET on the next line points at updateBatchTicketsEdit
     * in the same folder.
     */
    public static String GETPILIANGTEMP = "/osp2016/gnapi/app/tickets/V1/batchTicketsEdit.php?";
    public static String UPDATEBATCHTICKET = "/osp2016/gnapi/app/tickets/V1/updateBatchTicketsEdit.php?";

    /**
     * Shares the signin/V1 folder with SIGNINPOST.
     */
    public static String GETSIGNINLIST = "/osp2016/gnapi/app/signin/V1/getSignInList.php?";

    /**
     * 用户请求公司信息
     */
    public static String REQUESTINTERFACESERVICE = "/osp2016/gnapi/app/V1/GetSupportList_v3_7.php?";
    /**
     * Lies directly under app/ with no version folder.
     */
    public static String GETSUPPORTNOTICE = "/osp2016/gnapi/app/appGetSupportNotice.php?";

    /**
     * Same value as DELETECOMZICHAN. DELETESPARESHEET uses the V2 script of the same name.
     */
    public static String DELETEFORM = "/osp2016/gnapi/app/tickets/V1/delTicketForm.php?";

    /**
     * V2 addTicketForm. ADDWORKFROM two lines down is the V1 script.
     */
    public static String ASSETMODIFYADD = "/osp2016/gnapi/app/tickets/V2/addTicketForm.php?";

    /**
     * V1 addTicketForm. ADDSPARESHEET posts form data to a path under /osp2016/ticket/ instead.
     */
    public static String ADDWORKFROM = "/osp2016/gnapi/app/tickets/V1/addTicketForm.php?";

    /**
     * V1 getTicketFormData. CETTEMPLATEINFO is the V3 script of the same name.
     */
    public static String GETFORMINFO = "/osp2016/gnapi/app/tickets/V1/getTicketFormData.php?";

    /**
     * V3 getTicketFormData, the newer counterpart of GETFORMINFO.
     */
    public static String CETTEMPLATEINFO = "/osp2016/gnapi/app/tickets/V3/getTicketFormData.php?";

    /**
     * Path for updateOrderInfo. GETVISITTASKINOF and GETVISISTASK read order column values and
     * info from the same folder.
     */
    public static String POSTNEWVISITTASK = "/osp2016/gnapi/app/V1/updateOrderInfo.php?";
    /**
     * Uses the "/api/v1/" prefix, not the "/osp2016/" tree.
     */
    public static String CALL = "/api/v1/callCenter?";
    public static String PHONE = "/api/v1/authorityCall?";
    /**
     * Absolute URL with the host written in. Changing GONGDAN or APIBASEURL does not move it.
     * There is no trailing "?", and GETPASS holds the same path in relative form.
     */
    public static String PASSPHRASE = "https://mapi.service.example/osp2016/gnapi/app/V1/getrand.php";
    /**
     * Has no initialiser, so it stays null until some code assigns it.
     */
    public static String PASSPHRASEMA;
    /**
     * App V1 path for the advanced ticket query.
     */
    public static String SCREEN = "/osp2016/gnapi/app/V1/ticketAdvancedQuery.php?";
    /**
     * Company creation path. GETCUSTOMERTEMPFIELD lists the fields used for company creation.
     */
    public static String CREATECOMPANY = "/osp2016/gnapi/app/V1/AppCreateCompany.php?";
    public static String GETCUSTTEMPLIST = "/osp2016/gnapi/app/tickets/V1/getCustomerTemplate.php?";
    /**
     * Writes the form footer. GETBIAOWEI and GETBIAOWEIIXNOF read the footer columns and footer
     * data, all in tickets V2.
     */
    public static String UPDATABIAOWEI = "/osp2016/gnapi/app/tickets/V2/updateTicketFormFooter.php?";
    public static String GETBIAOWEI = "/osp2016/gnapi/app/tickets/V2/getTicketFormFooterColumn.php?";
    public static String GETBIAOWEIIXNOF = "/osp2016/gnapi/app/tickets/V2/getTicketFormFooterData.php?";
    /**
     * A single tickets V1 path that returns both ticket columns and ticket info.
     */
    public static String GETTICKETTEMPANDINTO = "/osp2016/gnapi/app/tickets/V1/getTicketClumnAndTicketInfo.php?";
    public static String SIGNINPOST = "/osp2016/gnapi/app/signin/V1/signIn.php?";
    public static String GETVISITTASKINOF = "/osp2016/gnapi/app/V1/getOrderColumnValue.php?";
    /**
     * App V1 path for role information.
     */
    public static String GETROLEINFO = "/osp2016/gnapi/app/V1/apiGetRoleInfo.php?";
    public static String GETCUSTOMERTEMPFIELD = "/osp2016/gnapi/app/tickets/V1/getCustomerAllField.php?";//公司创建参数字段
    public static String GETVISISTASK = "/osp2016/gnapi/app/V1/getOrderColumnInfo.php?";//拜访任务
    /**
     * App logout path under app V1.
     */
    public static String LOGOUT = "/osp2016/gnapi/app/V1/appTokenCleanup.php?";//app 登陆退出
    public static String TICKETNUMBER = "/osp2016/gnapi/app/tickets/V1/ticketNumber.php?";//获取服务单数量
    /**
     * Relative form of the PASSPHRASE path. Like PASSPHRASE, it lacks the trailing "?" that most
     * paths have.
     */
    public static String GETPASS = "/osp2016/gnapi/app/V1/getrand.php";
    public static String RETURNNODEINFO = "/osp2016/gnapi/app/tickets/V1/returnNodeInfo.php?";//获取流程
    /**
     * V1 updateTicketForm. REFZICHAN points at the V2 script of the same name.
     */
    public static String WORKFROMSUBMIT = "/osp2016/gnapi/app/tickets/V1/updateTicketForm.php?";//修改模板信息
    public static String SENDBACKSPAREPART = "/osp2016/gnapi/app/tables/sendBackSparePart.php?";//备件申请点击完成按钮
    /**
     * Service-to-door information path in app V1.
     */
    public static  String GETDISTRIBUTEDANDNEW="/osp2016/gnapi/app/V1/GetServiceTodoorInfo.php?";

}
