/*
 * Supplies a plain text row for the generic selector adapter that shows each area model's name; it
 * has a single view type and ignores selection.
 */
package com.prinorix.commonlibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.databinding.DialogSelectItemLayoutBinding;
import com.prinorix.commonlibrary.model.AreaModel;

import java.util.List;

public class SelectorItemConfig implements ISelectorListConfig<AreaModel> {


    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, List<AreaModel> list, int index) {
        if (viewHolder instanceof ItemViewHolder){
            ItemViewHolder vg=(ItemViewHolder)viewHolder;
            // Reads the name at the index the adapter passes, which is the holder's adapter
            // position; a holder of any other type is left untouched.
            vg.binding.txtItem.setText(list.get(index).areaName);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_select_item_layout, parent, false);
        return new ItemViewHolder(inflate);
    }

    @Override
    public void equalsIndex(AreaModel barModel) {

    }

    @Override
    public int setViewType(AreaModel barModel, int i) {
        // A constant type means the adapter never asks for a different holder layout.
        return 0;
    }


    /**
     * Holds the view binding so that bindData reaches the text view directly on every bind.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final DialogSelectItemLayoutBinding binding;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = DialogSelectItemLayoutBinding.bind(itemView);
        }
    }
}
