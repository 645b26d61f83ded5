/*
 * Concrete binding for activity_author_class_custom. It finds each view in the inflated tree by
 * slot index and passes the views to the abstract parent. The included top bar is kept as a child
 * binding. Pending work is tracked in mDirtyFlags, which is always read and written under
 * synchronized(this): bit 0x1 marks a whole-object change reported by the top bar, and bit 0x2
 * marks a full invalidation. The layout declares no variables, so executeBindings only forwards to
 * the top bar. Invalidation, pending checks and the lifecycle owner are all passed on to that
 * child.
 */
package com.prinorix.module_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinorix.module_home.BR;
import com.prinorix.module_home.R;

public class ActivityAuthorClassCustomBindingImpl extends ActivityAuthorClassCustomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root LinearLayout, 1 is the included top bar, and 2 to 5 are the
        // id-bearing views below. setIncludes records that the root (slot 0) holds
        // item_top_bar_layout bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"item_top_bar_layout"},
            new int[] {1},
            new int[] {com.prinorix.commonlibrary.R.layout.item_top_bar_layout});
        // Maps a view id to its slot, so mapBindings places txt_edit in bindings[2] and
        // recycler_view_more_column in bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_edit, 2);
        sViewsWithIds.put(R.id.recycler_view_my_column, 3);
        sViewsWithIds.put(R.id.txt_more_column, 4);
        sViewsWithIds.put(R.id.recycler_view_more_column, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAuthorClassCustomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a six-element array using the two static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAuthorClassCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 makes the top bar observed field 0, the id that onFieldChange
        // handles. The casts must follow the parent's parameter order, which is why slot 5 comes
        // first.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches topBar as a child so that its change notifications reach onFieldChange.
        setContainedBinding(this.topBar);
        setRootTag(root);
        // Marks everything dirty so the first pass binds the whole screen.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with the full-invalidation bit 0x2.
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
        // Work still pending in the included bar counts as pending for this binding too.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is ignored and true is always returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the top bar so that both bindings observe on one lifecycle.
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
    private boolean onChangeTopBar(com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding TopBar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other field id
        // returns false.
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
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits, which schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the top bar's own pending bindings as part of this pass.
        executeBindingsOn(topBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): null
    flag mapping end*/
}
