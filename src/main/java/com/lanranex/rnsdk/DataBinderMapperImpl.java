/*
 * Adapts this module to the data-binding library without generating any bindings of its own. It
 * registers the base-adapter mapper and the evamsdk mapper as dependencies, checks view tags only
 * for layouts listed in viewTagRequiredIds, and answers tag and BR-id lookups from two static
 * tables. Both layout tables are empty, so every getDataBinder call returns null and getLayoutId
 * returns 0 for any tag.
 */
package com.lanranex.rnsdk;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valranix.appconnect.sdk.AppConnectInternal;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds a positive value for each layout whose root must carry a tag; it is empty, so get
   * returns 0 for every id and the tag checks below never run.
   */
  public static final android.util.SparseIntArray viewTagRequiredIds = new android.util.SparseIntArray(0);

  @Override
  public final java.util.List<DataBinderMapper> collectDependencies() {
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanranex.evamsdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int tagRequiredId = viewTagRequiredIds.get(layoutId);
    if(tagRequiredId > 0) {
      if(AppConnectInternal.getTag(view) == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Returns null for a null or empty array before views[0] is read, so no index exception can
    // occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int tagRequiredId = viewTagRequiredIds.get(layoutId);
    if(tagRequiredId > 0) {
      if(AppConnectInternal.getTag(views[0]) == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other localId gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static final class InnerBrLookup {
    public static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static final class InnerLayoutIdLookup {
    public static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(0);
  }
}
