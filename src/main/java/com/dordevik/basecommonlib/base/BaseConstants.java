/*
 * Shared string constant, a key whose value equals its name.
 */
package com.dordevik.basecommonlib.base;

public interface BaseConstants {
    String newsFragment="newsFragment";
}
