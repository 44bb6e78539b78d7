/*
 * Shared string keys for the token, user fields, first install, tab name, login flag and
 * registration type. It also holds two location-stop codes, 1 and 2, two message-type strings and
 * a timeout of 30.
 */
package com.dordevik.mpaas.yuanzhi.Login.bean;

public interface Constants {

    String TOKEN = "token";

    String USERNAME = "username";

    String ID = "id";

    String EMAIL = "email";

    String PHONE = "phone";

    String ISFIRSTINSTALL = "isFirstInstall";

    String TABNAME = "TabName";//tab 跳转需要的字段名

    String ISLOGIN = "IsLogin";

    String REGTYPE = "regType";

//    定位停止时机
    /**
     * 首页
     */
    int STOP_HOME_LOCATION = 1;
    /**
     * 详情页
     */
    int STOP_COLLECT_LOCATION = 2;

    String SEND_MESSAGE_TYPE_1 = "1";
    String SEND_MESSAGE_TYPE_2 = "2";
    /**
     * 超时
     */
    int TIME_OUT = 30;

}
