/*
 * Holds the URL string of an uploaded file.
 */
package com.dordevik.mpaas.yuanzhi.Login.bean;

public class UpLoadFileBean {

    public String fileUrl;
}
