/*
 * Shows a row of child avatar images, one per ChildInfoModel, and reports which child was tapped.
 * setData copies the given list into the adapter's own list and refreshes every row.
 * onBindViewHolder loads each avatar through MyGlideTool and attaches a click handler. The handler
 * passes that child's picture, id and school, class and grade ids to the OnClick callback given at
 * construction.
 */
package com.prinorix.module_home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.model.ChildInfoModel;
import com.prinorix.commonlibrary.tools.MyGlideTool;
import com.prinorix.module_home.R;

import java.util.ArrayList;
import java.util.List;

public class ChildPopListAdapter extends RecyclerView.Adapter<ChildPopListAdapter.ChildViewHolder> {
    /**
     * Each instance has its own list and listener.
     */
    private List<ChildInfoModel> list = new ArrayList<>();
    private OnClick onClick;

    public ChildPopListAdapter(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears them. The items are
     * copied into this adapter's list, so adding or removing items in the caller's list is not
     * seen until setData runs again.
     */
    public void setData(List<ChildInfoModel> list) {
        if (list == null) {
            return;
        }
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_add_child_image_layout, parent, false);
        return new ChildViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        MyGlideTool.simperGlide(holder.itemView.getContext(), list.get(position).pic, holder.image);
        holder.itemView.setOnClickListener(v -> {
            // With a null callback a tap does nothing instead of failing.
            if (onClick != null) {
                onClick.onChildChange(list.get(position).pic, list.get(position).id, list.get(position).schoolId,
                        list.get(position).classId,list.get(position).gradeId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        public ChildViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_head);
        }
    }

    public interface OnClick {
        /**
         * Receives the tapped child's values in the order picture, id, school id, class id, grade
         * id.
         */
        void onChildChange(String headUrl,String childId,String schoolId,String classId,String gradeId);
    }
}
