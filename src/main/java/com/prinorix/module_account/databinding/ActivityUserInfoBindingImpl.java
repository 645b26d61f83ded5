/*
 * Concrete binding for activity_user_info: it maps the inflated tree into a fifteen-slot array,
 * passes the slots to the abstract parent in field order, and keeps pending work in a two-bit
 * dirty mask. The included top bar is the single observed local field, id 0; a change it reports
 * sets bit 0, and invalidateAll sets bit 1. executeBindings reads and clears the mask under the
 * object lock and then runs the top bar's pending bindings, so each rebind of this object also
 * refreshes the included bar.
 */
package com.prinorix.module_account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinorix.module_account.BR;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: slot 0 is the root LinearLayout, slot 1 the included top bar, and slots 2
        // to 14 the thirteen views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Declares that the view in slot 0 includes item_top_bar_layout and that its binding is
        // stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"item_top_bar_layout"},
            new int[] {1},
            new int[] {com.prinorix.commonlibrary.R.layout.item_top_bar_layout});
        // Maps each view id to its slot; the private constructor reads exactly these indices, so
        // the two must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.prinorix.module_account.R.id.layout_head_image, 2);
        sViewsWithIds.put(com.prinorix.module_account.R.id.im_head, 3);
        sViewsWithIds.put(com.prinorix.module_account.R.id.et_name, 4);
        sViewsWithIds.put(com.prinorix.module_account.R.id.im_name_clean, 5);
        sViewsWithIds.put(com.prinorix.module_account.R.id.et_nic, 6);
        sViewsWithIds.put(com.prinorix.module_account.R.id.im_nic_clean, 7);
        sViewsWithIds.put(com.prinorix.module_account.R.id.layout_sex, 8);
        sViewsWithIds.put(com.prinorix.module_account.R.id.txt_sex, 9);
        sViewsWithIds.put(com.prinorix.module_account.R.id.layout_address, 10);
        sViewsWithIds.put(com.prinorix.module_account.R.id.txt_area, 11);
        sViewsWithIds.put(com.prinorix.module_account.R.id.et_phone, 12);
        sViewsWithIds.put(com.prinorix.module_account.R.id.im_phone_clean, 13);
        sViewsWithIds.put(com.prinorix.module_account.R.id.txt_btn_on, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the array first, because a value must be computed
        // inside the this(...) call to reach the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for topBar. The casts follow the
        // parent's parameter order, not slot order: etName reads slot 4, etNic slot 6 and etPhone
        // slot 12.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers topBar as a contained binding, so its changes reach onFieldChange with local
        // field id 0.
        setContainedBinding(this.topBar);
        setRootTag(root);
        // Sets the dirty mask and requests the first rebind, so the views are bound right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 1 stays set, which hasPendingBindings reads
                // as pending work.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its views rebind along with this one.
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
        // Work still pending inside the top bar counts even when this object's own mask is zero.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included bar observes with the same lifecycle as this binding.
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
        // Only a whole-object change marks bit 0 and returns true; any other field id returns
        // false and leaves the mask as it was.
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
            // The mask is read and reset inside one locked block, so a flag set concurrently falls
            // into this pass or the next, never between them.
            mDirtyFlags = 0;
        }
        // Runs the top bar's pending bindings immediately on this thread rather than waiting for
        // its own scheduled rebind.
        executeBindingsOn(topBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TopBar
        flag 1 (0x2L): null
    flag mapping end*/
}
