/*
 * Keeps the my-page layout in step with a UserInfo.UserDomain. setUserInfo records the object and
 * raises bit 0x2, and the next executeBindings copies its nickname, area and phone into three text
 * views. The included item_user_setting_layout binding receives invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings in turn, and its whole-object changes set bit 0x1. Bit 0x4
 * stands for a full invalidation.
 */
package com.prinorix.module_account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinorix.module_account.BR;
import com.prinorix.module_account.R;

public class FragmentMainMyBindingImpl extends FragmentMainMyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: the include sits in slot 1, its LinearLayout, with its binding at slot 5.
        // Slots 2 to 4 are the three text views with bound expressions, and slots 6 to 11 come
        // from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"item_user_setting_layout"},
            new int[] {5},
            new int[] {com.prinorix.module_account.R.layout.item_user_setting_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.im_head, 6);
        sViewsWithIds.put(R.id.im_more, 7);
        sViewsWithIds.put(R.id.im_phone, 8);
        sViewsWithIds.put(R.id.txt_head_my_children, 9);
        sViewsWithIds.put(R.id.im_add, 10);
        sViewsWithIds.put(R.id.re_children, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentMainMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMainMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 is the included binding, observed as field 0. The arguments follow the
        // parent's parameter order, so slots are out of sequence: imAdd takes slot 10 and
        // layoutSetting takes slot 5.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.prinorix.module_account.databinding.ItemUserSettingLayoutBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Marks the include as contained by this binding, so its rebinds run through this
        // binding's executeBindings via executeBindingsOn.
        setContainedBinding(this.layoutSetting);
        this.txtHeadLocal.setTag(null);
        this.txtHeadPhone.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x6 mask in executeBindings, so a full invalidation
                // rewrites the texts.
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own flags, so it must be invalidated separately.
        layoutSetting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the include counts even when this binding's own flags are clear.
        if (layoutSetting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only userInfo is accepted; any other id returns false.
        if (BR.userInfo == variableId) {
            setUserInfo((com.prinorix.commonlibrary.model.UserInfo.UserDomain) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.prinorix.commonlibrary.model.UserInfo.UserDomain UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // OR keeps bits that are already pending; for example, 0x4 from invalidateAll becomes
            // 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include is given the same owner so that its bindings follow the same lifecycle.
        layoutSetting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSetting((com.prinorix.module_account.databinding.ItemUserSettingLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSetting(com.prinorix.module_account.databinding.ItemUserSettingLayoutBinding LayoutSetting, int fieldId) {
        // Only a whole-object change of the include sets 0x1; a true result lets the base class
        // schedule a rebind, and other field ids are ignored.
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
        java.lang.String userInfoNickname = null;
        java.lang.String userInfoPhone = null;
        java.lang.String userInfoArea = null;
        com.prinorix.commonlibrary.model.UserInfo.UserDomain userInfo = mUserInfo;

        // 0x6 covers userInfo (0x2) and full invalidation (0x4). For example, after only a
        // layoutSetting change the flags are 0x1, and 0x1 & 0x6 is 0, so the texts are left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null userInfo the three strings stay null, and setText(null) shows empty
                // text.
                if (userInfo != null) {
                    // read userInfo.nickname
                    userInfoNickname = userInfo.nickname;
                    // read userInfo.phone
                    userInfoPhone = userInfo.phone;
                    // read userInfo.area
                    userInfoArea = userInfo.area;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView2.setText(userInfoNickname);
            this.txtHeadLocal.setText(userInfoArea);
            this.txtHeadPhone.setText(userInfoPhone);
        }
        // Sits outside the 0x6 check, so the include is rebound on every pass.
        executeBindingsOn(layoutSetting);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSetting
        flag 1 (0x2L): userInfo
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
