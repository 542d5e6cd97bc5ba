/*
 * Carries values between the ticket screens as an event, with type telling readers which fields
 * are filled. It is plain accessors with no logic. Setters store the reference they are given and
 * getters return the stored one, so a map read from the message is the same instance the sender
 * put in.
 */
package com.example.modlue.visittask_modlue.visittask.workorder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ticket screens' EventBus message; its type says which of the fields it carries.
 */
public class Noticenworkorder {
    /**
     * Public, so it can be read directly as well as through getType.
     */
    public int type;
    private String advancedname;
    private String columnName;
    private WorkFIle workFIle;
    private boolean wrok;
    private List<WorkFIle> workFIleList;
    private boolean file;
    /**
     * The maps start as empty HashMaps, so their getters return a non-null, empty map unless a
     * setter was given null.
     */
    private Map<String, Object> map = new HashMap<String, Object>();
    private Map<String, String> isHide = new HashMap<String, String>();
    private Map<String, String> readOnly = new HashMap<String, String>();
    /**
     * company and contacter are string-to-string maps, and each has a matching readOnly map of the
     * same type.
     */
    private Map<String, String> company = new HashMap<String, String>();
    private Map<String, String> companyreadOnly = new HashMap<String, String>();
    private Map<String, String> contacter = new HashMap<String, String>();
    private Map<String, String> contacterreadOnly = new HashMap<String, String>();
    /**
     * Numbers start at 0, booleans at false, and strings, workFIle and workFIleList at null until
     * set.
     */
    private int count;
    private String companyid;
    private String conid;
    private boolean isread;
    private int state;
    private String prompt;
    private int chaiDanCount;
    private int chaiCount;
    private String first_ticket;
    private String payname;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAdvancedname() {
        return advancedname;
    }

    public void setAdvancedname(String advancedname) {
        this.advancedname = advancedname;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public WorkFIle getWorkFIle() {
        return workFIle;
    }

    public void setWorkFIle(WorkFIle workFIle) {
        this.workFIle = workFIle;
    }

    public boolean isWrok() {
        return wrok;
    }

    public void setWrok(boolean wrok) {
        this.wrok = wrok;
    }

    public List<WorkFIle> getWorkFIleList() {
        return workFIleList;
    }

    public void setWorkFIleList(List<WorkFIle> workFIleList) {
        this.workFIleList = workFIleList;
    }

    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    /**
     * Stores the map itself, not a copy, so later changes made by the sender show up here.
     */
    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    public Map<String, String> getIsHide() {
        return isHide;
    }

    public void setIsHide(Map<String, String> isHide) {
        this.isHide = isHide;
    }

    public Map<String, String> getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(Map<String, String> readOnly) {
        this.readOnly = readOnly;
    }

    public Map<String, String> getCompany() {
        return company;
    }

    public void setCompany(Map<String, String> company) {
        this.company = company;
    }

    public Map<String, String> getCompanyreadOnly() {
        return companyreadOnly;
    }

    public void setCompanyreadOnly(Map<String, String> companyreadOnly) {
        this.companyreadOnly = companyreadOnly;
    }

    public Map<String, String> getContacter() {
        return contacter;
    }

    public void setContacter(Map<String, String> contacter) {
        this.contacter = contacter;
    }

    public Map<String, String> getContacterreadOnly() {
        return contacterreadOnly;
    }

    public void setContacterreadOnly(Map<String, String> contacterreadOnly) {
        this.contacterreadOnly = contacterreadOnly;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getConid() {
        return conid;
    }

    public void setConid(String conid) {
        this.conid = conid;
    }

    public boolean isIsread() {
        return isread;
    }

    public void setIsread(boolean isread) {
        this.isread = isread;
    }

    public int getState() {
        return state;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getChaiDanCount() {
        return chaiDanCount;
    }

    public void setChaiDanCount(int chaiDanCount) {
        this.chaiDanCount = chaiDanCount;
    }

    public int getChaiCount() {
        return chaiCount;
    }

    public void setChaiCount(int chaiCount) {
        this.chaiCount = chaiCount;
    }

    public String getFirst_ticket() {
        return first_ticket;
    }

    public void setFirst_ticket(String first_ticket) {
        this.first_ticket = first_ticket;
    }

    public void setPayname(String payname) {
        this.payname = payname;
    }
}
