/*
 * Maps layout resource ids to the binding classes of six layouts in this module, so a binding can
 * be built for an inflated view. getDataBinder first turns the layout id into a small local number
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before constructing the binding. getLayoutId goes the other way, from
 * such a tag back to the layout resource id, and convertBrIdToString turns variable ids into
 * names. collectDependencies lists two further mappers, one from the base adapters library and one
 * from commonlibrary.
 */
package com.prinorix.module_home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinorix.module_home.databinding.ActivityAuthorClassCustomBindingImpl;
import com.prinorix.module_home.databinding.ActivitySlideVideoBindingImpl;
import com.prinorix.module_home.databinding.ActivityVideoAlbumInfoBindingImpl;
import com.prinorix.module_home.databinding.FragmentHomeNativeInfoBindingImpl;
import com.prinorix.module_home.databinding.FragmentMainHomeBindingImpl;
import com.prinorix.module_home.databinding.FragmentTalkVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYAUTHORCLASSCUSTOM = 1;

  private static final int LAYOUT_ACTIVITYSLIDEVIDEO = 2;

  private static final int LAYOUT_ACTIVITYVIDEOALBUMINFO = 3;

  private static final int LAYOUT_FRAGMENTHOMENATIVEINFO = 4;

  private static final int LAYOUT_FRAGMENTMAINHOME = 5;

  private static final int LAYOUT_FRAGMENTTALKVIDEO = 6;

  /**
   * Keys are layout resource ids and values the local numbers 1 to 6. SparseIntArray.get returns 0
   * for a missing key, and since the local numbers start at 1, 0 can only mean the layout is not
   * one of these six.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_author_class_custom, LAYOUT_ACTIVITYAUTHORCLASSCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_slide_video, LAYOUT_ACTIVITYSLIDEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_album_info, LAYOUT_ACTIVITYVIDEOALBUMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_native_info, LAYOUT_FRAGMENTHOMENATIVEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home, LAYOUT_FRAGMENTMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_talk_video, LAYOUT_FRAGMENTTALKVIDEO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the whole block and falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view of each of the six layouts must carry a tag. A null tag throws before the
      // switch is reached.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTHORCLASSCUSTOM: {
          // The tag must equal the expected string exactly, or IllegalArgumentException names the
          // layout and the tag received. For example, a fragment_main_home root tagged
          // "layout/fragment_main_home_0" yields a FragmentMainHomeBindingImpl.
          if ("layout/activity_author_class_custom_0".equals(tag)) {
            return new ActivityAuthorClassCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_author_class_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSLIDEVIDEO: {
          if ("layout/activity_slide_video_0".equals(tag)) {
            return new ActivitySlideVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_slide_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOALBUMINFO: {
          if ("layout/activity_video_album_info_0".equals(tag)) {
            return new ActivityVideoAlbumInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_album_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMENATIVEINFO: {
          if ("layout/fragment_home_native_info_0".equals(tag)) {
            return new FragmentHomeNativeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_native_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINHOME: {
          if ("layout/fragment_main_home_0".equals(tag)) {
            return new FragmentMainHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTALKVIDEO: {
          if ("layout/fragment_talk_video_0".equals(tag)) {
            return new FragmentTalkVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talk_video is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId missing from the lookup, because every known id either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still returns null
      // here. Only the null-tag check can throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag missing from InnerLayoutIdLookup; for example,
    // "layout/foo_0" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so 0 gives "_all". Any other id, including BR.bar (1) and
    // BR.userInfo (2), gets null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding fresh mapper instances. The capacity of 2 matches the
    // two entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.prinorix.commonlibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the map in a nested class means it is filled when the lookup is first used, not when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps the same six tag strings that getDataBinder checks back to their layout resource ids.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_author_class_custom_0", com.prinorix.module_home.R.layout.activity_author_class_custom);
      sKeys.put("layout/activity_slide_video_0", com.prinorix.module_home.R.layout.activity_slide_video);
      sKeys.put("layout/activity_video_album_info_0", com.prinorix.module_home.R.layout.activity_video_album_info);
      sKeys.put("layout/fragment_home_native_info_0", com.prinorix.module_home.R.layout.fragment_home_native_info);
      sKeys.put("layout/fragment_main_home_0", com.prinorix.module_home.R.layout.fragment_main_home);
      sKeys.put("layout/fragment_talk_video_0", com.prinorix.module_home.R.layout.fragment_talk_video);
    }
  }
}
