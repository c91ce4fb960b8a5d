/*
 * Read-only holder of the account server's reply: a status code, a message and the user object.
 */
package com.zalteto.test.loginAndVip.model;

/**
 * The account server's answer: code 200 with the user, or another code with a message.
 */
public class ApiModel {

    private int code;
    private String msg;
    private User obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public User getObj() {
        return obj;
    }
}
