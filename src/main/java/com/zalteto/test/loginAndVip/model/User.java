/*
 * Plain record of an account, with accessors that only read and write fields, without checks or
 * conversion. The login and change-password screens take it from ApiModel.getObj and overwrite its
 * password with an MD5 value. They then hand it to UserManager.saveUser, so whatever is stored
 * here is what later readers of the saved user get.
 */
package com.zalteto.test.loginAndVip.model;

public class User {

    private String appid;
    /**
     * Dates are kept as the raw strings received, and nothing here parses them.
     */
    private String createDate;
    private String email;
    private String emailVerified;
    private String fromType;
    private String isOldUser;
    /**
     * Stored as an integer rather than a boolean. LoginActivity treats 0 as not VIP when deciding
     * whether to open VipActivity after a login started from a purchase.
     */
    private int isVip;
    private String loginType;
    private String mobilePhoneNumber;
    private String mobilePhoneNumberVerified;
    private String nickName;
    /**
     * Because this field is a boolean, its getter is isOpenVipFaild rather than getOpenVipFaild.
     */
    private boolean openVipFaild;
    private String orderNo;
    /**
     * In the shown screens this receives the result of Md5Util.md5 just before saving, not the
     * text the user typed.
     */
    private String password;
    private String remark;
    private String state;
    private String updateDate;
    private String username;
    /**
     * vipDay, vipDeadline and vipType are plain strings, so any comparison or date arithmetic must
     * parse them first.
     */
    private String vipDay;
    private String vipDeadline;
    private String vipType;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(String emailVerified) {
        this.emailVerified = emailVerified;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getIsOldUser() {
        return isOldUser;
    }

    public void setIsOldUser(String isOldUser) {
        this.isOldUser = isOldUser;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public String getMobilePhoneNumberVerified() {
        return mobilePhoneNumberVerified;
    }

    public void setMobilePhoneNumberVerified(String mobilePhoneNumberVerified) {
        this.mobilePhoneNumberVerified = mobilePhoneNumberVerified;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isOpenVipFaild() {
        return openVipFaild;
    }

    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVipDay() {
        return vipDay;
    }

    public void setVipDay(String vipDay) {
        this.vipDay = vipDay;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    public void setVipDeadline(String vipDeadline) {
        this.vipDeadline = vipDeadline;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
