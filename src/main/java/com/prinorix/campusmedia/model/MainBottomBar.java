/*
 * Holds the state of a four-tab bottom bar, where each Bar carries a click timestamp, a text
 * colour value, an icon resource and an on flag. A click enters through onClick, which maps the
 * view id to a page index and passes it to change. change stores the index in the static pageCode
 * and rewrites all four bars. The selected bar gets the current time, colour value 3, its "_on"
 * icon and isOn true. The others get 0, 9, the plain icon and false. Nothing in this class
 * notifies observers, so views only update when the owner republishes the object.
 */
package com.prinorix.campusmedia.model;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.prinorix.campusmedia.R;

public class MainBottomBar {
    /**
     * Home starts with colour value 3, like a selected bar, but with the plain icon and isOn
     * false. The four bars only agree with each other after the first call to change.
     */
    public Bar barHome = new Bar(0, 3, R.mipmap.icon_main_bar_home, false);
    public Bar barMedia = new Bar(0, 9, R.mipmap.icon_main_bar_media, false);
    public Bar barActivity = new Bar(0, 9, R.mipmap.icon_main_bar_activity, false);
    public Bar barUser = new Bar(0, 9, R.mipmap.icon_main_bar_user, false);
    /**
     * Static, so it is shared by every MainBottomBar instance. It keeps the last index passed to
     * change and defaults to 0.
     */
    public static int pageCode = 0;

    public MainBottomBar() {

    }

    /**
     * Example: change(2) gives barActivity (now-millis, 3, activity_on, true) and the other three
     * (0, 9, plain icon, false). A code outside 0..3 turns all four bars off but is still stored
     * in pageCode.
     */
    public void change(int code) {
        pageCode = code;
        barHome.swap(code == 0 ? System.currentTimeMillis() : 0, code == 0 ? 3 : 9, code == 0 ? R.mipmap.icon_main_bar_home_on : R.mipmap.icon_main_bar_home, code == 0);
        barMedia.swap(code == 1 ? System.currentTimeMillis() : 0, code == 1 ? 3 : 9, code == 1 ? R.mipmap.icon_main_bar_media_on : R.mipmap.icon_main_bar_media, code == 1);
        barActivity.swap(code == 2 ? System.currentTimeMillis() : 0, code == 2 ? 3 : 9, code == 2 ? R.mipmap.icon_main_bar_activity_on : R.mipmap.icon_main_bar_activity, code == 2);
        barUser.swap(code == 3 ? System.currentTimeMillis() : 0, code == 3 ? 3 : 9, code == 3 ? R.mipmap.icon_main_bar_user_on : R.mipmap.icon_main_bar_user, code == 3);
    }

    /**
     * Lets a layout bind an int resource, such as Bar.iconRes, to an ImageView through the
     * setImResid attribute.
     */
    @BindingAdapter(value = {"setImResid"})
    public static void setResImage(ImageView im, int res) {
        im.setImageResource(res);
    }

    public interface OnViewClick {
        void onClick(View v);
    }

    private OnViewClick onViewClick;


    /**
     * Both bar_id_home and im_bar_rong select page 0. An unknown id leaves the bar state unchanged
     * but is still forwarded to the listener.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_id_home:
                change(0);
                break;
            case R.id.im_bar_rong:
                change(0);
                break;
            case R.id.bar_id_media:
                change(1);
                break;
            case R.id.bar_id_activity:
                change(2);
                break;
            case R.id.bar_id_user:
                change(3);
                break;
        }
        // Runs after change, so the listener already sees the updated pageCode and bars.
        if (onViewClick != null) {
            onViewClick.onClick(v);
        }
    }

    public void setOnViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
    }

    public static class Bar {
        public long clickTime;//点击时间戳
        public int txtColor;//字体颜色
        public int iconRes;
        public boolean isOn;

        public Bar(long clickTime, int txtColor, int iconRes, boolean isOn) {
            this.clickTime = clickTime;
            this.txtColor = txtColor;
            this.iconRes = iconRes;
            this.isOn = isOn;
        }

        /**
         * Overwrites all four fields of the existing Bar in place instead of creating a new one.
         */
        public void swap(long clickTime, int txtColor, int iconRes, boolean isOn) {
            this.clickTime = clickTime;
            this.txtColor = txtColor;
            this.iconRes = iconRes;
            this.isOn = isOn;
        }
    }
}
