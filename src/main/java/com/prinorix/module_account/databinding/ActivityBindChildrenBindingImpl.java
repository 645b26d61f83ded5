/*
 * Concrete binding for activity_bind_children. Its public constructor runs mapBindings once over
 * the inflated tree into a three-slot array. Slot 0 is the root LinearLayout, slot 1 the included
 * top bar binding and slot 2 the view with id vp_children. With no layout variables, the only
 * state is mDirtyFlags, read and written under synchronized(this). Each override forwards
 * invalidation, pending checks, lifecycle owner and binding execution to topBar.
 */
package com.prinorix.module_account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinorix.module_account.R;

public class ActivityBindChildrenBindingImpl extends ActivityBindChildrenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots; the include hangs off slot 0 and its binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_top_bar_layout"},
            new int[] {1},
            new int[] {com.prinorix.commonlibrary.R.layout.item_top_bar_layout});
        // Only vp_children is found by id; the root and the include are located through tags and
        // sIncludes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_children, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityBindChildrenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is complete before the private constructor casts its slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityBindChildrenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: topBar, observed as id 0 once setContainedBinding runs.
        super(bindingComponent, root, 1
            , (com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding) bindings[1]
            , (com.prinorix.module_account.widget.NoScrollViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has read it.
        this.mboundView0.setTag(null);
        setContainedBinding(this.topBar);
        // Stores this binding on root for DataBindingUtil.getBinding; invalidateAll then marks
        // everything dirty for the first pass.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x2 is the whole-binding flag, and it replaces the
                // all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either this binding or the included top bar still has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables; both arguments are ignored and every id yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the top bar on the same lifecycle owner as this binding.
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 yields false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding TopBar, int fieldId) {
        // Only BR._all sets bit 0x1; returning true makes the base class schedule a rebind.
        if (fieldId == com.prinorix.module_account.BR._all) {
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
        // Snapshot and reset under the lock, so a change arriving mid-pass sets the flags again
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only the top bar's pending bindings; this layout binds nothing of its own.
        executeBindingsOn(topBar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
