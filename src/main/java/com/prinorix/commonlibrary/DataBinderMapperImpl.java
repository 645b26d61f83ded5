/*
 * Maps this library's layout resource ids to their data binding classes. getDataBinder turns a
 * resource id into a local constant 1..7 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the one expected string for that layout and builds the matching
 * BindingImpl. getLayoutId goes the other way, from tag to resource id, and convertBrIdToString
 * turns binding variable ids into names. collectDependencies adds the base adapters mapper so that
 * ids belonging to that library can be resolved as well.
 */
package com.prinorix.commonlibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinorix.commonlibrary.databinding.ActivityLocalChoiceBindingImpl;
import com.prinorix.commonlibrary.databinding.ActivityWebLoaderBindingImpl;
import com.prinorix.commonlibrary.databinding.DialogSelectBarLayoutBindingImpl;
import com.prinorix.commonlibrary.databinding.DialogSelectItemLayoutBindingImpl;
import com.prinorix.commonlibrary.databinding.DialogSelectLayoutBindingImpl;
import com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBindingImpl;
import com.prinorix.commonlibrary.databinding.LayoutEmptyViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not one of this library's layouts".
   */
  private static final int LAYOUT_ACTIVITYLOCALCHOICE = 1;

  private static final int LAYOUT_ACTIVITYWEBLOADER = 2;

  private static final int LAYOUT_DIALOGSELECTBARLAYOUT = 3;

  private static final int LAYOUT_DIALOGSELECTITEMLAYOUT = 4;

  private static final int LAYOUT_DIALOGSELECTLAYOUT = 5;

  private static final int LAYOUT_ITEMTOPBARLAYOUT = 6;

  private static final int LAYOUT_LAYOUTEMPTYVIEW = 7;

  /**
   * Sized for the seven layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_choice, LAYOUT_ACTIVITYLOCALCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_loader, LAYOUT_ACTIVITYWEBLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_bar_layout, LAYOUT_DIALOGSELECTBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_item_layout, LAYOUT_DIALOGSELECTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_layout, LAYOUT_DIALOGSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_bar_layout, LAYOUT_ITEMTOPBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_view, LAYOUT_LAYOUTEMPTYVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is not in the table, so this gives 0 and the method
    // returns null, leaving that id to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated from a data binding layout carries a tag on its root. A missing tag fails
      // hard instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOCALCHOICE: {
          // Only this exact tag string is accepted. Any other tag on a known layout throws
          // IllegalArgumentException and never falls through to null.
          if ("layout/activity_local_choice_0".equals(tag)) {
            return new ActivityLocalChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBLOADER: {
          if ("layout/activity_web_loader_0".equals(tag)) {
            return new ActivityWebLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTBARLAYOUT: {
          if ("layout/dialog_select_bar_layout_0".equals(tag)) {
            return new DialogSelectBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTITEMLAYOUT: {
          if ("layout/dialog_select_item_layout_0".equals(tag)) {
            return new DialogSelectItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTLAYOUT: {
          if ("layout/dialog_select_layout_0".equals(tag)) {
            return new DialogSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPBARLAYOUT: {
          if ("layout/item_top_bar_layout_0".equals(tag)) {
            return new ItemTopBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_top_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYVIEW: {
          if ("layout/layout_empty_view_0".equals(tag)) {
            return new LayoutEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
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
    // A null tag gives 0, which is the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0, 1 and 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Registered as a dependency so that the base adapters' binding ids and layouts are resolved
    // alongside this library's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Entries mirror the constants in BR, and the two must stay in step.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bar");
      sKeys.put(2, "userInfo");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder checks. A new layout needs an entry here,
     * in INTERNAL_LAYOUT_ID_LOOKUP and in the switch.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_local_choice_0", com.prinorix.commonlibrary.R.layout.activity_local_choice);
      sKeys.put("layout/activity_web_loader_0", com.prinorix.commonlibrary.R.layout.activity_web_loader);
      sKeys.put("layout/dialog_select_bar_layout_0", com.prinorix.commonlibrary.R.layout.dialog_select_bar_layout);
      sKeys.put("layout/dialog_select_item_layout_0", com.prinorix.commonlibrary.R.layout.dialog_select_item_layout);
      sKeys.put("layout/dialog_select_layout_0", com.prinorix.commonlibrary.R.layout.dialog_select_layout);
      sKeys.put("layout/item_top_bar_layout_0", com.prinorix.commonlibrary.R.layout.item_top_bar_layout);
      sKeys.put("layout/layout_empty_view_0", com.prinorix.commonlibrary.R.layout.layout_empty_view);
    }
  }
}
