/*
 * Generic RecyclerView adapter that keeps its own item list and hands row creation, binding, view
 * types and selection to a pluggable config, reporting taps through an item-click callback. Every
 * data change calls notifyDataSetChanged, so the whole list is rebound. Until a config is set,
 * rows are blank views and nothing is bound, and setting a config later does not by itself refresh
 * rows already created.
 */
package com.prinorix.commonlibrary.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectorListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setList copies entries into this owned list, but getList hands out this same live list, so
     * outside edits change the adapter's data without notifying it.
     */
    private final List<T> list=new ArrayList<>();

    public List<T> getList() {
        return list;
    }

    /**
     * A null argument is ignored and keeps the current items, while an empty list clears them.
     */
    public void setList(List<T> list) {
        if(list==null){
            return;
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(T t){
        if(t==null){
            return;
        }

        list.add(t);
        notifyDataSetChanged();
    }

    /**
     * When the list is empty, the item is appended whatever the index. Otherwise index must be
     * between 0 and size-1, since List.set throws IndexOutOfBoundsException outside that range.
     */
    public void notify(T t,int index){
        if(t==null){
            return;
        }
        if(list.size()==0){
            list.add(t);
        }else{
            list.set(index,t);
        }
        notifyDataSetChanged();
    }

    private ISelectorListConfig<T> selectorListConfig;
    
    public void setSelectorListConfig(ISelectorListConfig<T> selectorListConfig) {
        this.selectorListConfig = selectorListConfig;
    }

    /**
     * Only forwards the value to the config; no rows are refreshed here.
     */
    public void setSelect(T selectType){
        if(selectorListConfig==null){
            return;
        }
        selectorListConfig.equalsIndex(selectType);
    }

    @Override
    public int getItemViewType(int position) {
        if(selectorListConfig==null){
            return 0;
        }
        return selectorListConfig.setViewType(list.get(position),position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(selectorListConfig==null){
            // ViewHolder is abstract, so an empty anonymous subclass wraps a bare View as a
            // placeholder row.
            return new RecyclerView.ViewHolder(new View(parent.getContext())){};
        }
        return selectorListConfig.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(selectorListConfig==null){
            return;
        }
        // Binds by the holder's current adapter position rather than position. The click reads the
        // position again when tapped, so it follows later moves; a tap that comes after the list
        // changed and before the next layout has no position and is dropped.
        selectorListConfig.bindData(holder, list, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(v -> {
            if(itemClick==null||holder.getAdapterPosition()==RecyclerView.NO_POSITION){
                return;
            }
            itemClick.onItem(list.get(holder.getAdapterPosition()),holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public interface OnItemClick<T>{
        void onItem(T t,int index);
    }

    private OnItemClick<T> itemClick;

    public void setItemClick(OnItemClick<T> itemClick) {
        this.itemClick = itemClick;
    }
}
