/*
 * Bottom-sheet picker that walks through levels of choices one level at a time. A horizontal bar
 * shows one slot per level, and a vertical list shows the current level's options. The caller
 * feeds each level through setData, which stores the list by level index and adds a barHint slot.
 * Tapping an option fills the last bar slot and calls onSelect with the next level index, and the
 * caller answers with setData. An empty list, or the Ok button, reports the bar contents through
 * onSelectOk. Tapping a bar slot cuts the later levels and shows that level's stored list again.
 */
package com.prinorix.commonlibrary.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.adapter.ISelectorListConfig;
import com.prinorix.commonlibrary.adapter.SelectorListAdapter;
import com.prinorix.commonlibrary.databinding.DialogSelectLayoutBinding;
import com.prinorix.commonlibrary.tools.MyFactory;

import java.util.List;
import java.util.Map;

/**
 * 底部弹出的多级选择器dialog，需要配合adapter使用
 * 顶部为导航栏，显示每一级已选中的内容；下方为当前级别的列表
 * 调用方法：
 * 1.new一个并指定数据类型
 * <p>
 * 2.设置导航栏的提示内容
 * selectorBottomDialog.setBarHint(hint);
 * <p>
 * 3.设置导航栏和列表的样式
 * selectorBottomDialog.setBarConfig();//导航栏的样式
 * selectorBottomDialog.setItemConfig();//列表的样式
 * <p>
 * 4.设置回调
 * selectorBottomDialog.setDialogContract();
 * 在回调中通过setData()更新下一级的数据
 *
 * @param <T>
 */

