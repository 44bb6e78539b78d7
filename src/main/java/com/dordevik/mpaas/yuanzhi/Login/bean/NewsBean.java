/*
 * A news item made of six text fields, including the image string.
 */
package com.dordevik.mpaas.yuanzhi.Login.bean;

public class NewsBean {
    public String title;
    public String subtitle;
    public String source;
    public String time;
    public String img;
    public String content;
}
