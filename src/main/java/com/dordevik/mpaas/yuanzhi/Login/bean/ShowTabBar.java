/*
 * Carries one int flag for showing the tab bar.
 */
package com.dordevik.mpaas.yuanzhi.Login.bean;

public class ShowTabBar {
    public int isShowTabbar;
}
