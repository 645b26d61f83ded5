/*
 * Shows subscribable entries as cards with an image, a name and a follow button whose look follows
 * focusFlag. Tapping the button when focusFlag is 0 calls addFocus. Otherwise a confirmation
 * dialog opens, and only its OK button calls cancelFocus. Both methods send type "1" with the
 * entry's id to HomeRepository; on success they flip focusFlag on the same DocumentInfo and rebind
 * that row, so the button changes only after the repository reports success. Tapping the image
 * routes to the entry through RouteTool.Route by contentType.
 */
package com.prinorix.module_home.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.prinorix.commonlibrary.dialog.SimpleDialog;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.network.ModelSimpleCall;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.tools.MyGlideTool;
import com.prinorix.module_home.R;
import com.prinorix.module_home.model.DocumentInfo;
import com.prinorix.module_home.repository.HomeRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeSubscribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
                .inflate(R.layout.item_home_news_subscribe_item_card, parent, false);
        return new SubViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubViewHolder) {
            SubViewHolder vh = (SubViewHolder) holder;
            final DocumentInfo documentInfo = list.get(position);
            vh.txtName.setText(documentInfo.masterTitle);
            MyGlideTool.simperGlide(vh.itemView.getContext(), documentInfo.surfaceImageUrl, vh.image);
            // focusFlag 0 gets the outlined background and #BBBBBB text, and any other value gets
            // the red background and white text. The label text changes only when the flag is
            // exactly 1.
            vh.txtSub.setBackgroundResource(documentInfo.focusFlag == 0 ? R.drawable.bg_home_frame_ccc_50dp :
                    R.drawable.bg_home_red_50dp);
            vh.txtSub.setText(documentInfo.focusFlag == 1 ? "已关注" : "关注");
            vh.txtSub.setTextColor(Color.parseColor(documentInfo.focusFlag == 0 ? "#BBBBBB" : "#FFFFFF"));
            // The branch reads focusFlag at tap time from the same DocumentInfo that the callbacks
            // update. So after a successful follow, the next tap opens the cancel dialog.
            vh.txtSub.setOnClickListener(v -> {
                if (documentInfo.focusFlag == 0) {
                    addFocus(holder.itemView.getContext(),position);
                } else {
                    SimpleDialog.getInstance().titleText("取消关注")
                            .contentText("确定取消关注？")
                            .show(holder.itemView.getContext(), new SimpleDialog.OnDialogCall() {
                        @Override
                        public void onBtnClick(int code) {
                            // Any other button code leaves the follow state as it is.
                            if (code == SimpleDialog.getInstance().BTN_OK){
                                cancelFocus(holder.itemView.getContext(),position);
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });

                }
            });
            vh.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new ArrayMap<>();
                    map.put(RouteTool.JUMP_CATEGORY_ID, documentInfo.categoryId);
                    // Here JUMP_ID is the entry's id, while "domainId" still carries domainId.
                    map.put(RouteTool.JUMP_ID, documentInfo.id);
                    map.put(RouteTool.JUMP_WEB_URL, documentInfo.linkUrl);
                    map.put("domainId", documentInfo.domainId);
                    map.put("sourceClassify", documentInfo.sourceClassify);
                    RouteTool.Route(documentInfo.contentType, map);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Without a token the user is sent to the login screen and no request is made.
     */
    private void addFocus(Context ctx, int pos) {
        if (TextUtils.isEmpty(Account.token)){
            ARouter.getInstance().build("/module_account/LoginActivity").navigation();
            return;
        }

        DocumentInfo documentInfo = list.get(pos);
        if (documentInfo == null) return;
        Map<String,String> map = new ArrayMap<>();
        map.put("type","1");
        // The "domainId" key is filled from the entry's id field, not from its domainId.
        map.put("domainId",documentInfo.id);
        HomeRepository.addFocus(map, new ModelSimpleCall() {
            @Override
            public void onCall(boolean isSuccess, String msg) {
                // On success the flag is set on the shared object and only row pos is rebound. On
                // failure the repository's message is shown as an error toast on ctx, and the
                // button keeps its old state.
                if (isSuccess) {
                    documentInfo.focusFlag = 1;
                    notifyItemChanged(pos);
                } else {
                    MyFactory.myToastError(ctx, msg);
                }
            }
        });

    }

    /**
     * No token check is made here before the request, unlike in addFocus.
     */
    private void cancelFocus(Context ctx, int pos) {
        DocumentInfo documentInfo = list.get(pos);
        if (documentInfo == null) return;
        Map<String,String> map = new ArrayMap<>();
        map.put("type","1");
        map.put("domainId",documentInfo.id);
        HomeRepository.cancelFocus(map, new ModelSimpleCall() {
            @Override
            public void onCall(boolean isSuccess, String msg) {
                if (isSuccess) {
                    // Success sets focusFlag back to 0 and rebinds row pos, so the button returns
                    // to its unfollowed look. Failure shows the message as in addFocus.
                    documentInfo.focusFlag = 0;
                    notifyItemChanged(pos);
                } else {
                    MyFactory.myToastError(ctx, msg);
                }
            }
        });
    }

    public static class SubViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView txtName, txtSub;

        public SubViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            txtName = itemView.findViewById(R.id.txt_name);
            txtSub = itemView.findViewById(R.id.txt_subscribe);
        }
    }
}
