/*
 * An empty type for a verify-code request; it has no fields.
 */
package com.dordevik.mpaas.yuanzhi.Login.bean;

public class GetVerifyCodeBaen {
}
