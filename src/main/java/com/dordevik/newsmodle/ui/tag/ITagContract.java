/*
 * Empty View and Presenter contracts linking the tag screen and its presenter.
 */
package com.dordevik.newsmodle.ui.tag;

import com.dordevik.basecommonlib.base.IBaseView;

public class ITagContract {
    interface View extends IBaseView {

    }

    interface Presenter {

    }
}
