/*
 * Holds a server reply with a status code, a message, two integer flags and a string map. It also
 * defines the status constants that the login and password screens compare reply codes against.
 */
package com.zalteto.test.loginAndVip.model;

import java.util.Map;

public class AdConfigModel {

    /**
     * Reply code meaning success. LoginActivity and ChangePasswordActivity test ApiModel codes
     * against this value.
     */
    public static final int SUCCESSCODE = 200;
    public static final int ERRORCODE = 0;
    public static final int USEREXISTCODE = 1;



    private int code;
    private String msg;
    private int closeAd;
    private int vacation;
    /**
     * Key and value pairs of the reply. The field stays null until set.
     */
    private Map<String,String> obj;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
