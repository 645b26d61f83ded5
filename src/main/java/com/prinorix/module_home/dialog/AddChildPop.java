/*
 * Shows a narrow popup list of children over an anchor view, with an add button in its content.
 * show builds a fresh content view and adapter on every call while reusing one PopupWindow. Both
 * the add button and a child pick report through OnPopClick and then dismiss the popup.
 */
package com.prinorix.module_home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.module_home.R;
import com.prinorix.module_home.adapter.ChildPopListAdapter;

public class AddChildPop implements ChildPopListAdapter.OnClick {

    private Context mContext;
    private PopupWindow window;

    private OnPopClick onPopClick;

    /**
     * Replaced by a new adapter on every show call, so data must be given to it after show
     * returns.
     */
    public ChildPopListAdapter adapter;

    public interface OnPopClick {
        void onAddClick();

        void onItemClick( String headPic, String childId, String schoolId, String classId, String gradeId);
    }

    public AddChildPop(OnPopClick onPopClick) {
        this.onPopClick = onPopClick;
    }

    public void show(Context context, View viewShow) {
        mContext = context;
        if (window == null) {
            window = new PopupWindow();
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pop_add_child_layout, null, false);

        RecyclerView rv_child = view.findViewById(R.id.rv_child);

        view.findViewById(R.id.im_add).setOnClickListener(v -> {
            if (onPopClick != null) {
                onPopClick.onAddClick();
            }
            window.dismiss();
        });

        window.setFocusable(true);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWidth(MyFactory.dip2px(mContext, 43));
        window.setContentView(view);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//去除外边框
        // The x offset centers the popup on the anchor: with a 120 px anchor and a dip2px result
        // of 129 px it is (120 - 129) / 2 = -4 after integer division. The y offset moves the
        // popup up by the anchor's height plus 2 px, so it opens just above the anchor's top edge
        // instead of below it.
        window.showAsDropDown(viewShow, (viewShow.getWidth() - MyFactory.dip2px(mContext, 43)) / 2, -viewShow.getHeight() - 2);//偏移viewShow一定距离显示

        adapter = new ChildPopListAdapter(this);
        rv_child.setLayoutManager(new LinearLayoutManager(mContext));
        rv_child.setAdapter(adapter);
    }

    public PopupWindow getWindow() {
        return window;
    }

    @Override
    public void onChildChange(String headPic, String childId, String schoolId, String classId, String gradeId){
        if (onPopClick != null) {
            onPopClick.onItemClick(headPic, childId, schoolId, classId, gradeId);
        }
        if (window != null) {
            window.dismiss();
        }
    }
}
