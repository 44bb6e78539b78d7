/*
 * An empty sign-up type that carries no fields.
 */
package com.dordevik.mpaas.yuanzhi.Login.bean;

public class SinupBean {
}
