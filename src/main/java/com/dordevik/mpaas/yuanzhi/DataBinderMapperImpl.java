/*
 * Maps this module's four data-binding layouts to their generated binding classes, and maps back
 * the other way. getDataBinder turns a layout resource id into a small internal code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag, which has the form
 * "layout/<name>_0", and builds the matching binding. getLayoutId does the reverse, from tag to
 * resource id, and convertBrIdToString turns the variable id 0 into "_all". collectDependencies
 * lists the mappers of the libraries and modules this one builds on.
 */
package com.dordevik.mpaas.yuanzhi;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.dordevik.mpaas.yuanzhi.databinding.FragmentBlankBindingImpl;
import com.dordevik.mpaas.yuanzhi.databinding.FragmentHomeBindingImpl;
import com.dordevik.mpaas.yuanzhi.databinding.FragmentNewsBindingImpl;
import com.dordevik.mpaas.yuanzhi.databinding.FragmentNewsServerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stands
   * for "not a layout of this module".
   */
  private static final int LAYOUT_FRAGMENTBLANK = 1;

  private static final int LAYOUT_FRAGMENTHOME = 2;

  private static final int LAYOUT_FRAGMENTNEWS = 3;

  private static final int LAYOUT_FRAGMENTNEWSSERVER = 4;

  /**
   * Maps a layout resource id to its internal code. The static block below fills it before any
   * lookup can run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordevik.mpaas.yuanzhi.R.layout.fragment_blank, LAYOUT_FRAGMENTBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordevik.mpaas.yuanzhi.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordevik.mpaas.yuanzhi.R.layout.fragment_news_h5, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordevik.mpaas.yuanzhi.R.layout.fragment_news_server, LAYOUT_FRAGMENTNEWSSERVER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, skips the switch and ends in a null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag confirms that the view was inflated from the expected layout variant, so a missing
      // tag throws before any binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBLANK: {
          // For example, R.layout.fragment_blank maps to code 1, and a view tagged
          // "layout/fragment_blank_0" gets a FragmentBlankBindingImpl. Any other tag throws
          // IllegalArgumentException.
          if ("layout/fragment_blank_0".equals(tag)) {
            return new FragmentBlankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_h5_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSSERVER: {
          if ("layout/fragment_news_server_0".equals(tag)) {
            return new FragmentNewsServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_server is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, because the tag is read from views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has multiple roots, so a known layout whose first view has a tag still
      // falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The nested holder class loads only on its first use. A tag that is not one of the four keys
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, because SparseArray.get yields null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers from the base adapters library and two other modules, in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dordevik.basecommonlib.DataBinderMapperImpl());
    result.add(new com.dordevik.newsmodle.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder classes delay building their maps until first access, following Java's rules
   * for initializing static classes.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_blank_0", com.dordevik.mpaas.yuanzhi.R.layout.fragment_blank);
      sKeys.put("layout/fragment_home_0", com.dordevik.mpaas.yuanzhi.R.layout.fragment_home);
      sKeys.put("layout/fragment_news_h5_0", com.dordevik.mpaas.yuanzhi.R.layout.fragment_news_h5);
      sKeys.put("layout/fragment_news_server_0", com.dordevik.mpaas.yuanzhi.R.layout.fragment_news_server);
    }
  }
}
