/*
 * Supplies rolling headline rows to a RollTool.VFAdapter. Each row shows a DocumentInfo title, and
 * a tap builds a route map and calls RouteTool.Route with the entry's contentType. setList keeps
 * the caller's list itself rather than a copy. viewCount treats a null list as empty.
 */
package com.prinorix.module_home.adapter;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.tools.RollTool;
import com.prinorix.module_home.R;
import com.prinorix.module_home.model.DocumentInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeRollAdapter extends RollTool.VFAdapter<HomeRollAdapter.RollViewHolder> {
    private List<DocumentInfo> list = new ArrayList<>();

    public void setList(List<DocumentInfo> list) {
        this.list = list;
    }

    @Override
    public int viewCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RollViewHolder onCreateView(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_roll_item_layout
                , parent, false);
        return new RollViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RollViewHolder holder, int position) {
        holder.txt.setText(list.get(position).masterTitle);
        holder.itemView.setOnClickListener(v -> {
            Map<String, String> map = new ArrayMap<>();
            map.put(RouteTool.JUMP_CATEGORY_ID, list.get(position).categoryId);
            map.put(RouteTool.JUMP_MASTER_TITLE,list.get(position).masterTitle);
            map.put(RouteTool.JUMP_WEB_URL,list.get(position).linkUrl);
            map.put("domainId",list.get(position).domainId);
            // videoNews and audioNews are both sent as "news". Any other sourceClassify value
            // passes through unchanged.
            String tp;
            if (list.get(position).sourceClassify.equals("videoNews")){
                tp = "news";
            }else if (list.get(position).sourceClassify.equals("audioNews")){
                tp = "news";
            }else{
                tp = list.get(position).sourceClassify;
            }
            // JUMP_ID is masterId, or domainId when masterId is empty. For "special" it is
            // nativeId, whatever the other two hold. Example: "special" with masterId "m1" sends
            // nativeId, and "article" with an empty masterId sends domainId.
            String newsId = list.get(position).masterId;
            if (TextUtils.isEmpty(list.get(position).masterId)) {
                newsId = list.get(position).domainId;
            }
            map.put("sourceClassify", tp);
            if ("special".equals(tp)){
                newsId = list.get(position).nativeId;
            }
            map.put(RouteTool.JUMP_ID, newsId);
            RouteTool.Route(list.get(position).contentType, map);
        });
    }

    static class RollViewHolder extends RollTool.VFViewHolder {
        private TextView txt;

        public RollViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt_title);
        }
    }
}
