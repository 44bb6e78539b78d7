/*
 * Two color strings for the title bar: the text color and the background color.
 */
package com.dordevik.newsmodle.bean;

/**
 * 标题栏颜色设置，颜色为Color.parseColor可读的字符串，如"#2F62C9"
 */
public class BaseUiConfigBean {
    public String titleColor;
    public String titlebgColor;
}
