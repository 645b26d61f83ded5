/*
 * Holds direct references to the views of fragment_talk_video: a TalkVideoPlayer plus the title,
 * view-count and view-time TextViews and the thumbs-up and collect controls below it. Each of the
 * eleven views is a final field assigned once in the constructor. The inflate overloads create the
 * tree, and the bind overloads wrap a view that is already inflated. Every route passes the
 * fragment_talk_video layout id to ViewDataBinding. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.prinorix.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.commonlibrary.widget.TalkVideoPlayer;
import com.prinorix.module_home.R;

@SuppressWarnings("unchecked")
public abstract class FragmentTalkVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imCollect;

  @NonNull
  public final ImageView imThumps;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final LinearLayout layoutThumbs;

  @NonNull
  public final TextView txtCollect;

  @NonNull
  public final TextView txtThumps;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtViewCounts;

  @NonNull
  public final TextView txtViewTime;

  /**
   * A custom player widget from the common library, exposed directly with no bound values.
   */
  @NonNull
  public final TalkVideoPlayer videoPlayer;

  /**
   * Only subclasses call this; the eleven views must arrive in exactly this parameter order.
   */
  protected FragmentTalkVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imCollect, ImageView imThumps, LinearLayout layoutBottom,
      LinearLayout layoutSelect, LinearLayout layoutThumbs, TextView txtCollect, TextView txtThumps,
      TextView txtTitle, TextView txtViewCounts, TextView txtViewTime, TalkVideoPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imCollect = imCollect;
    this.imThumps = imThumps;
    this.layoutBottom = layoutBottom;
    this.layoutSelect = layoutSelect;
    this.layoutThumbs = layoutThumbs;
    this.txtCollect = txtCollect;
    this.txtThumps = txtThumps;
    this.txtTitle = txtTitle;
    this.txtViewCounts = txtViewCounts;
    this.txtViewTime = txtViewTime;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static FragmentTalkVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTalkVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout params; the cast relies on this layout
    // id resolving to a subclass of this type.
    return (FragmentTalkVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_talk_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTalkVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTalkVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (FragmentTalkVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_talk_video, null, false, component);
  }

  public static FragmentTalkVideoBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalkVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by layout id instead of inflating a new
    // tree.
    return (FragmentTalkVideoBinding)bind(component, view, R.layout.fragment_talk_video);
  }
}
