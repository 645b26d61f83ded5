/*
 * Concrete binding for activity_setting_password: it maps the inflated tree into a twelve-slot
 * array, passes the slots to the abstract parent in field order, and tracks pending work in a
 * two-bit dirty mask. The only observed local field is the included top bar at id 0; a change
 * reported by it sets bit 0, and invalidateAll sets bit 1. executeBindings clears the mask under
 * the object lock and then runs the top bar's pending bindings, so rebinding this object also
 * refreshes the included bar.
 */
package com.prinorix.module_account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinorix.module_account.BR;

public class ActivitySettingPasswordBindingImpl extends ActivitySettingPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: slot 0 is the root LinearLayout, slot 1 the included top bar, and slots 2
        // to 11 the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Declares that the view in slot 0 includes item_top_bar_layout and that its binding goes
        // into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"item_top_bar_layout"},
            new int[] {1},
            new int[] {com.prinorix.commonlibrary.R.layout.item_top_bar_layout});
        // Maps each view id to its slot; these numbers must match the indices the private
        // constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.prinorix.module_account.R.id.et_phone, 2);
        sViewsWithIds.put(com.prinorix.module_account.R.id.et_code, 3);
        sViewsWithIds.put(com.prinorix.module_account.R.id.txt_send_cdoe, 4);
        sViewsWithIds.put(com.prinorix.module_account.R.id.txt_pwd, 5);
        sViewsWithIds.put(com.prinorix.module_account.R.id.et_pwe_1, 6);
        sViewsWithIds.put(com.prinorix.module_account.R.id.layout_new_pwd, 7);
        sViewsWithIds.put(com.prinorix.module_account.R.id.txt_pwd2, 8);
        sViewsWithIds.put(com.prinorix.module_account.R.id.layout_edit, 9);
        sViewsWithIds.put(com.prinorix.module_account.R.id.et_pwe_2, 10);
        sViewsWithIds.put(com.prinorix.module_account.R.id.txt_btn_on, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the array first, because a value must be computed
        // inside the this(...) call to reach the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySettingPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for topBar. The casts follow the
        // parent's parameter order, not slot order: etCode comes first but reads slot 3.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers topBar as a contained binding, so its changes arrive in onFieldChange with
        // local field id 0.
        setContainedBinding(this.topBar);
        setRootTag(root);
        // Marks everything dirty and requests a first rebind, so the views are bound without any
        // caller asking.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 1 remains set; hasPendingBindings sees that
                // as pending work.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so its views rebind along with this one.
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
        // Pending work inside the top bar counts even when this object's own mask is zero.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variable id and stores nothing.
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
            // The mask is read and reset in one locked block, so a flag set concurrently falls
            // either into this pass or the next, never between them.
            mDirtyFlags = 0;
        }
        // Runs the top bar's pending bindings now, on this thread, rather than leaving them to its
        // own scheduled rebind.
        executeBindingsOn(topBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TopBar
        flag 1 (0x2L): null
    flag mapping end*/
}
