/*
 * Adapts a list for an endlessly wrapping pager by padding it with a copy of its last item in
 * front and a copy of its first item at the end. Position 0 therefore shows the last item and the
 * final position shows the first. Subclasses create the view holders, bind each item with its real
 * index and report the real count. getItemCount adds the two extra slots only when that count is
 * greater than one.
 */
package com.prinorix.commonlibrary.widget.banner;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class TurboAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the padded list. setTurboList fills it and onBindViewHolder reads it by adapter
     * position.
     */
    private List<T> turboList = new ArrayList<>();

    public void setTurboList(List<T> list) {
        // A null or empty list leaves the previous contents in place. For [A, B, C] the stored
        // list becomes [C, A, B, C, A]; a single item is stored as it is.
        if (list != null && list.size() != 0) {
            if (list.size() > 1) {
                turboList.clear();
                turboList.add(list.get(list.size() - 1));
                turboList.addAll(list);
                turboList.add(list.get(0));
            } else {
                turboList.clear();
                turboList.addAll(list);
            }
        } else {
            return;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onTurboViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBind(holder, turboList.get(position), getRealPagerIndex(position));
    }

    @Override
    public int getItemCount() {
        return getRealCount() > 1 ? getRealCount() + 2 : getRealCount();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Maps an adapter position to a real index. With a real count of 3, position 0 gives (0-1)%3 =
     * -1, which is clamped to 2; positions 1 to 3 give 0, 1 and 2; position 4 gives (4-1)%3 = 0.
     */
    private int getRealPagerIndex(int position) {
        int index = 0;
        if (getRealCount() > 1) {
            index = (position - 1) % getRealCount();
        }

        if (index < 0)
            index = getRealCount() - 1;

        return index;
    }

    /**
     * TurboAdapter 独立的 绑定viewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    protected abstract RecyclerView.ViewHolder onTurboViewHolder(@NonNull ViewGroup parent, int viewType);


    /**
     * 正常adapter 的onBind
     *
     * @param holder
     * @param t           每一项
     * @param itemAdRealPosition 每一项的真实位置
     */
    protected abstract void onBind(@NonNull RecyclerView.ViewHolder holder, T t, int itemAdRealPosition);

    /**
     * 获取真实完整的数量
     *
     * @return
     */
    protected abstract int getRealCount();

}
