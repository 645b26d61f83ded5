/*
 * Concrete binding for activity_bind_phone. mapBindings fills a six-slot array once: slot 0 is the
 * root LinearLayout, slots 1, 2, 4 and 5 are the views listed in sViewsWithIds, and slot 3 is the
 * included top bar binding stored as txtBar. No variables are declared, so mDirtyFlags, guarded by
 * synchronized(this), is the only state. Every override that deals with invalidation, pending
 * work, lifecycle owner or execution passes the call on to txtBar.
 */
package com.prinorix.module_account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinorix.module_account.R;

public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots; the include sits under slot 0 and its binding fills slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"item_top_bar_layout"},
            new int[] {3},
            new int[] {com.prinorix.commonlibrary.R.layout.item_top_bar_layout});
        // Slots 0 and 3 are missing here because the root and the include are located through tags
        // and sIncludes, not ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_code, 1);
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.txt_btn_on, 4);
        sViewsWithIds.put(R.id.txt_code, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityBindPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs first, so the private constructor only casts slots that are already
        // filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: txtBar becomes local field 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root now that mapBindings has used it.
        this.mboundView0.setTag(null);
        // Makes txtBar a child binding so that its notices arrive in onFieldChange with id 0.
        setContainedBinding(this.txtBar);
        // Tags root with this binding so DataBindingUtil.getBinding returns it; the following
        // invalidateAll queues the first pass.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to exactly 0x2, the whole-binding bit, which also drops the
                // all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        txtBar.invalidateAll();
        // Queues executeBindings for later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero own flags mean pending work; otherwise the answer depends on txtBar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (txtBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables belong to this layout; the id and value are unused and true is returned for
        // all ids.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // txtBar follows the same lifecycle owner as this binding.
        txtBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one; other ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTxtBar((com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTxtBar(com.prinorix.commonlibrary.databinding.ItemTopBarLayoutBinding TxtBar, int fieldId) {
        // A BR._all notice sets bit 0x1 and returns true so a rebind is requested; any other field
        // id is ignored.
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
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes made during binding set
            // them again for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All binding work is delegated to txtBar's pending bindings.
        executeBindingsOn(txtBar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): txtBar
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
