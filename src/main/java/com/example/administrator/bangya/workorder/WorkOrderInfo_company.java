package com.example.administrator.bangya.workorder;
public class WorkOrderInfo_company { public static boolean modify; }
