/*
 * Binds a form-like layout whose root is a ScrollView with 24 id-tagged views: EditTexts,
 * ImageViews, FrameLayout rows, one LinearLayout and TextViews. A single pass of mapBindings
 * collects them into a 25-slot array, which is handed to the parent's constructor in slot order.
 * The layout has no variables, includes or observed fields. The dirty-flag methods therefore only
 * record a pending rebind, and executeBindings clears it.
 */
package com.prinorix.module_account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinorix.module_account.R;

public class FragmentBindChildrenBindingImpl extends FragmentBindChildrenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // The ids are numbered 1 to 24 in alphabetical order. Each number must equal the position
        // of the matching cast in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_bind, 1);
        sViewsWithIds.put(R.id.edit_query, 2);
        sViewsWithIds.put(R.id.et_id_card, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.im_clean, 5);
        sViewsWithIds.put(R.id.im_head, 6);
        sViewsWithIds.put(R.id.layout_age, 7);
        sViewsWithIds.put(R.id.layout_class, 8);
        sViewsWithIds.put(R.id.layout_grade, 9);
        sViewsWithIds.put(R.id.layout_head_image, 10);
        sViewsWithIds.put(R.id.layout_relationship, 11);
        sViewsWithIds.put(R.id.layout_school, 12);
        sViewsWithIds.put(R.id.layout_search, 13);
        sViewsWithIds.put(R.id.layout_sex, 14);
        sViewsWithIds.put(R.id.layout_year, 15);
        sViewsWithIds.put(R.id.txt_age, 16);
        sViewsWithIds.put(R.id.txt_btn_on, 17);
        sViewsWithIds.put(R.id.txt_class, 18);
        sViewsWithIds.put(R.id.txt_grade, 19);
        sViewsWithIds.put(R.id.txt_hint, 20);
        sViewsWithIds.put(R.id.txt_relationship, 21);
        sViewsWithIds.put(R.id.txt_school, 22);
        sViewsWithIds.put(R.id.txt_sex, 23);
        sViewsWithIds.put(R.id.txt_year, 24);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentBindChildrenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots = the ScrollView root + 24 id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentBindChildrenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. layout_search in slot 13 is cast to LinearLayout while the other
        // layout_ rows are FrameLayouts. Any mismatch with the XML element type throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        // Slot 0 is the ScrollView root, which the parent class does not expose as a field.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so binding the same view again returns this
        // instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means a requested rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because nothing in this layout is observed, so every call
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, taking and zeroing the flags under the lock is the whole rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
