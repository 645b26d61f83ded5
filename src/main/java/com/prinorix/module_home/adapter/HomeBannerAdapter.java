/*
 * Feeds DocumentInfo entries to a TurboAdapter banner. Each page shows the entry's image, loaded
 * with the 16:9 Glide call, and its title, and a tap routes to the entry through RouteTool.Route
 * by contentType. putData refills the adapter's own list, hands that same list to setTurboList and
 * refreshes. getRealCount reports the size of that list.
 */
package com.prinorix.module_home.adapter;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.tools.MyGlideTool;
import com.prinorix.commonlibrary.widget.banner.TurboAdapter;
import com.prinorix.module_home.R;
import com.prinorix.module_home.model.DocumentInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeBannerAdapter extends TurboAdapter<DocumentInfo> {
    /**
     * This list is public and handed to TurboAdapter by reference, so writing to it directly
     * changes the banner's data. A notifyDataSetChanged call is still needed for the change to
     * appear.
     */
    public List<DocumentInfo> dataList = new ArrayList<>();

    public void putData(List<DocumentInfo> dataList) {
        if (dataList == null) return;
        this.dataList.clear();
        this.dataList.addAll(dataList);
        setTurboList(this.dataList);
        notifyDataSetChanged();
    }

    @Override
    protected int getRealCount() {
        return dataList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onTurboViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_home_banner_item_layout, parent, false);
        // Replaces the inflated root's layout params so each banner page fills its parent in both
        // width and height.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(lp);
        return new ImageBar(root);
    }

    @Override
    protected void onBind(RecyclerView.ViewHolder holder, DocumentInfo data, int position) {
        if (holder instanceof ImageBar) {
            ImageBar vh = (ImageBar) holder;
            vh.layoutImageTitle.setText(dataList.get(position).masterTitle);
            MyGlideTool.simperGlide_16_9(holder.itemView.getContext(), data.surfaceImageUrl, vh.image);
            vh.itemView.setOnClickListener(v -> {
                // The map carries the category id, the domainId under both JUMP_ID and "domainId",
                // the link, the source classification and the title. RouteTool picks the
                // destination from contentType.
                Map<String, String> map = new ArrayMap<>();
                map.put(RouteTool.JUMP_CATEGORY_ID, data.categoryId);
                map.put(RouteTool.JUMP_ID, data.domainId);
                map.put(RouteTool.JUMP_WEB_URL, data.linkUrl);
                map.put("domainId", data.domainId);
                map.put("sourceClassify", data.sourceClassify);
                map.put(RouteTool.JUMP_MASTER_TITLE,data.masterTitle);
                RouteTool.Route(data.contentType, map);
            });
        }
    }

    static class ImageBar extends RecyclerView.ViewHolder {
        private ImageView image;
        public TextView layoutImageTitle;

        public ImageBar(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_banner);
            layoutImageTitle = itemView.findViewById(R.id.image_banner_title);
        }
    }
}
