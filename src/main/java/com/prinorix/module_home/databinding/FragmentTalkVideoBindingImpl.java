/*
 * Binds the talk-video fragment layout. At construction it resolves the root RelativeLayout and
 * eleven id-tagged child views from the inflated tree and passes them to the
 * FragmentTalkVideoBinding superclass. The binding takes no variables and watches no fields. Its
 * dirty flags only record that a rebind was requested, and executeBindings clears them without
 * touching any view.
 */
package com.prinorix.module_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinorix.module_home.R;

public class FragmentTalkVideoBindingImpl extends FragmentTalkVideoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_player, 1);
        sViewsWithIds.put(R.id.layout_bottom, 2);
        sViewsWithIds.put(R.id.txt_view_counts, 3);
        sViewsWithIds.put(R.id.txt_view_time, 4);
        sViewsWithIds.put(R.id.txt_title, 5);
        sViewsWithIds.put(R.id.layout_select, 6);
        sViewsWithIds.put(R.id.im_collect, 7);
        sViewsWithIds.put(R.id.txt_collect, 8);
        sViewsWithIds.put(R.id.layout_thumbs, 9);
        sViewsWithIds.put(R.id.im_thumps, 10);
        sViewsWithIds.put(R.id.txt_thumps, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentTalkVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 12-element array by these slots,
        // which the private constructor then casts view by view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentTalkVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must match the superclass constructor's parameter order. For
        // example, the first view argument comes from slot 7, which holds the im_collect
        // ImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.prinorix.commonlibrary.widget.TalkVideoPlayer) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears any tag on the root view before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the dirty flags to 0x1 and requests a first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The field initializer runs before the constructor body, so the
     * invalidateAll call at the end of the constructor replaces this value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
