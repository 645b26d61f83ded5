/*
 * Renders a mixed home news feed in a RecyclerView, choosing one of many row layouts for each
 * NewsInfoModel and adding one footer row after the data. getItemViewType turns each item into a
 * layout resource id, taken from moduleType for "template" items and from listStyle for the rest.
 * onCreateViewHolder inflates that id and wraps it in the matching holder class. onBindViewHolder
 * fills the holder from the item at that position, builds nested adapters for banner, grid, roll,
 * subscribe and special-list rows, and wires clicks that pack item fields into a string map and
 * pass it to RouteTool.Route. Audio rows start playback through MyAudioManager with a one-item
 * playlist, and unread counts stored by setIconMessageData are copied onto grid entries when the
 * grid row is bound.
 */
package com.prinorix.module_home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.tools.DateTimeTool;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.tools.MyGlideTool;
import com.prinorix.commonlibrary.widget.AdViewFlipper;
import com.prinorix.commonlibrary.widget.audioservice.AudioPlayInfo;
import com.prinorix.commonlibrary.widget.audioservice.Loop;
import com.prinorix.commonlibrary.widget.audioservice.MediaModel;
import com.prinorix.commonlibrary.widget.audioservice.MyAudioManager;
import com.prinorix.commonlibrary.widget.banner.TurboBanner;
import com.prinorix.module_home.R;
import com.prinorix.module_home.model.DocumentInfo;
import com.prinorix.module_home.model.IconMessageModel;
import com.prinorix.module_home.model.NewsInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeNativeInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing data for every row except the trailing footer. setData and addData copy elements
     * into this adapter-owned list, so later changes to the caller's list do not reach it.
     */
    private List<NewsInfoModel> list = new ArrayList<>();
    /**
     * Holds the unread-count map from setIconMessageData. It stays empty until that method runs,
     * so grid entries keep their own unreadTotal until then.
     */
    private IconMessageModel iconMessage = new IconMessageModel();

    /**
     * Replaces the whole feed and redraws all rows. A null argument is ignored and keeps the old
     * data. An empty list leaves only the footer row, because getItemCount adds one.
     */
    public void setData(List<NewsInfoModel> data) {
        if (data == null) return;
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Only stores the map and does not notify the adapter. The counts reach the grid entries the
     * next time the grid row is bound, for example after setData, addData or a scroll that rebinds
     * it.
     */
    public void setIconMessageData(Map<String, Long> data) {
        if (list == null) return;
        iconMessage.otherData = data;
    }

    /**
     * Appends to the current feed instead of replacing it. A null argument is ignored. The whole
     * list is redrawn, so the footer moves to the new end.
     */
    public void addData(List<NewsInfoModel> data) {
        if (data == null) return;
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is itself a layout resource id, so it is inflated directly, without
        // another lookup table.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType,parent,false);
        // Each layout that getItemViewType can return, through moduleTypeView or listStyleView,
        // has a branch here. The final null branch is not reached by those ids.
        if (viewType == R.layout.item_news_home_banner_layout)return new BannerBar(view);
        else if (viewType == R.layout.item_news_action_grid_layout)return new ActionBar(view);
        else if (viewType == R.layout.item_news_roll_root_layout)return new RollBar(view);
        else if (viewType == R.layout.item_news_image_big_layout)return new BigImageBar(view);
        else if (viewType == R.layout.item_news_image_two_layout)return new TwoImageBar(view);
        else if (viewType == R.layout.item_news_image_three_layout)return new ThreeImageBar(view);
        else if (viewType == R.layout.item_news_txt_only_layout)return new OnlyTitleBar(view);
        else if (viewType == R.layout.item_news_image_right_layout)return new RightImageBar(view);
        else if (viewType == R.layout.item_news_special_image_layout)return new SpecialBar(view);
        else if (viewType == R.layout.item_news_subscribe_list_layout)return new SubscribeBar(view);
        else if (viewType == R.layout.item_news_special_list_layout)return new SpecialListBar(view);
        else if (viewType == R.layout.item_news_advert_image_layout)return new AdvertBar(view);
        else if (viewType == R.layout.item_main_bottom_bar_layout)return new BottomBar(view);
        else return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are matched by class, so each branch binds only the views its layout holds.
        // BottomBar binds nothing.
        if (holder instanceof BannerBar){
            BannerBar vh = ((BannerBar) holder);
            // A new banner adapter is built on every bind. The indicator dots are rebuilt to the
            // current number of documents, and page changes move the highlighted dot through
            // changePoint.
            HomeBannerAdapter bannerAdapter = new HomeBannerAdapter();
            bannerAdapter.putData(this.list.get(position).documentInfoList);
            vh.banner.setAdapter(bannerAdapter);
            vh.imageViews = vh.initIndicator(vh.layoutIndicator,this.list.get(position).documentInfoList.size());
            vh.banner.setOnPageSelect(new TurboBanner.OnPageSelect() {
                @Override
                public void onSelect(int index) {
                    vh.changePoint(index);
                }
            });
        }
        else if (holder instanceof ActionBar){
            ActionBar vh = ((ActionBar) holder);
            NewsInfoModel newsInfoModel = this.list.get(position);
            HomeActionAdapter adapter = new HomeActionAdapter();
            List<DocumentInfo> documentInfoList = newsInfoModel.documentInfoList;
            // Copies unread counts onto the grid entries by matching each entry's masterTitle
            // against the stored map. For example, a map of {"Mail": 3L} gives the entry titled
            // "Mail" an unreadTotal of 3, and any title not in the map gets 0. This changes the
            // DocumentInfo objects held in the list itself.
            if (iconMessage.otherData != null){
                for (int i = 0;i < documentInfoList.size();i++){
                    int total = 0;
                    String masterTitle = documentInfoList.get(i).masterTitle;
                    if (iconMessage.otherData.get(masterTitle) == null)total = 0;
                    else total = (iconMessage.otherData.get(masterTitle)).intValue();
                    documentInfoList.get(i).unreadTotal = total;
                }
            }
            adapter.setData(newsInfoModel.documentInfoList);
            // The grid has five columns, so ten entries fill two rows.
            vh.rv_list.setLayoutManager(new GridLayoutManager(vh.itemView.getContext(),5));
            vh.rv_list.setAdapter(adapter);
        }
        else if (holder instanceof RollBar){
            RollBar vh = ((RollBar) holder);
            HomeRollAdapter adapter = new HomeRollAdapter();
            adapter.setList(this.list.get(position).documentInfoList);
            // Hands the list to the roll adapter, which drives the flipper. The row's own
            // surfaceImageUrl fills the square image next to it.
            adapter.bindViewFlipper(vh.af);
            MyGlideTool.simperGlide_1_1(vh.itemView.getContext(),this.list.get(position).surfaceImageUrl,vh.image);
        }
        else if (holder instanceof BigImageBar){
            BigImageBar vh = ((BigImageBar) holder);
            vh.txtTitle.setText(this.list.get(position).masterTitle);
            MyGlideTool.simperGlide_16_9(vh.itemView.getContext(),this.list.get(position).surfaceImageUrl,vh.imageVideo);
            // The source name and the formatted publish time are joined by one space, for example
            // "Daily 2h ago", whatever format getTimeFormatText produces.
            String sourceAndDate = this.list.get(position).documentSource +
                    " " + DateTimeTool.getTimeFormatText(this.list.get(position).publishTime);
            vh.txtDate.setText(sourceAndDate);
            // sourceClassify decides the overlays. "videoNews" shows the play icon and the
            // duration, "audioNews" shows the audio play strip, and "special" shows the special
            // label. Any other value hides all of them.
            vh.imagePlay.setVisibility("videoNews".equals(this.list.get(position).sourceClassify)?View.VISIBLE:View.GONE);
            vh.tv_zd.setVisibility(this.list.get(position).isThread == 1?View.VISIBLE:View.GONE);
            vh.txtTime.setVisibility("videoNews".equals(this.list.get(position).sourceClassify)?View.VISIBLE:View.GONE);
            vh.layoutPlay.setVisibility("audioNews".equals(this.list.get(position).sourceClassify)?View.VISIBLE:View.GONE);
            vh.txtSBar.setVisibility("special".equals(this.list.get(position).sourceClassify)?View.VISIBLE:View.GONE);
            // duration holds whole seconds as text and is turned into milliseconds before
            // formatting. For example, "90" gives 90000 ms. A non-empty value must parse as a
            // long, or Long.parseLong throws. An empty or null duration clears the text, so a
            // reused holder shows no old time.
            if (!TextUtils.isEmpty(this.list.get(position).duration)){
                vh.txtTime.setText(DateTimeTool.longDurationToMS(Long.parseLong(this.list.get(position).duration) * 1000));
            } else {
                vh.txtTime.setText("");
            }
            vh.itemView.setOnClickListener(v -> {
                // position is captured when the row is bound. Returning early keeps a click from
                // reading past the end after the list has shrunk.
                if (position >= this.list.size())return;
                // Both "videoNews" and "audioNews" route as "news". Every other sourceClassify is
                // used unchanged as the route name. For "special" the target id is nativeId
                // instead of id.
                String jt = this.list.get(position).sourceClassify.equals("videoNews")?"news":this.list.get(position).sourceClassify.equals("audioNews")?"news":this.list.get(position).sourceClassify;
                String jid = this.list.get(position).id;
                if ("special".equals(jt))jid = this.list.get(position).nativeId;
                Map<String,String> map = new ArrayMap<>();
                // This layout fills the category slot from categoryId, while the three-image,
                // text-only and right-image rows use masterId.
                map.put(RouteTool.JUMP_CATEGORY_ID,this.list.get(position).categoryId);
                map.put(RouteTool.JUMP_ID,jid);
                map.put(RouteTool.JUMP_WEB_URL,this.list.get(position).linkUrl);
                map.put("domainId",this.list.get(position).domainId);
                map.put(RouteTool.JUMP_MASTER_TITLE,this.list.get(position).masterTitle);
                map.put("sourceClassify",this.list.get(position).sourceClassify);
                onRoute(jt,map);});
            vh.imagePlay.setOnClickListener(v -> {
                if (position >= this.list.size())return;
                // Unlike the row click, only "audioNews" is mapped to "news" here. A video item
                // routes under its own "videoNews" name when the play icon is tapped.
                String jt = this.list.get(position).sourceClassify.equals("audioNews")?"news":this.list.get(position).sourceClassify;
                String jid = this.list.get(position).id;
                if ("special".equals(jt))jid = this.list.get(position).nativeId;
                Map<String,String> map = new ArrayMap<>();
                map.put(RouteTool.JUMP_CATEGORY_ID,this.list.get(position).categoryId);
                map.put(RouteTool.JUMP_ID,jid);
                map.put(RouteTool.JUMP_WEB_URL,this.list.get(position).linkUrl);
                map.put("domainId",this.list.get(position).domainId);
                map.put(RouteTool.JUMP_MASTER_TITLE,this.list.get(position).masterTitle);
                map.put("sourceClassify",this.list.get(position).sourceClassify);
                onRoute(jt,map);});
            // Tapping the audio strip plays the item in place through toPlay instead of routing
            // away.
            vh.layoutPlay.setOnClickListener(v -> toPlay(vh.itemView.getContext(),this.list.get(position)));
        }
        else if (holder instanceof TwoImageBar){
            TwoImageBar vh = ((TwoImageBar) holder);
            // The second card is hidden again on every bind because holders are reused. It only
            // shows when at least two documents exist, so a one-document row leaves the right slot
            // empty but keeps its space.
            vh.card_2.setVisibility(View.INVISIBLE);
            List<DocumentInfo> documentInfoList = this.list.get(position).documentInfoList;
            if (documentInfoList != null && documentInfoList.size() > 0){
                MyGlideTool.simperGlide_16_9(vh.itemView.getContext(),documentInfoList.get(0).surfaceImageUrl,vh.image_1);
                vh.image_1.setOnClickListener(v -> {
                    Map<String,String> map = new ArrayMap<>();
                    // Each image routes by the document's contentType string. Both the category
                    // and id slots carry the document's domainId.
                    map.put(RouteTool.JUMP_CATEGORY_ID,documentInfoList.get(0).domainId);
                    map.put(RouteTool.JUMP_ID,documentInfoList.get(0).domainId);
                    map.put(RouteTool.JUMP_WEB_URL,documentInfoList.get(0).linkUrl);
                    map.put("domainId",documentInfoList.get(0).domainId);
                    map.put(RouteTool.JUMP_MASTER_TITLE,documentInfoList.get(0).masterTitle);
                    map.put("sourceClassify",documentInfoList.get(0).sourceClassify);
                    onRoute(documentInfoList.get(0).contentType,map);});
                if (documentInfoList.size() > 1){
                    vh.card_2.setVisibility(View.VISIBLE);
                    MyGlideTool.simperGlide_16_9(vh.itemView.getContext(),documentInfoList.get(1).surfaceImageUrl,vh.image_2);
                    vh.image_2.setOnClickListener(v -> {
                        Map<String,String> map = new ArrayMap<>();
                        map.put(RouteTool.JUMP_CATEGORY_ID,documentInfoList.get(1).domainId);
                        map.put(RouteTool.JUMP_ID,documentInfoList.get(1).domainId);
                        map.put(RouteTool.JUMP_WEB_URL,documentInfoList.get(1).linkUrl);
                        map.put("domainId",documentInfoList.get(1).domainId);
                        map.put(RouteTool.JUMP_MASTER_TITLE,documentInfoList.get(1).masterTitle);
                        map.put("sourceClassify",documentInfoList.get(1).sourceClassify);
                        onRoute(documentInfoList.get(1).contentType,map);});}
            }
        }
        else if (holder instanceof ThreeImageBar){
            ThreeImageBar vh = ((ThreeImageBar) holder);
            // surfaceImageUrl is a comma-separated list; "a.jpg,b.jpg,c.jpg" gives three images.
            // With fewer than three parts no image is loaded (the placeholder shows), and parts
            // past the third are ignored.
            String[] image = (this.list.get(position).surfaceImageUrl).split(",");
            if (image.length > 2){
                MyGlideTool.simperGlide_3_2(vh.itemView.getContext(),image[0],vh.image1);
                MyGlideTool.simperGlide_3_2(vh.itemView.getContext(),image[1],vh.image2);
                MyGlideTool.simperGlide_3_2(vh.itemView.getContext(),image[2],vh.image3);
            } else {
                MyGlideTool.simperGlide_3_2(vh.itemView.getContext(),null,vh.image1);
                MyGlideTool.simperGlide_3_2(vh.itemView.getContext(),null,vh.image2);
                MyGlideTool.simperGlide_3_2(vh.itemView.getContext(),null,vh.image3);
            }
            // isThread equal to 1 shows the tv_zd label. Any other value hides it. The same rule
            // is used in the big-image, text-only and right-image rows.
            vh.tv_zd.setVisibility(this.list.get(position).isThread == 1?View.VISIBLE:View.GONE);
            vh.txtTitle.setText(this.list.get(position).masterTitle);
            vh.imagePlay.setVisibility("videoNews".equals(this.list.get(position).sourceClassify)?View.VISIBLE:View.GONE);
            vh.layoutPlay.setVisibility("audioNews".equals(this.list.get(position).sourceClassify)?View.VISIBLE:View.GONE);
            vh.txtBar.setVisibility("special".equals(this.list.get(position).sourceClassify)?View.VISIBLE:View.GONE);
            String sourceAndDate = this.list.get(position).documentSource +
                    " " + DateTimeTool.getTimeFormatText(this.list.get(position).publishTime);
            vh.txtDate.setText(sourceAndDate);
            // Same route choice as the big-image row: video and audio go to "news", and "special"
            // uses nativeId. This click has no bounds check on the captured position.
            vh.itemView.setOnClickListener(v -> {
                String jt = this.list.get(position).sourceClassify.equals("videoNews")?"news":this.list.get(position).sourceClassify.equals("audioNews")?"news":this.list.get(position).sourceClassify;
                String jid = this.list.get(position).id;
                if ("special".equals(jt))jid = this.list.get(position).nativeId;
                Map<String,String> map = new ArrayMap<>();
                map.put(RouteTool.JUMP_CATEGORY_ID,this.list.get(position).masterId);
                map.put(RouteTool.JUMP_ID,jid);
                map.put(RouteTool.JUMP_WEB_URL,this.list.get(position).linkUrl);
                map.put("domainId",this.list.get(position).domainId);
                map.put(RouteTool.JUMP_MASTER_TITLE,this.list.get(position).masterTitle);
                map.put("sourceClassify",this.list.get(position).sourceClassify);
                onRoute(jt,map);});
            vh.layoutPlay.setOnClickListener(v -> toPlay(vh.itemView.getContext(),this.list.get(position)));
        }
        else if (holder instanceof OnlyTitleBar){
            OnlyTitleBar vh = ((OnlyTitleBar) holder);
            vh.tv_zd.setVisibility(this.list.get(position).isThread == 1?View.VISIBLE:View.GONE);
            vh.txtTitle.setText(this.list.get(position).masterTitle);
            // The text-only layout has no video overlay, so only the audio strip and the special
            // label depend on sourceClassify.
            vh.layoutPlay.setVisibility("audioNews".equals(this.list.get(position).sourceClassify)?View.VISIBLE:View.GONE);
            vh.txtBar.setVisibility("special".equals(this.list.get(position).sourceClassify)?View.VISIBLE:View.GONE);
            String sourceAndDate = this.list.get(position).documentSource +
                    " " + DateTimeTool.getTimeFormatText(this.list.get(position).publishTime);
            vh.txtDate.setText(sourceAndDate);
            vh.itemView.setOnClickListener(v -> {
                String jt = this.list.get(position).sourceClassify.equals("videoNews")?"news":this.list.get(position).sourceClassify.equals("audioNews")?"news":this.list.get(position).sourceClassify;
                String jid = this.list.get(position).id;
                if ("special".equals(jt))jid = this.list.get(position).nativeId;
                Map<String,String> map = new ArrayMap<>();
                map.put(RouteTool.JUMP_CATEGORY_ID,this.list.get(position).masterId);
                map.put(RouteTool.JUMP_ID,jid);
                map.put(RouteTool.JUMP_WEB_URL,this.list.get(position).linkUrl);
                map.put("domainId",this.list.get(position).domainId);
                map.put(RouteTool.JUMP_MASTER_TITLE,this.list.get(position).masterTitle);
                map.put("sourceClassify",this.list.get(position).sourceClassify);
                onRoute(jt,map);});
            vh.layoutPlay.setOnClickListener(v -> toPlay(vh.itemView.getContext(),this.list.get(position)));
        }
        else if (holder instanceof RightImageBar){
            RightImageBar vh = ((RightImageBar) holder);
            // This layout has two copies of the label, date, special label and audio strip, one in
            // a top block and one in a bottom block. Both copies are filled here, and the post
            // below decides which block is visible.
            vh.tv_zd_1.setVisibility(this.list.get(position).isThread == 1?View.VISIBLE:View.GONE);
            vh.tv_zd_2.setVisibility(this.list.get(position).isThread == 1?View.VISIBLE:View.GONE);
            vh.txtTitle.setText(this.list.get(position).masterTitle);
            MyGlideTool.simperGlide_3_2(vh.itemView.getContext(),this.list.get(position).surfaceImageUrl,vh.image);
            vh.imagePlay.setVisibility("videoNews".equals(this.list.get(position).sourceClassify)?View.VISIBLE:View.GONE);
            vh.layoutPlay.setVisibility("audioNews".equals(this.list.get(position).sourceClassify)?View.VISIBLE:View.GONE);
            vh.layoutPlay2.setVisibility("audioNews".equals(this.list.get(position).sourceClassify)?View.VISIBLE:View.GONE);
            vh.txtBar.setVisibility("special".equals(this.list.get(position).sourceClassify)?View.VISIBLE:View.GONE);
            vh.txtBar2.setVisibility("special".equals(this.list.get(position).sourceClassify)?View.VISIBLE:View.GONE);
            String sourceAndDate = this.list.get(position).documentSource +
                    " " + DateTimeTool.getTimeFormatText(this.list.get(position).publishTime);
            vh.txtDate.setText(sourceAndDate);
            vh.txtDate2.setText(sourceAndDate);
            // The line count is only known after the title has been laid out, so it is read in a
            // posted Runnable instead of right away. A three-line title shows the bottom block and
            // hides the top one. Any other count shows the top block.
            vh.txtTitle.post(new Runnable() {
                @Override
                public void run() {
                    vh.viewTop.setVisibility(vh.txtTitle.getLineCount() == 3?View.GONE:View.VISIBLE);
                    vh.viewBottom.setVisibility(vh.txtTitle.getLineCount() == 3?View.VISIBLE:View.GONE);
                }
            });
            vh.itemView.setOnClickListener(v -> {
                String jt = this.list.get(position).sourceClassify.equals("videoNews")?"news":this.list.get(position).sourceClassify.equals("audioNews")?"news":this.list.get(position).sourceClassify;
                String jid = this.list.get(position).id;
                if ("special".equals(jt))jid = this.list.get(position).nativeId;
                Map<String,String> map = new ArrayMap<>();
                map.put(RouteTool.JUMP_CATEGORY_ID,this.list.get(position).masterId);
                map.put(RouteTool.JUMP_ID,jid);
                map.put(RouteTool.JUMP_WEB_URL,this.list.get(position).linkUrl);
                map.put("domainId",this.list.get(position).domainId);
                map.put(RouteTool.JUMP_MASTER_TITLE,this.list.get(position).masterTitle);
                map.put("sourceClassify",this.list.get(position).sourceClassify);
                onRoute(jt,map);});
            // Both audio strips start the same playback, so it works in whichever block is
            // visible.
            vh.layoutPlay.setOnClickListener(v -> toPlay(vh.itemView.getContext(),this.list.get(position)));
            vh.layoutPlay2.setOnClickListener(v -> toPlay(vh.itemView.getContext(),this.list.get(position)));
        }
        else if (holder instanceof SpecialBar){
            SpecialBar vh = ((SpecialBar) holder);
            MyGlideTool.simperGlide_2_1(vh.itemView.getContext(),this.list.get(position).surfaceImageUrl,vh.image);
            String sourceAndDate = this.list.get(position).documentSource +
                    " " + DateTimeTool.getTimeFormatText(this.list.get(position).publishTime);
            vh.txtDate.setText(sourceAndDate);
            // Special-image, subscribe, special-list and advert rows route by the numeric jumpType
            // through the int overload of onRoute, not by a sourceClassify name. The id slot
            // carries domainId.
            vh.itemView.setOnClickListener(v -> {Map<String,String> map = new ArrayMap<>();
                map.put(RouteTool.JUMP_CATEGORY_ID,this.list.get(position).masterId);
                map.put(RouteTool.JUMP_ID,this.list.get(position).domainId);
                map.put(RouteTool.JUMP_WEB_URL,this.list.get(position).linkUrl);
                map.put("domainId",this.list.get(position).domainId);
                map.put(RouteTool.JUMP_MASTER_TITLE,this.list.get(position).masterTitle);
                map.put("sourceClassify",this.list.get(position).sourceClassify);
                onRoute(this.list.get(position).jumpType,map);});
        }
        else if (holder instanceof SubscribeBar){
            SubscribeBar vh = ((SubscribeBar) holder);
            NewsInfoModel newsInfoModel = this.list.get(position);
            vh.txtTitle.setText(newsInfoModel.masterTitle);
            // The subscribe entries scroll sideways in a horizontal LinearLayoutManager. A new
            // adapter and layout manager are set on every bind.
            HomeSubscribeAdapter adapter = new HomeSubscribeAdapter();
            adapter.setData(newsInfoModel.documentInfoList);
            vh.rv_list.setLayoutManager(new LinearLayoutManager(vh.itemView.getContext(),RecyclerView.HORIZONTAL,false));
            vh.rv_list.setAdapter(adapter);
            // The open link routes for the section itself, using the row's masterId and jumpType,
            // not for any single entry in the list.
            vh.txtOpen.setOnClickListener(v -> {Map<String,String> map = new ArrayMap<>();
                map.put(RouteTool.JUMP_CATEGORY_ID,this.list.get(position).masterId);
                map.put(RouteTool.JUMP_ID,this.list.get(position).domainId);
                map.put(RouteTool.JUMP_WEB_URL,this.list.get(position).linkUrl);
                map.put("domainId",this.list.get(position).domainId);
                map.put(RouteTool.JUMP_MASTER_TITLE,this.list.get(position).masterTitle);
                map.put("sourceClassify",this.list.get(position).sourceClassify);
                onRoute(this.list.get(position).jumpType,map);});
        }
        else if (holder instanceof SpecialListBar){
            SpecialListBar vh = ((SpecialListBar) holder);
            NewsInfoModel newsInfoModel = this.list.get(position);
            vh.txtTitle.setText(newsInfoModel.masterTitle);
            // The special-list entries are stacked vertically. As with the subscribe row, the
            // nested adapter is rebuilt on each bind.
            SpecialListAdapter adapter = new SpecialListAdapter();
            adapter.setData(newsInfoModel.documentInfoList);
            vh.rv_list.setLayoutManager(new LinearLayoutManager(vh.itemView.getContext()));
            vh.rv_list.setAdapter(adapter);
            vh.txtOpen.setOnClickListener(v -> {
                Log.e("首页跳转1","id"+this.list.get(position).masterId);
            Map<String,String> map = new ArrayMap<>();
                map.put(RouteTool.JUMP_CATEGORY_ID,this.list.get(position).masterId);
                map.put(RouteTool.JUMP_ID,this.list.get(position).domainId);
                map.put(RouteTool.JUMP_WEB_URL,this.list.get(position).linkUrl);
                map.put("domainId",this.list.get(position).domainId);
                map.put(RouteTool.JUMP_MASTER_TITLE,this.list.get(position).masterTitle);
                map.put("sourceClassify",this.list.get(position).sourceClassify);
                onRoute(this.list.get(position).jumpType,map);});
        }
        else if (holder instanceof AdvertBar){
            AdvertBar vh = ((AdvertBar) holder);
            MyGlideTool.simperGlide_4_1(vh.itemView.getContext(),this.list.get(position).surfaceImageUrl,vh.image);
            // The badge shows only when moduleType is 6. INVISIBLE keeps its space, so the image
            // does not shift when the badge is hidden.
            vh.txtBadge.setVisibility(this.list.get(position).moduleType == 6?View.VISIBLE:View.INVISIBLE);
            vh.itemView.setOnClickListener(v -> {Map<String,String> map = new ArrayMap<>();
                map.put(RouteTool.JUMP_CATEGORY_ID,this.list.get(position).masterId);
                map.put(RouteTool.JUMP_ID,this.list.get(position).domainId);
                map.put(RouteTool.JUMP_WEB_URL,this.list.get(position).linkUrl);
                map.put("domainId",this.list.get(position).domainId);
                map.put(RouteTool.JUMP_MASTER_TITLE,this.list.get(position).masterTitle);
                map.put("sourceClassify",this.list.get(position).sourceClassify);
                onRoute(this.list.get(position).jumpType,map);});
        }
        else if (holder instanceof BottomBar){}
    }

    @Override
    public int getItemCount() {
        // One extra slot always follows the data for the footer. Three items give a count of 4,
        // and position 3 is the footer.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check must come first, because list.get(list.size()) would throw. For data
        // rows, sourceClassify must be non-null, since equals is called on it directly.
        if (position == list.size())return R.layout.item_main_bottom_bar_layout;
        // For example, a "template" item with moduleType 7 becomes the grid layout, and a "news"
        // item with listStyle 3 becomes the three-image layout.
        return list.get(position).sourceClassify.equals("template")?moduleTypeView(list.get(position).moduleType):listStyleView(list.get(position).listStyle);
    }

    /**
     * Maps template module codes 1 to 8 to row layouts. Any other code falls back to the footer
     * layout, so the row shows as an empty BottomBar instead of failing.
     */
    public int moduleTypeView(int type){
        switch (type){
            case 1: return R.layout.item_news_home_banner_layout; //banner
            case 2: return R.layout.item_news_roll_root_layout; //滚动条
            case 3: return R.layout.item_news_special_list_layout; //专题列表
            case 4: return R.layout.item_news_subscribe_list_layout; //订阅列表
            case 5: return R.layout.item_news_image_two_layout; //两图
            case 6: return R.layout.item_news_advert_image_layout; //广告位
            case 7: return R.layout.item_news_action_grid_layout; //九宫格
            case 8: return R.layout.item_news_special_image_layout; //专题图
            default: return R.layout.item_main_bottom_bar_layout;
        }
    }

    /**
     * Maps list styles 0 to 5 to article layouts, with 1 and 4 both giving the right-image row.
     * Any other style falls back to the empty footer layout.
     */
    public int listStyleView(int type){
        switch (type){
            case 0: return R.layout.item_news_image_big_layout;
            case 1: case 4: return R.layout.item_news_image_right_layout;
            case 2: return R.layout.item_news_image_two_layout;
            case 3: return R.layout.item_news_image_three_layout;
            case 5: return R.layout.item_news_txt_only_layout;
            default: return R.layout.item_main_bottom_bar_layout;
        }
    }

    /**
     * 轮播图
     */
    static class BannerBar extends RecyclerView.ViewHolder{
        /**
         * Holds one banner, plus the dot array built by initIndicator and the index of the dot
         * currently highlighted.
         */
        private TurboBanner<DocumentInfo> banner;
        public LinearLayout layoutIndicator;
        private ImageView[] imageViews;
        private int oldPos = 0;
        public BannerBar(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            layoutIndicator = itemView.findViewById(R.id.icon_layout);
        }

        /**
         * Rebuilds the dot row for length pages, highlighting the first one. Zero pages return
         * null without clearing the row, and changePoint then ignores every page change. A single
         * page hides the row. Height and width go through dip2px, but the 10 left margin is set in
         * raw pixels.
         */
        public ImageView[] initIndicator(LinearLayout root, int length){
            if (length == 0)return null;
            ImageView[] array = new ImageView[length];
            root.removeAllViews();
            oldPos = 0;
            for (int i = 0;i < length;i++){
                array[i] = new ImageView(root.getContext());
                root.addView(array[i]);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) array[i].getLayoutParams();
                lp.height = MyFactory.dip2px(root.getContext(),7);
                lp.width = MyFactory.dip2px(root.getContext(),10);
                lp.setMargins(10,0,0,0);
                array[i].setImageResource(i == 0 ? R.mipmap.icon_indicator_red_heart : R.mipmap.icon_indicator_fff_heart);
            }
            root.setVisibility(array.length == 1?View.GONE:View.VISIBLE);
            return array;
        }
        public void changePoint(int position){
            // Ignores calls before any dots exist and any index past the last dot. For example,
            // with three dots an index of 3 changes nothing.
            if (imageViews == null || position > (imageViews.length - 1))return;
            // Clears the previously selected dot before marking the new one; oldPos carries the
            // selection between calls and starts again at dot 0 with new dots.
            imageViews[oldPos].setImageResource(R.mipmap.icon_indicator_fff_heart);
            imageViews[position].setImageResource(R.mipmap.icon_indicator_red_heart);
            oldPos = position;
        }
    }

    /**
     * 九宫格
     */
    static class ActionBar extends RecyclerView.ViewHolder{
        /**
         * Nested grid list that the bind step fills with a five-column GridLayoutManager.
         */
        private RecyclerView rv_list;
        public ActionBar(@NonNull View itemView) {
            super(itemView);
            rv_list = itemView.findViewById(R.id.rv);
        }
    }

    /**
     * 滚动条
     */
    static class RollBar extends RecyclerView.ViewHolder{
        /**
         * Flipper driven by HomeRollAdapter through bindViewFlipper. The image beside it shows the
         * row's own surface image.
         */
        private AdViewFlipper af;
        private ImageView image;
        public RollBar(@NonNull View itemView) {
            super(itemView);
            af = itemView.findViewById(R.id.ad_vf);
            image = itemView.findViewById(R.id.image);
        }
    }

    /**
     * 订阅列表
     */
    static class SubscribeBar extends RecyclerView.ViewHolder{
        private TextView txtTitle;
        private TextView txtOpen;
        private RecyclerView rv_list;
        public SubscribeBar(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtOpen = itemView.findViewById(R.id.txt_open);
            rv_list = itemView.findViewById(R.id.rv);
        }
    }

    /**
     * 专题
     */
    static class SpecialListBar extends RecyclerView.ViewHolder{
        private TextView txtTitle;
        private TextView txtOpen;
        private RecyclerView rv_list;
        public SpecialListBar(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtOpen = itemView.findViewById(R.id.txt_open);
            rv_list = itemView.findViewById(R.id.rv);
        }
    }

    /**
     * 专题图
     */
    static class SpecialBar extends RecyclerView.ViewHolder{
        /**
         * imageSelect and viewSelect are looked up but not used by the bind step in this adapter,
         * which only sets the image, the date and the click.
         */
        private ImageView image,imageSelect;
        private TextView txtDate;
        private View viewSelect;
        public SpecialBar(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            imageSelect = itemView.findViewById(R.id.image_select);
            txtDate = itemView.findViewById(R.id.txt_time);
            viewSelect = itemView.findViewById(R.id.root_select);
        }
    }

    /**
     * 广告条
     */
    static class AdvertBar extends RecyclerView.ViewHolder{
        private ImageView image;
        private TextView txtBadge;
        public AdvertBar(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            txtBadge = itemView.findViewById(R.id.txt_badge);
        }
    }

    /**
     * 视频&&纯文章
     */
    static class BigImageBar extends RecyclerView.ViewHolder{
        private TextView txtTitle,txtDate,txtTime,txtSBar;
        private ImageView imagePlay,imageVideo;
        private LinearLayout layoutPlay;
        private TextView tv_zd;
        public BigImageBar(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time_video);
            txtDate = itemView.findViewById(R.id.txt_date);
            imagePlay = itemView.findViewById(R.id.image_play);
            imageVideo = itemView.findViewById(R.id.image);
            layoutPlay = itemView.findViewById(R.id.root_play);
            txtSBar = itemView.findViewById(R.id.txt_s_bar);
            tv_zd = itemView.findViewById(R.id.tv_zd);
        }
    }

    /**
     * 右图
     */
    static class RightImageBar extends RecyclerView.ViewHolder{
        /**
         * The top and bottom copies of the date, special label and audio strip let the meta line
         * sit either beside the image or under a three-line title.
         */
        private TextView txtTitle,txtDate,txtDate2,txtBar,txtBar2;
        private LinearLayout layoutPlay,layoutPlay2;
        private ImageView image,imagePlay;
        private View viewTop,viewBottom;
        private TextView tv_zd_1,tv_zd_2;
        public RightImageBar(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtBar = itemView.findViewById(R.id.txt_s_bar);
            txtBar2 = itemView.findViewById(R.id.txt_s_bar_2);
            txtDate = itemView.findViewById(R.id.txt_top_time);
            txtDate2 = itemView.findViewById(R.id.txt_bottom_time);
            layoutPlay = itemView.findViewById(R.id.layout_play);
            layoutPlay2 = itemView.findViewById(R.id.layout_play_2);
            image = itemView.findViewById(R.id.image);
            imagePlay = itemView.findViewById(R.id.image_play);
            viewTop = itemView.findViewById(R.id.layout_top);
            viewBottom = itemView.findViewById(R.id.layout_bottom);
            tv_zd_1 = itemView.findViewById(R.id.tv_zd_1);
            tv_zd_2 = itemView.findViewById(R.id.tv_zd_2);
        }
    }

    /**
     * 两图
     */
    static class TwoImageBar extends RecyclerView.ViewHolder{
        private ImageView image_1,image_2;
        /**
         * card_2 wraps the second image, so its visibility decides whether the second slot shows
         * at all. card_1 is never changed during bind.
         */
        private CardView card_1,card_2;
        public TwoImageBar(@NonNull View itemView) {
            super(itemView);
            image_1 = itemView.findViewById(R.id.image_1);
            image_2 = itemView.findViewById(R.id.image_2);
            card_1 = itemView.findViewById(R.id.card_1);
            card_2 = itemView.findViewById(R.id.card_2);
        }
    }

    /**
     * 纯文字
     */
    static class OnlyTitleBar extends RecyclerView.ViewHolder{
        private LinearLayout layoutPlay;
        private TextView txtTitle,txtBar,txtDate;
        private TextView tv_zd;
        public OnlyTitleBar(@NonNull View itemView) {
            super(itemView);
            layoutPlay = itemView.findViewById(R.id.layout_play);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtBar = itemView.findViewById(R.id.txt_s_bar);
            txtDate = itemView.findViewById(R.id.txt_date);
            tv_zd = itemView.findViewById(R.id.tv_zd);
        }
    }

    /**
     * 三图
     */
    static class ThreeImageBar extends RecyclerView.ViewHolder{
        private LinearLayout layoutPlay;
        /**
         * imagePlay is shown only for "videoNews" items and has no click handler of its own here,
         * so a tap falls through to the row click.
         */
        private ImageView image1,image2,image3,imagePlay;
        private TextView txtDate,txtTitle,txtBar;
        private TextView tv_zd;
        public ThreeImageBar(@NonNull View itemView) {
            super(itemView);
            image1 = itemView.findViewById(R.id.image1);
            image2 = itemView.findViewById(R.id.image2);
            image3 = itemView.findViewById(R.id.image3);
            imagePlay = itemView.findViewById(R.id.image_play);
            layoutPlay = itemView.findViewById(R.id.layout_play);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtBar = itemView.findViewById(R.id.txt_s_bar);
            txtDate = itemView.findViewById(R.id.txt_bottom_time);
            tv_zd = itemView.findViewById(R.id.tv_zd);
        }
    }

    /**
     * 底部
     */
    static class BottomBar extends RecyclerView.ViewHolder{
        public BottomBar(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Routes by a string route name, used for rows whose target comes from sourceClassify or
     * contentType.
     */
    private void onRoute(String classType,Map<String,String> map){RouteTool.Route(classType,map);}

    /**
     * Routes by a numeric jump code, used for template rows that carry jumpType.
     */
    private void onRoute(int jumpType,Map<String,String> map){RouteTool.Route(jumpType,map);}

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the banner when its holder leaves the screen, so it does not keep paging while
        // detached. The next bind sets a fresh adapter.
        if (holder instanceof BannerBar){
            BannerBar vb = ((BannerBar) holder);
            vb.banner.stop();
            }
    }

    /**
     * A single playlist shared by all audio rows of this adapter. Each play request clears it
     * before adding the new entry.
     */
    List<MediaModel> voice = new ArrayList<>();
    /**
     * Builds a one-entry playlist from the item's id, linkUrl and masterTitle, with an empty
     * second argument, and marks it as home-news content keyed by the item id. The order of calls
     * is fixed: set the loop mode, set the play content, release, then start playFM with the
     * entry's title and media URL.
     */
    private void toPlay(Context context,NewsInfoModel model){
        voice.clear();
        voice.add(new MediaModel(model.id,"",model.linkUrl,model.masterTitle));
        MyAudioManager.get(context).setLoop(Loop.RANK);
        MyAudioManager.get(context).setPlayContent(voice.get(0), voice, new AudioPlayInfo(AudioPlayInfo.TYPE_HOME_NEWS,voice.get(0).id));
        MyAudioManager.get(context).release();
        MyAudioManager.get(context).playFM(voice.get(0).title,voice.get(0).mediaUrl);
    }
}
