/*
 * Defines the callbacks that the generic selector list adapter hands off to: creating rows,
 * binding data, choosing view types and marking a selection.
 */
package com.prinorix.commonlibrary.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface ISelectorListConfig<T> {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent,int index);
    void bindData(RecyclerView.ViewHolder viewHolder, List<T> list , int index);
    void equalsIndex(T type);

    int setViewType(T type,int index);

}
