/*
 * Supplies this module's data-binding mapper, which declares no layouts of its own and hands
 * binding to the two mappers returned by collectDependencies. Its tables hold only the default
 * binding name at id 0. As a result, convertBrIdToString maps 0 to _all and other ids to null,
 * getLayoutId returns 0 for any tag, and both getDataBinder overloads return null.
 */
package com.dratelix.odeabank;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valranix.appconnect.sdk.AppConnectInternal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final class BrIds {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }

  public static final class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public static final SparseIntArray viewTagRequired = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanranex.rnsdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int id) {
    return BrIds.brNames.get(id);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // viewTagRequired is empty, so get returns its default of 0 and the tag check is not entered
    // for any layout id.
    if(viewTagRequired.get(layoutId) > 0) {
      if(AppConnectInternal.getTag(view) == null) {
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
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    // A tag that is not in the map gives 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read, since that read would otherwise
    // throw.
    if(view == null || view.length == 0) {
      return null;
    }
    if(viewTagRequired.get(layoutId) > 0) {
      if(AppConnectInternal.getTag(view[0]) == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