public class SelectorBottomDialog<T> extends DialogFragment {
    private DialogSelectLayoutBinding binding;
    /**
     * Height in pixels for the bottom window. Left at 0, it falls back to 292 dp in onCreateView,
     * so any other value must be set before the view is created.
     */
    public int dialogHeight = 0;
    private OnDialogContract<T> dialogContract;
    /**
     * Key i holds the list shown at level i. Keys stay contiguous from 0, because onBarClick only
     * removes from the top end.
     */
    private final Map<Integer, List<T>> map = new ArrayMap<>();//总的数据数表
    /**
     * Becomes false when setData gets a null or empty list, meaning the last level was reached,
     * and is passed to onSelectOk.
     */
    private boolean hasNext = true;
    /**
     * The level under which the next setData stores its list. It starts at 0 for the first level.
     */
    private int nowIndex = 0;//当前内容的index
    private LinearLayoutManager itemLayoytManager;
    private boolean isIntercept = false;//出现防连点事件及间隔为400毫秒

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_layout, container, false);
        // A DialogFragment has already created its dialog when onCreateView runs, so the window
        // can be styled here.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.picker_view_slide_anim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;//设置居底
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (dialogHeight == 0) {
            layoutParams.height = MyFactory.dip2px(requireContext(),292);
        } else {
            layoutParams.height = dialogHeight;
        }

        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));//透明背景
        return binding.getRoot();
    }

    /**
     * Both adapters are created along with the fragment, so the two config setters work even
     * before the dialog is shown.
     */
    public void setBarConfig(ISelectorListConfig<T> config) {
        barAdapter.setSelectorListConfig(config);
    }

    public void setItemConfig(ISelectorListConfig<T> config) {
        itemAdapter.setSelectorListConfig(config);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_ImgDialog);
    }

    private T barHint;//导航栏提示内容
    private final SelectorListAdapter<T> barAdapter = new SelectorListAdapter<>();
    private final SelectorListAdapter<T> itemAdapter = new SelectorListAdapter<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rvTop.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvTop.setAdapter(barAdapter);
        itemLayoytManager = new LinearLayoutManager(view.getContext());
        binding.rvItem.setLayoutManager(itemLayoytManager);
        binding.rvItem.setAdapter(itemAdapter);

        barAdapter.setItemClick(new SelectorListAdapter.OnItemClick<T>() {
            @Override
            public void onItem(T t, int index) {
                onBarClick(t, index);
            }
        });
        itemAdapter.setItemClick(new SelectorListAdapter.OnItemClick<T>() {
            @Override
            public void onItem(T t, int index) {
                // A tap within 400 ms of the last accepted one is dropped, so one option cannot
                // add two levels.
                if (isIntercept) {
                    return;
                }
                onItemClick(t, index);
                isIntercept = true;
                binding.rvItem.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isIntercept = false;
                    }
                }, 400);
            }
        });
        // Ok reports the bar entries as they stand, with hasNext as left by the last setData call.
        binding.txtOk.setOnClickListener(v -> {
            if (dialogContract != null) {
                dialogContract.onSelectOk(barAdapter.getList(), hasNext);
            }
        });
    }

    /**
     * 点击导航栏的回调
     **/
    private void onBarClick(T t, int index) {
        //移除被点击位置之后的数据
        int count = barAdapter.getItemCount() - 1 - index;

        for (int i = 0; i < count; i++) {
            int indexEnd = barAdapter.getList().size() - 1;
            barAdapter.getList().remove(indexEnd);
            map.remove(indexEnd);
        }
        barAdapter.notifyDataSetChanged();

        // Shows the stored list of the tapped level again, so the user can choose a different
        // option there.
        itemAdapter.setList(map.get(index));
        if (binding != null) {
            binding.rvItem.smoothScrollToPosition(0);
            binding.txtNoData.setVisibility(View.GONE);
            binding.rvItem.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 点击列表选项后的回调
     **/
    private void onItemClick(T t, int index) {
        // The chosen option goes to the last bar position, which is the slot setData added for the
        // current level.
        barAdapter.notify(t, barAdapter.getItemCount() - 1);
        if (dialogContract != null) {
            // With levels 0 to n-1 stored, map.size() is n, the next level. For example, after the
            // first setData the map holds key 0, so nowIndex becomes 1 and the next setData stores
            // under key 1. It only changes when a contract is set.
            nowIndex = map.size();
            dialogContract.onSelect(t, nowIndex);
        }
    }


    public void setDialogContract(OnDialogContract<T> dialogContract) {
        this.dialogContract = dialogContract;
    }

    /**
     * 内容点击后的回调类
     **/
    public interface OnDialogContract<T> {
        /**
         * 内部列表的点击回调
         *
         * @param t     列表的Object
         * @param index 列表的index
         **/
        void onSelect(T t, int index);

        /**
         * 完成当前操作
         *
         * @param list    所有列表对应的Object集合
         * @param hasNext 是否还有下一级数据
         **/
        void onSelectOk(List<T> list, boolean hasNext);
    }

    /**
     * 列表动态更新按钮及后续列表数据;
     * 每一步的点击都会进行回调，所以请在此方法内更新数据源
     * 传入null则代表着已经到达数据的最末端
     **/
    public void setData(List<T> list) {
        // A null or empty list ends the walk: no bar slot is added, and the caller gets onSelectOk
        // at once with hasNext false.
        if (list == null || list.size() == 0) {
            hasNext = false;
            if (dialogContract != null) {
                dialogContract.onSelectOk(barAdapter.getList(), hasNext);
            }
            return;
        }
        hasNext = true;
        map.put(nowIndex, list);
        // One barHint slot is added per stored level, so bar positions line up with map keys.
        barAdapter.addData(barHint);
        itemAdapter.setList(list);
        if (binding != null) {
            binding.rvItem.scrollToPosition(0);
            binding.txtNoData.setVisibility(View.GONE);
            binding.rvItem.setVisibility(View.VISIBLE);
            // Scrolls the bar to the newly added slot.
            binding.rvTop.scrollToPosition(barAdapter.getItemCount() - 1);
        }

    }

    /**
     * 当获取到当前列表为空数据时
     **/
    public void setNoData() {
        // INVISIBLE keeps the item list's space while the empty message shows. setData and
        // onBarClick make the list visible again.
        if (binding != null) {
            binding.txtNoData.setVisibility(View.VISIBLE);
            binding.rvItem.setVisibility(View.INVISIBLE);
        }
    }

    public void setBarHint(T t) {
        barHint = t;
    }


}
