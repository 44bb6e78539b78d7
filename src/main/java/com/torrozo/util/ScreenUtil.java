package com.torrozo.util;

import com.dordevik.basecommonlib.utils.ScreenUtils;

/**
 * The base library's ScreenUtils under the name this module calls (getScreenWidth).
 */
public class ScreenUtil extends ScreenUtils {
}
