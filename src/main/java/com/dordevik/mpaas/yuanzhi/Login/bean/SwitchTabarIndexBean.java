/*
 * Carries the index of the tab bar item to switch to.
 */
package com.dordevik.mpaas.yuanzhi.Login.bean;

public class SwitchTabarIndexBean {
    public int switchTabbarIndex;
}
