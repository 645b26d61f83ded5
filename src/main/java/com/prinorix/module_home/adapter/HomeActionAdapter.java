/*
 * Shows DocumentInfo entries as tiles with an image, a title and an unread badge, and opens the
 * matching screen when one is tapped. A tap first checks the token and child id in Account. Some
 * content types send a logged-out user to the login screen, and a logged-in user without a child
 * id is sent to the child binding screen. Otherwise the entry's ids and link are packed into a map
 * and handed to RouteTool.Route with its contentType.
 */
package com.prinorix.module_home.adapter;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.tools.MyGlideTool;
import com.prinorix.module_home.R;
import com.prinorix.module_home.model.DocumentInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DocumentInfo> list = new ArrayList<>();
    public void setData(List<DocumentInfo> list) {
        if (list == null) return;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_action_item_bar_layout, parent, false);
        return new ActionBarHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActionBarHolder) {
            ActionBarHolder vh = (ActionBarHolder) holder;
            final DocumentInfo documentInfo = list.get(position);
            vh.title.setText(documentInfo.masterTitle);
            // Badge rule: 0 hides the badge, values below 100 show the number, and 100 or more
            // show "99+". For example, 150 shows "99+" and 42 shows "42".
            if (documentInfo.unreadTotal == 0){
                vh.total.setVisibility(View.GONE);
            }else {
                vh.total.setVisibility(View.VISIBLE);
                if (documentInfo.unreadTotal >= 100){
                    vh.total.setText("99+");
                }else {
                    vh.total.setText(""+ documentInfo.unreadTotal);
                }
            }
            MyGlideTool.simperGlide(vh.itemView.getContext(), documentInfo.surfaceImageUrl, vh.image);
            vh.itemView.setOnClickListener(v -> {
                // Content types 14, 15, 16 and 17 need a token. Without one, the tap opens the
                // login screen and stops there.
                if (TextUtils.isEmpty(Account.token) && (documentInfo.contentType == 15 || documentInfo.contentType == 16 ||
                        documentInfo.contentType == 14||documentInfo.contentType == 17)){
                    ARouter.getInstance().build("/module_account/LoginActivity").navigation();
                    return;
                }
                // This reads as type 13 ? true : (no token || child id set). Type 13 always
                // routes. Without a token, other types route too, because types 14 to 17 were
                // already stopped above. With a token, other types route only when a child id is
                // set. Example: with a token and no child id, type 12 opens the binding screen
                // while type 13 still routes.
                if (documentInfo.contentType == 13?true:TextUtils.isEmpty(Account.token)|| !TextUtils.isEmpty(Account.childId)){
                    MyFactory.logE(Account.token+" "+Account.childId);
                    // JUMP_ID and the "domainId" key both carry the entry's domainId.
                    Map<String, String> map = new ArrayMap<>();
                    map.put(RouteTool.JUMP_CATEGORY_ID, documentInfo.categoryId);
                    map.put(RouteTool.JUMP_ID, documentInfo.domainId);
                    map.put(RouteTool.JUMP_WEB_URL, documentInfo.linkUrl);
                    map.put("domainId", documentInfo.domainId);
                    map.put("sourceClassify", documentInfo.sourceClassify);
                    map.put(RouteTool.JUMP_MASTER_TITLE,documentInfo.masterTitle);
                    RouteTool.Route(documentInfo.contentType, map);
                }else {
                    ARouter.getInstance().build("/module_account/BindChildrenActivity").navigation();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ActionBarHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title, total;

        public ActionBarHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.txt_title);
            total = itemView.findViewById(R.id.txt_total);
        }
    }
}
