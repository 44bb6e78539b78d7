package com.dordevik.mpaas.yuanzhi.Login.bean;

/**
 * 关闭主页事件通知
 */
public class CloseMainPageEventBusBean {
}
