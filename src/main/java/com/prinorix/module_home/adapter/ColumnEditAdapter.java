/*
 * Lists class columns for editing, either as removable entries when type is 1 or as candidates to
 * add for any other type. setEdit switches edit mode and rebinds every row, which updates the
 * icons and text colors. In edit mode, a tap on a row whose fixedFlag is not 1 sends the item and
 * its position to OnItemListener and then removes the row from this adapter. Outside edit mode no
 * row is ever removed.
 */
package com.prinorix.module_home.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.model.ClassModel;
import com.prinorix.module_home.R;

import java.util.ArrayList;
import java.util.List;

public class ColumnEditAdapter extends RecyclerView.Adapter<ColumnEditAdapter.ColumnVH> {
    /**
     * Kept only for callers through setDefaultCount and getDefaultCount.
     */
    private int defaultCount = 0;
    private List<ClassModel.ClassInfo> list = new ArrayList<>();
    private boolean isEdit = false;
    private OnItemListener itemListener;
    private int type;//0添加，1删除


    public ColumnEditAdapter(int type) {
        this.type = type;
    }

    public void setDefaultCount(int defaultCount) {
        this.defaultCount = defaultCount;
    }

    public int getDefaultCount() {
        return this.defaultCount;
    }

    /**
     * Returns the live backing list, not a copy, so changes a caller makes to it appear on the
     * next refresh.
     */
    public List<ClassModel.ClassInfo> getList() {
        return list;
    }

    /**
     * Replaces the items, so a list that arrives again is not shown twice. Null is ignored.
     */
    public void setData(List<ClassModel.ClassInfo> list) {
        if (list == null) {
            return;
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends one item at the end and rebinds every row.
     */
    public void addData(ClassModel.ClassInfo data) {
        if (list == null) {
            return;
        }
        list.add(data);
        notifyDataSetChanged();
    }

    /**
     * A full refresh rather than notifyItemRemoved, so every row rebinds.
     */
    private void remove(int pos) {
        this.list.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public ColumnVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_column_edit_layout,
                parent, false);
        return new ColumnVH(root);
    }

    @Override
    public void onBindViewHolder(ColumnVH holder, int position) {
        holder.txt.setText(String.valueOf(list.get(position).className));
        // In delete mode the delete icon shows only while editing, and only on rows whose
        // fixedFlag is not 1. Fixed rows switch to #999999 text while editing and back to #0C0C0C
        // when editing stops. Other rows always use #0C0C0C.
        if (type == 1) {
            holder.icDel.setVisibility(!isEdit || list.get(position).fixedFlag == 1 ? View.INVISIBLE : View.VISIBLE);
            holder.icAdd.setVisibility(View.INVISIBLE);
            if (list.get(position).fixedFlag == 1){
                if (isEdit) {
                    holder.txt.setTextColor(Color.parseColor("#999999"));
                } else {
                    holder.txt.setTextColor(Color.parseColor("#0C0C0C"));
                }
            }else {
                holder.txt.setTextColor(Color.parseColor("#0C0C0C"));
            }
        } else {
            // In add mode the add icon follows edit mode alone and does not depend on fixedFlag,
            // but fixed rows still ignore taps through the check below.
            holder.icAdd.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
            holder.icDel.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(v -> {
            // The current position, not the bound one: a drag moves rows without rebinding them.
            int pos = holder.getAdapterPosition();
            // A tap does nothing outside edit mode, on a fixed row, or on a row that is no longer
            // in the adapter.
            if (pos == RecyclerView.NO_POSITION || !isEdit || list.get(pos).fixedFlag == 1) {
                return;
            }
            if (itemListener == null) {
                return;
            }
            // The listener runs before the removal, so it still sees the item at pos. For example,
            // tapping row 2 of five reports that item with pos 2, and then the list shrinks to
            // four rows.
            itemListener.onItemClick(list.get(pos), pos);
            remove(pos);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Turning edit mode on while it is already on skips the refresh. Turning it off always rebinds
     * every row, even when it was already off.
     */
    public void setEdit(boolean edit) {
        if (this.isEdit && edit) {
            return;
        }
        this.isEdit = edit;
        notifyDataSetChanged();
    }

    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnItemListener {
        void onItemClick(ClassModel.ClassInfo info, int pos);
    }
    public static class ColumnVH extends RecyclerView.ViewHolder {
        private TextView txt;
        private View icDel, icAdd;

        public ColumnVH(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt_column);
            icAdd = itemView.findViewById(R.id.ic_add);
            icDel = itemView.findViewById(R.id.ic_del);
        }
    }
}
