/*
 * Holds a logged-in user's id, token, app key, contact details, registration type and creation
 * time.
 */
package com.dordevik.mpaas.yuanzhi.Login.bean;

public class LoginBean {

    public int id;
    public String token;
    public String appKey;
    public String phone;
    public String account;
    public Object email;
    public String regType;
    public long createTime;

}
