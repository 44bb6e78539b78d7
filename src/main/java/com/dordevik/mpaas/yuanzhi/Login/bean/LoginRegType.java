/*
 * Carries a single registration type string.
 */
package com.dordevik.mpaas.yuanzhi.Login.bean;

public class LoginRegType {
    public String regType;
}
