/*
 * Maps layout resource IDs and view tags to the binding classes of five dialog layouts for the
 * data binding library. The static layoutIds table turns each layout resource ID into a local
 * constant from 1 to 5. getDataBinder switches on that constant and builds the matching binding
 * only when the view's tag names the same layout. LayoutIdMap answers the reverse lookup from tag
 * to resource ID, and collectDependencies adds the base adapters mapper.
 */
package com.lanranex.evamsdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.lanranex.evamsdk.databinding.InappScoreViewDialogBindingImpl;
import com.lanranex.evamsdk.databinding.ViewNotificationDialogBindingImpl;
import com.lanranex.evamsdk.databinding.ViewNotificationEmojiDialogBindingImpl;
import com.lanranex.evamsdk.databinding.ViewNotificationSurveyDialogBindingImpl;
import com.lanranex.evamsdk.databinding.ViewOpenEndedDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.MapPopulator;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Values are the local constants declared below, starting at 1 because SparseIntArray.get
   * returns 0 for a missing key, so 0 can only mean an unknown layout.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(com.dratelix.odeabank.R.layout.inapp_score_view_dialog, DataBinderMapperImpl.LAYOUT_INAPPSCOREVIEWDIALOG);
    layoutIds.put(com.dratelix.odeabank.R.layout.view_notification_dialog, DataBinderMapperImpl.LAYOUT_VIEWNOTIFICATIONDIALOG);
    layoutIds.put(com.dratelix.odeabank.R.layout.view_notification_emoji_dialog, DataBinderMapperImpl.LAYOUT_VIEWNOTIFICATIONEMOJIDIALOG);
    layoutIds.put(com.dratelix.odeabank.R.layout.view_notification_survey_dialog, DataBinderMapperImpl.LAYOUT_VIEWNOTIFICATIONSURVEYDIALOG);
    layoutIds.put(com.dratelix.odeabank.R.layout.view_open_ended_dialog, DataBinderMapperImpl.LAYOUT_VIEWOPENENDEDDIALOG);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the resource ID of inapp_score_view_dialog yields 1 and selects the first case,
    // while a layout outside this table yields 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = AppConnectInternal.getTag(view);
      // A mapped layout must carry a tag, so an untagged view fails before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INAPPSCOREVIEWDIALOG: {
          // The tag must equal the exact layout path with suffix _0, so a view whose tag names
          // another layout gets an IllegalArgumentException showing the received tag instead of a
          // wrong binding.
          if ("layout/inapp_score_view_dialog_0".equals(tag)) {
            return new InappScoreViewDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for inapp_score_view_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNOTIFICATIONDIALOG: {
          if ("layout/view_notification_dialog_0".equals(tag)) {
            return new ViewNotificationDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_notification_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNOTIFICATIONEMOJIDIALOG: {
          if ("layout/view_notification_emoji_dialog_0".equals(tag)) {
            return new ViewNotificationEmojiDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_notification_emoji_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNOTIFICATIONSURVEYDIALOG: {
          if ("layout/view_notification_survey_dialog_0".equals(tag)) {
            return new ViewNotificationSurveyDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_notification_survey_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOPENENDEDDIALOG: {
          if ("layout/view_open_ended_dialog_0".equals(tag)) {
            return new ViewOpenEndedDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_open_ended_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper does not handle the layout.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the table is read, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = AppConnectInternal.getTag(views[0]);
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Null and unknown tags both give 0 as the no-match value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only ID 0 is registered, as "_all"; any other ID gives null from SparseArray.get.
    String tmpVal = BrIdMap.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The switch in getDataBinder relies on these constants staying distinct and above 0, matching
   * the test localizedLayoutId > 0.
   */
  private static final int LAYOUT_INAPPSCOREVIEWDIALOG = 1;

  private static final int LAYOUT_VIEWNOTIFICATIONDIALOG = 2;

  private static final int LAYOUT_VIEWNOTIFICATIONEMOJIDIALOG = 3;

  private static final int LAYOUT_VIEWNOTIFICATIONSURVEYDIALOG = 4;

  private static final int LAYOUT_VIEWOPENENDEDDIALOG = 5;

  public static final class BrIdMap {
    public static final SparseArray<String> brIdNames = new SparseArray<>(1);

    static {
      brIdNames.put(0, "_all");
    }
  }

  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(5);

    static {
      // Four layout and tag pairs go to MapPopulator.putEntries with the map, and the open-ended
      // pair is put directly below, so a new layout needs an entry here as well as in layoutIds
      // and the switch.
      MapPopulator.putEntries(com.dratelix.odeabank.R.layout.inapp_score_view_dialog, tagToLayoutId, "layout/inapp_score_view_dialog_0", com.dratelix.odeabank.R.layout.view_notification_dialog, "layout/view_notification_dialog_0", com.dratelix.odeabank.R.layout.view_notification_emoji_dialog, "layout/view_notification_emoji_dialog_0", com.dratelix.odeabank.R.layout.view_notification_survey_dialog, "layout/view_notification_survey_dialog_0");
      tagToLayoutId.put("layout/view_open_ended_dialog_0", com.dratelix.odeabank.R.layout.view_open_ended_dialog);
    }
  }
}
