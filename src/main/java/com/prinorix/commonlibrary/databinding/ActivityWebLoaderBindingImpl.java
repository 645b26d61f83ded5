/*
 * Concrete binding for activity_web_loader that owns the included top-bar binding and keeps it in
 * step with itself. Construction maps the root, the include and the DWebView into three slots,
 * registers topBar as a contained binding, then invalidates both. Invalidation, pending checks,
 * lifecycle owner and binding passes are each passed on to topBar. Changes in topBar come back
 * through onFieldChange and set bit 0x1 of mDirtyFlags.
 */
package com.prinorix.commonlibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prinorix.commonlibrary.BR;
import com.prinorix.commonlibrary.R;

public class ActivityWebLoaderBindingImpl extends ActivityWebLoaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the included item_top_bar_layout and 2 is the web view.
        // setIncludes records that the include sits inside the view at slot 0 and that its binding
        // goes to slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_top_bar_layout"},
            new int[] {1},
            new int[] {com.prinorix.commonlibrary.R.layout.item_top_bar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebLoaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityWebLoaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field id 0, which onFieldChange treats as
        // topBar.
        super(bindingComponent, root, 1
            , (com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding) bindings[1]
            , (wendu.dsbridge.DWebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links topBar to this binding so rebind requests from the include are routed through this
        // parent.
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation bit and bit 0x1 marks only a topBar change, as
                // the mapping at the end lists. The include is invalidated too, so both rebind.
                mDirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include can be dirty while this binding is clean, so both are checked.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the include uses the same lifecycle owner as this binding.
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to all of topBar's properties (BR._all) marks this binding dirty and returns
     * true to request a rebind. Any single-field change returns false.
     */
    private boolean onChangeTopBar(com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding TopBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding has no view updates of its own, so the pass clears its flags and then runs
        // the include's pending bindings.
        executeBindingsOn(topBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): null
    flag mapping end*/
}
