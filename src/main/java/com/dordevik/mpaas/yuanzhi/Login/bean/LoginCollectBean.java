/*
 * Carries a single user id as an int.
 */
package com.dordevik.mpaas.yuanzhi.Login.bean;

public class LoginCollectBean {
    public int userID;
}
