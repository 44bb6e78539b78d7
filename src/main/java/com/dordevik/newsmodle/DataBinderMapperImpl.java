/*
 * Maps the news module's data-binding layouts to their binding classes. A layout resource id is
 * first turned into a small internal constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's
 * tag is then checked against the expected layout tag before the matching binding is built.
 * getLayoutId runs the reverse direction, from tag to resource id. Layouts outside this module
 * yield null or 0, and collectDependencies names the mappers of the modules this one depends on.
 */
package com.dordevik.newsmodle;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.dordevik.newsmodle.databinding.ActivitySearchBindingImpl;
import com.dordevik.newsmodle.databinding.ActivityTagBindingImpl;
import com.dordevik.newsmodle.databinding.FragmentNewsBindingImpl;
import com.dordevik.newsmodle.databinding.FragmentNewsNewBindingImpl;
import com.dordevik.newsmodle.databinding.FragmentNewslistBindingImpl;
import com.dordevik.newsmodle.databinding.FragmentNewslistLianghuiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal constants start at 1 because SparseIntArray.get returns 0 for an unknown key, which
   * getDataBinder reads as not handled here.
   */
  private static final int LAYOUT_ACTIVITYSEARCH = 1;

  private static final int LAYOUT_ACTIVITYTAG = 2;

  private static final int LAYOUT_FRAGMENTNEWS = 3;

  private static final int LAYOUT_FRAGMENTNEWSNEW = 4;

  private static final int LAYOUT_FRAGMENTNEWSLIST = 5;

  private static final int LAYOUT_FRAGMENTNEWSLISTLIANGHUI = 6;

  /**
   * Keyed by R.layout resource id and sized for the six layouts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordevik.newsmodle.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordevik.newsmodle.R.layout.activity_tag, LAYOUT_ACTIVITYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordevik.newsmodle.R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordevik.newsmodle.R.layout.fragment_news_new, LAYOUT_FRAGMENTNEWSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordevik.newsmodle.R.layout.fragment_newslist, LAYOUT_FRAGMENTNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordevik.newsmodle.R.layout.fragment_newslist_lianghui, LAYOUT_FRAGMENTNEWSLISTLIANGHUI);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_news maps to 3, while a layout from another module maps to
    // the default 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout variant, so this is a hard error rather
      // than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSEARCH: {
          // Only the _0 tag is accepted; a mismatched tag throws instead of returning a binding
          // for the wrong layout.
          if("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAG: {
          if("layout/activity_tag_0".equals(tag)) {
            return new ActivityTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSNEW: {
          if("layout/fragment_news_new_0".equals(tag)) {
            return new FragmentNewsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSLIST: {
          if("layout/fragment_newslist_0".equals(tag)) {
            return new FragmentNewslistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_newslist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSLISTLIANGHUI: {
          if("layout/fragment_newslist_lianghui_0".equals(tag)) {
            return new FragmentNewslistLianghuiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_newslist_lianghui is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // None of these layouts is handled as a multi-view binding: a known layout only has its first
    // view's tag checked, and the method returns null either way.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, 'layout/activity_tag_0' gives R.layout.activity_tag, and an unknown tag gives
    // 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as '_all'; any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns two mappers, from the data-binding base adapters library and from basecommonlib; a
    // fresh list and fresh instances are made on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dordevik.basecommonlib.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds only the '_all' entry; the capacity of two is just an initial size.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Mirrors INTERNAL_LAYOUT_ID_LOOKUP from the tag side: each tag string maps to the R.layout id
     * whose views carry it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_search_0", com.dordevik.newsmodle.R.layout.activity_search);
      sKeys.put("layout/activity_tag_0", com.dordevik.newsmodle.R.layout.activity_tag);
      sKeys.put("layout/fragment_news_0", com.dordevik.newsmodle.R.layout.fragment_news);
      sKeys.put("layout/fragment_news_new_0", com.dordevik.newsmodle.R.layout.fragment_news_new);
      sKeys.put("layout/fragment_newslist_0", com.dordevik.newsmodle.R.layout.fragment_newslist);
      sKeys.put("layout/fragment_newslist_lianghui_0", com.dordevik.newsmodle.R.layout.fragment_newslist_lianghui);
    }
  }
}
