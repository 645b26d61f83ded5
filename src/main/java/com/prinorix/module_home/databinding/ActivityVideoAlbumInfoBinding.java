/*
 * Holds direct references to the views of activity_video_album_info: a top LinearLayout with back
 * and more images, a VideoAlbumPlayer and a dsbridge DWebView. Each is a final field set once by
 * the constructor. The inflate overloads create the view tree, the bind overloads wrap one that
 * already exists, and every route passes this layout id to ViewDataBinding. Overloads that take no
 * component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.prinorix.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinorix.commonlibrary.widget.VideoAlbumPlayer;
import com.prinorix.module_home.R;

import wendu.dsbridge.DWebView;

@SuppressWarnings("unchecked")
public abstract class ActivityVideoAlbumInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imMore;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * A custom player widget from the common library, exposed as-is with no bound values.
   */
  @NonNull
  public final VideoAlbumPlayer videoPlayer;

  /**
   * Web content view from the dsbridge library, referenced directly so that callers can load
   * pages.
   */
  @NonNull
  public final DWebView webView;

  /**
   * Only subclasses call this, passing views located in the inflated tree.
   */
  protected ActivityVideoAlbumInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imBack, ImageView imMore, LinearLayout layoutTop,
      VideoAlbumPlayer videoPlayer, DWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBack = imBack;
    this.imMore = imMore;
    this.layoutTop = layoutTop;
    this.videoPlayer = videoPlayer;
    this.webView = webView;
  }

  @NonNull
  public static ActivityVideoAlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoAlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid only while this layout id resolves to a subclass of this type.
    return (ActivityVideoAlbumInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_album_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoAlbumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoAlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is not attached and gets no parent layout
    // params.
    return (ActivityVideoAlbumInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_album_info, null, false, component);
  }

  public static ActivityVideoAlbumInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoAlbumInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by layout id.
    return (ActivityVideoAlbumInfoBinding)bind(component, view, R.layout.activity_video_album_info);
  }
}
