/*
 * Ties the main screen's bottom bar model to its views. setBar stores the model, marks it dirty
 * and asks for a rebind; executeBindings then reads each tab's text colour code and icon resource
 * and applies them. It also attaches one shared click listener to the four tab layouts and the
 * centre image, forwarding clicks to the model's onClick. mDirtyFlags records what changed: 0x1
 * for the bar variable, 0x2 for a full invalidation, and higher bits for the chosen colour branch.
 */
package com.prinorix.campusmedia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinorix.campusmedia.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Only root_frg needs an id entry, at slot 14; slots 0 to 13 are
        // bound views found through their binding tags, which the constructor clears with
        // setTag(null).
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_frg, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // variables
    private OnClickListenerImpl mBarOnClickAndroidViewViewOnClickListener;

    /**
     * Collects 15 views, slots 0 to 14, from the inflated hierarchy before the private constructor
     * assigns them.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * No observable local fields are passed (count 0), which is why onFieldChange has nothing to
     * handle. Slots 8, 1, 4 and 11 are the tab layouts, 7 the centre image and 14 the fragment
     * container. invalidateAll at the end schedules the first binding.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[14]
            );
        this.barIdActivity.setTag(null);
        this.barIdHome.setTag(null);
        this.barIdMedia.setTag(null);
        this.barIdUser.setTag(null);
        this.imBarRong.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the initial all-ones flags with 0x2 only; executeBindings tests the mask 0x3, so a
     * full invalidation redraws every view just as a new bar does.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag, including the branch bits, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any other id, so a caller setting a variable this layout does not declare
     * can tell it was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1：bar 变量的 id
        if (1 == variableId) {
            setBar((com.prinorix.campusmedia.model.MainBottomBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * null is accepted. executeBindings then keeps every default: colour code 0 gives color_999
     * for all four labels, icon resource 0 goes to setResImage, and the five views get a null
     * click listener.
     */
    @Override
    public void setBar(@Nullable com.prinorix.campusmedia.model.MainBottomBar Bar) {
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * With no observable fields registered, no field change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so a setBar arriving during this pass sets
     * new flags and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int barBarMediaTxtColor = 0;
        com.prinorix.campusmedia.model.MainBottomBar.Bar barBarHome = null;
        com.prinorix.campusmedia.model.MainBottomBar bar = mBar;
        int barBarHomeTxtColor = 0;
        boolean barBarMediaTxtColorInt3 = false;
        boolean barBarActivityTxtColorInt3 = false;
        com.prinorix.campusmedia.model.MainBottomBar.Bar barBarMedia = null;
        int barBarActivityTxtColor = 0;
        android.view.View.OnClickListener barOnClickAndroidViewViewOnClickListener = null;
        int barBarMediaTxtColorInt3MboundView6AndroidColorColor333MboundView6AndroidColorColor999 = 0;
        com.prinorix.campusmedia.model.MainBottomBar.Bar barBarActivity = null;
        int barBarUserTxtColor = 0;
        int barBarHomeTxtColorInt3MboundView3AndroidColorColor333MboundView3AndroidColorColor999 = 0;
        com.prinorix.campusmedia.model.MainBottomBar.Bar barBarUser = null;
        int barBarUserTxtColorInt3MboundView13AndroidColorColor333MboundView13AndroidColorColor999 = 0;
        int barBarHomeIconRes = 0;
        int barBarActivityIconRes = 0;
        int barBarUserIconRes = 0;
        int barBarMediaIconRes = 0;
        boolean barBarHomeTxtColorInt3 = false;
        boolean barBarUserTxtColorInt3 = false;
        int barBarActivityTxtColorInt3MboundView10AndroidColorColor333MboundView10AndroidColorColor999 = 0;

        // Either a bar change (0x1) or a full invalidation (0x2) recomputes every value below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bar != null) {
                    // read bar.barHome
                    barBarHome = bar.barHome;
                    // read bar.barMedia
                    barBarMedia = bar.barMedia;
                    // read bar::onClick
                    if (mBarOnClickAndroidViewViewOnClickListener == null) {
                        mBarOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns null when the bar is null, so views never get a listener
                    // that would forward to nothing.
                    barOnClickAndroidViewViewOnClickListener = mBarOnClickAndroidViewViewOnClickListener.setValue(bar);                    // read bar.barActivity
                    barBarActivity = bar.barActivity;
                    // read bar.barUser
                    barBarUser = bar.barUser;
                }


                // A null tab object leaves its colour code and icon at 0, which falls to color_999
                // below.
                if (barBarHome != null) {
                    // read bar.barHome.txtColor
                    barBarHomeTxtColor = barBarHome.txtColor;
                    // read bar.barHome.iconRes
                    barBarHomeIconRes = barBarHome.iconRes;
                }
                if (barBarMedia != null) {
                    // read bar.barMedia.txtColor
                    barBarMediaTxtColor = barBarMedia.txtColor;
                    // read bar.barMedia.iconRes
                    barBarMediaIconRes = barBarMedia.iconRes;
                }
                if (barBarActivity != null) {
                    // read bar.barActivity.txtColor
                    barBarActivityTxtColor = barBarActivity.txtColor;
                    // read bar.barActivity.iconRes
                    barBarActivityIconRes = barBarActivity.iconRes;
                }
                if (barBarUser != null) {
                    // read bar.barUser.txtColor
                    barBarUserTxtColor = barBarUser.txtColor;
                    // read bar.barUser.iconRes
                    barBarUserIconRes = barBarUser.iconRes;
                }


                // read bar.barHome.txtColor == 3
                barBarHomeTxtColorInt3 = (barBarHomeTxtColor) == (3);
                // read bar.barMedia.txtColor == 3
                barBarMediaTxtColorInt3 = (barBarMediaTxtColor) == (3);
                // read bar.barActivity.txtColor == 3
                barBarActivityTxtColorInt3 = (barBarActivityTxtColor) == (3);
                // read bar.barUser.txtColor == 3
                barBarUserTxtColorInt3 = (barBarUserTxtColor) == (3);
            // Each tab sets one bit of a pair from its ==3 result: home 0x20 or 0x10, media 0x8 or
            // 0x4, activity 0x200 or 0x100, user 0x80 or 0x40.
            if((dirtyFlags & 0x3L) != 0) {
                if(barBarHomeTxtColorInt3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(barBarMediaTxtColorInt3) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(barBarActivityTxtColorInt3) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(barBarUserTxtColorInt3) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read bar.barHome.txtColor == 3 ? @color/color_333 : @color/color_999
                barBarHomeTxtColorInt3MboundView3AndroidColorColor333MboundView3AndroidColorColor999 = ((barBarHomeTxtColorInt3) ? (getColorFromResource(mboundView3, R.color.color_333)) : (getColorFromResource(mboundView3, R.color.color_999)));
                // read bar.barMedia.txtColor == 3 ? @color/color_333 : @color/color_999
                barBarMediaTxtColorInt3MboundView6AndroidColorColor333MboundView6AndroidColorColor999 = ((barBarMediaTxtColorInt3) ? (getColorFromResource(mboundView6, R.color.color_333)) : (getColorFromResource(mboundView6, R.color.color_999)));
                // read bar.barActivity.txtColor == 3 ? @color/color_333 : @color/color_999
                barBarActivityTxtColorInt3MboundView10AndroidColorColor333MboundView10AndroidColorColor999 = ((barBarActivityTxtColorInt3) ? (getColorFromResource(mboundView10, R.color.color_333)) : (getColorFromResource(mboundView10, R.color.color_999)));
                // read bar.barUser.txtColor == 3 ? @color/color_333 : @color/color_999
                barBarUserTxtColorInt3MboundView13AndroidColorColor333MboundView13AndroidColorColor999 = ((barBarUserTxtColorInt3) ? (getColorFromResource(mboundView13, R.color.color_333)) : (getColorFromResource(mboundView13, R.color.color_999)));
        }
        // Views pair as icon and label per tab: 2 and 3 for home, 5 and 6 for media, 9 and 10 for
        // activity, 12 and 13 for user. Icons go through the model's static setResImage, and text
        // colour is color_333 for code 3, otherwise color_999; for example, barHome.txtColor=3
        // colours view 3 with color_333.
        if ((dirtyFlags & 0x3L) != 0) {

            this.barIdActivity.setOnClickListener(barOnClickAndroidViewViewOnClickListener);
            this.barIdHome.setOnClickListener(barOnClickAndroidViewViewOnClickListener);
            this.barIdMedia.setOnClickListener(barOnClickAndroidViewViewOnClickListener);
            this.barIdUser.setOnClickListener(barOnClickAndroidViewViewOnClickListener);
            this.imBarRong.setOnClickListener(barOnClickAndroidViewViewOnClickListener);
            this.mboundView10.setTextColor(barBarActivityTxtColorInt3MboundView10AndroidColorColor333MboundView10AndroidColorColor999);
            com.prinorix.campusmedia.model.MainBottomBar.setResImage(this.mboundView12, barBarUserIconRes);
            this.mboundView13.setTextColor(barBarUserTxtColorInt3MboundView13AndroidColorColor333MboundView13AndroidColorColor999);
            com.prinorix.campusmedia.model.MainBottomBar.setResImage(this.mboundView2, barBarHomeIconRes);
            this.mboundView3.setTextColor(barBarHomeTxtColorInt3MboundView3AndroidColorColor333MboundView3AndroidColorColor999);
            com.prinorix.campusmedia.model.MainBottomBar.setResImage(this.mboundView5, barBarMediaIconRes);
            this.mboundView6.setTextColor(barBarMediaTxtColorInt3MboundView6AndroidColorColor333MboundView6AndroidColorColor999);
            com.prinorix.campusmedia.model.MainBottomBar.setResImage(this.mboundView9, barBarActivityIconRes);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the bar that the shared listener forwards to; it is replaced on every rebind that
         * has a non-null bar.
         */
        private com.prinorix.campusmedia.model.MainBottomBar value;
        /**
         * Returns this only for a non-null value, so a null bar detaches the listener from all
         * five views.
         */
        public OnClickListenerImpl setValue(com.prinorix.campusmedia.model.MainBottomBar value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the bar, which lets MainActivity read the id that selects
         * the fragment.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): null
        flag 2 (0x4L): bar.barMedia.txtColor == 3 ? @color/color_333 : @color/color_999
        flag 3 (0x8L): bar.barMedia.txtColor == 3 ? @color/color_333 : @color/color_999
        flag 4 (0x10L): bar.barHome.txtColor == 3 ? @color/color_333 : @color/color_999
        flag 5 (0x20L): bar.barHome.txtColor == 3 ? @color/color_333 : @color/color_999
        flag 6 (0x40L): bar.barUser.txtColor == 3 ? @color/color_333 : @color/color_999
        flag 7 (0x80L): bar.barUser.txtColor == 3 ? @color/color_333 : @color/color_999
        flag 8 (0x100L): bar.barActivity.txtColor == 3 ? @color/color_333 : @color/color_999
        flag 9 (0x200L): bar.barActivity.txtColor == 3 ? @color/color_333 : @color/color_999
    flag mapping end*/
}
