package com.torrozo.server.model.response;

/**
 * 服务器应答 data 的基类（fastjson 用无参构造创建）。
 */
public class BaseResponse {
}
