/*
 * Supplies a breadcrumb-style row for the generic selector adapter over area models. Each row
 * shows an area name, and only the last row shows an indicator image. The selection hook does
 * nothing, and every row uses one view type.
 */
package com.prinorix.commonlibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.databinding.DialogSelectBarLayoutBinding;
import com.prinorix.commonlibrary.model.AreaModel;

import java.util.List;

public class SelectorBarConfig implements ISelectorListConfig<AreaModel> {
    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, List<AreaModel> list, int index) {
        if(viewHolder instanceof BarViewHolder){
            BarViewHolder vh=(BarViewHolder)viewHolder;
            // Compares the holder's adapter position, not the index, with the last list slot, so
            // with three areas only the row at position 2 shows the indicator. Both states are set
            // on every bind because a recycled holder keeps its previous visibility, and INVISIBLE
            // keeps the image's space in the layout.
            vh.binding.imIndicator.setVisibility(viewHolder.getAdapterPosition()==list.size()-1?View.VISIBLE:View.INVISIBLE);
            vh.binding.txtBar.setText(list.get(index).areaName);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int index) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_select_bar_layout, parent, false);
        return new BarViewHolder(inflate);
    }

    @Override
    public void equalsIndex(AreaModel barModel) {

    }

    @Override
    public int setViewType(AreaModel barModel, int i) {
        // Returning 0 for every item means all rows share the single holder type made by
        // createViewHolder.
        return 0;
    }

    static class BarViewHolder extends RecyclerView.ViewHolder {
        private final DialogSelectBarLayoutBinding binding;

        public BarViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = DialogSelectBarLayoutBinding.bind(itemView);
        }
    }
}
