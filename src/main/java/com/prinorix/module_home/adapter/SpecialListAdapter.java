/*
 * Binds a list of DocumentInfo news items to a RecyclerView and picks one of several row layouts
 * for each item from its listStyle code. getItemViewType turns listStyle into a layout resource id
 * through listStyleView, onCreateViewHolder inflates that id and wraps it in the matching holder,
 * and onBindViewHolder fills the holder according to its class. Each row routes a tap through
 * RouteTool using the item's jumpType. Audio items start playback through MyAudioManager via
 * toPlay, which reuses the shared voice list. setData replaces the whole list and redraws every
 * row.
 */
package com.prinorix.module_home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.tools.DateTimeTool;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.tools.MyGlideTool;
import com.prinorix.commonlibrary.widget.audioservice.AudioPlayInfo;
import com.prinorix.commonlibrary.widget.audioservice.Loop;
import com.prinorix.commonlibrary.widget.audioservice.MediaModel;
import com.prinorix.commonlibrary.widget.audioservice.MyAudioManager;
import com.prinorix.module_home.R;
import com.prinorix.module_home.model.DocumentInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps its own copy of the items in list, and every bind and click handler reads items from it by
 * adapter position.
 */
public class SpecialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DocumentInfo> list = new ArrayList<>();


    /**
     * Clears and refills the adapter's own list, so later changes to the caller's list are not
     * seen until the next call. A null argument is ignored and the current rows stay, while an
     * empty list empties the view; notifyDataSetChanged then rebinds every row.
     */
    public void setData(List<DocumentInfo> list) {
        if (list == null) return;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * The view type is itself a layout resource id from listStyleView, so it is inflated directly
     * and then compared against each layout to choose the holder class; the bottom-bar layout uses
     * the holder defined in HomeNativeInfoAdapter.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.item_news_image_big_layout) {
            return new BigImageBar(view);
        } else if (viewType == R.layout.item_news_image_three_layout) {
            return new ThreeImageBar(view);
        } else if (viewType == R.layout.item_news_txt_only_layout) {
            return new OnlyTitleBar(view);
        } else if (viewType == R.layout.item_news_image_right_layout) {
            return new RightImageBar(view);
        } else if (viewType == R.layout.item_news_image_two_layout) {
            return new TwoImageBar(view);
        } else if (viewType == R.layout.item_main_bottom_bar_layout) {
            return new HomeNativeInfoAdapter.BottomBar(view);
        }

        return null;
    }

    /**
     * Fills the holder according to its class, then sets the row tap that routes by jumpType on
     * every holder type. The handlers capture the bind-time position and read list only at click
     * time, which is why the route handlers check that position against the current size.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //1.大图

        if (holder instanceof BigImageBar) {
            BigImageBar vh = (BigImageBar) holder;
            // The tv_zd tag is shown only when isThread equals 1; any other value hides it with
            // GONE.
            vh.tv_zd.setVisibility(list.get(position).isThread == 1 ? View.VISIBLE : View.GONE);
            vh.txtTitle.setText(list.get(position).masterTitle);
            MyGlideTool.simperGlide_16_9(vh.itemView.getContext(), list.get(position).surfaceImageUrl, vh.imageVideo);
            String sourceAndDate = list.get(position).documentSource + " " + DateTimeTool.getTimeFormatText(list.get(position).publishTime);
            vh.txtDate.setText(sourceAndDate);


            // sourceClassify picks the overlay: videoNews shows the play icon and the duration
            // text, audioNews shows the audio layout, special shows the txtSBar label, and any
            // other value, including null, hides all four.
            vh.imagePlay.setVisibility("videoNews".equals(list.get(position).sourceClassify) ? View.VISIBLE : View.GONE);
            vh.txtTime.setVisibility("videoNews".equals(list.get(position).sourceClassify) ? View.VISIBLE : View.GONE);
            vh.layoutPlay.setVisibility("audioNews".equals(list.get(position).sourceClassify) ? View.VISIBLE : View.GONE);
            vh.txtSBar.setVisibility("special".equals(list.get(position).sourceClassify) ? View.VISIBLE : View.GONE);

            // The duration is whole seconds as a digit string, converted to milliseconds; for
            // example "90" becomes 90000 ms. An empty duration clears the text; non-digit text
            // makes Long.parseLong throw.
            if (!TextUtils.isEmpty(list.get(position).duration)) {
                vh.txtTime.setText(DateTimeTool.longDurationToMS(Long.parseLong(list.get(position).duration) * 1000));

            } else {
                vh.txtTime.setText("");
            }
            // The top divider is hidden on the first row with INVISIBLE, which keeps its layout
            // space, unlike GONE; every other row shows it.
            if (position == 0) {
                vh.line.setVisibility(View.INVISIBLE);
            } else {
                vh.line.setVisibility(View.VISIBLE);
            }
            // Tapping the play icon routes by sourceClassify, not by the jumpType that the row tap
            // uses.
            vh.imagePlay.setOnClickListener(v -> {
                if (position >= list.size()) return;
                String tp;
                // audioNews items route as news, and every other classification routes under its
                // own name; special items send nativeId as the jump id instead of id, so
                // sourceClassify special with nativeId "7" routes to special with JUMP_ID "7".
                if (list.get(position).sourceClassify.equals("audioNews")) tp = "news";
                else tp = list.get(position).sourceClassify;
                String newsId = list.get(position).id;
                if ("special".equals(tp)) {
                    newsId = list.get(position).nativeId;
                }
                Map<String, String> map = new ArrayMap<>();
                map.put(RouteTool.JUMP_CATEGORY_ID, list.get(position).categoryId);
                map.put(RouteTool.JUMP_ID, newsId);
                map.put(RouteTool.JUMP_WEB_URL, list.get(position).linkUrl);
                map.put(RouteTool.JUMP_MASTER_TITLE, list.get(position).masterTitle);
                map.put("domainId", list.get(position).domainId);
                map.put("sourceClassify", list.get(position).sourceClassify);
                RouteTool.Route(tp, map);

            });

            // Tapping the audio layout plays the item's linkUrl through toPlay.
            vh.layoutPlay.setOnClickListener(view -> toPlay(vh.itemView.getContext(), list.get(position)));

        }

        //2.三图
        else if (holder instanceof ThreeImageBar) {
            ThreeImageBar vh = (ThreeImageBar) holder;
            // surfaceImageUrl holds comma-separated URLs, and the first three are used. With fewer
            // than three, no image is loaded and the images show the placeholder, not what the
            // recycled holder last showed.
            String[] split = list.get(position).surfaceImageUrl.split(",");
            if (split.length > 2) {
                MyGlideTool.simperGlide_3_2(vh.itemView.getContext(), split[0], vh.image1);
                MyGlideTool.simperGlide_3_2(vh.itemView.getContext(), split[1], vh.image2);
                MyGlideTool.simperGlide_3_2(vh.itemView.getContext(), split[2], vh.image3);
            } else {
                MyGlideTool.simperGlide_3_2(vh.itemView.getContext(), null, vh.image1);
                MyGlideTool.simperGlide_3_2(vh.itemView.getContext(), null, vh.image2);
                MyGlideTool.simperGlide_3_2(vh.itemView.getContext(), null, vh.image3);
            }
            vh.tv_zd.setVisibility(list.get(position).isThread == 1 ? View.VISIBLE : View.GONE);
            vh.txtTitle.setText(list.get(position).masterTitle);

            // Follows the same overlay rule as the big-image row, but this row has no duration
            // text.
            vh.imagePlay.setVisibility("videoNews".equals(list.get(position).sourceClassify) ? View.VISIBLE : View.GONE);
            vh.layoutPlay.setVisibility("audioNews".equals(list.get(position).sourceClassify) ? View.VISIBLE : View.GONE);
            vh.txtBar.setVisibility("special".equals(list.get(position).sourceClassify) ? View.VISIBLE : View.GONE);

            String sourceAndDate = list.get(position).documentSource + " " + DateTimeTool.getTimeFormatText(list.get(position).publishTime);
            vh.txtDate.setText(sourceAndDate);
            if (position == 0) {
                vh.line.setVisibility(View.INVISIBLE);
            } else {
                vh.line.setVisibility(View.VISIBLE);
            }
            vh.layoutPlay.setOnClickListener(view -> toPlay(vh.itemView.getContext(), list.get(position)));
        }

        //3.无图
        else if (holder instanceof OnlyTitleBar) {
            OnlyTitleBar vh = (OnlyTitleBar) holder;

            vh.tv_zd.setVisibility(list.get(position).isThread == 1 ? View.VISIBLE : View.GONE);
            vh.txtTitle.setText(list.get(position).masterTitle);
            // Text-only rows have no image or video icon, so only the audio layout and the special
            // label depend on sourceClassify.
            vh.layoutPlay.setVisibility("audioNews".equals(list.get(position).sourceClassify) ? View.VISIBLE : View.GONE);
            vh.txtBar.setVisibility("special".equals(list.get(position).sourceClassify) ? View.VISIBLE : View.GONE);
            String sourceAndDate = list.get(position).documentSource + " " + DateTimeTool.getTimeFormatText(list.get(position).publishTime);
            vh.txtDate.setText(sourceAndDate);
            if (position == 0) {
                vh.line.setVisibility(View.INVISIBLE);
            } else {
                vh.line.setVisibility(View.VISIBLE);
            }
            vh.layoutPlay.setOnClickListener(view -> toPlay(vh.itemView.getContext(), list.get(position)));
        }

        //4.小图
        else if (holder instanceof RightImageBar) {
            RightImageBar vh = (RightImageBar) holder;
            // This layout has two info blocks, top and bottom, each with its own tag, label, audio
            // layout and date; both blocks get the same values, and the posted check below decides
            // which one shows.
            vh.tv_zd_1.setVisibility(list.get(position).isThread == 1 ? View.VISIBLE : View.GONE);
            vh.tv_zd_2.setVisibility(list.get(position).isThread == 1 ? View.VISIBLE : View.GONE);
            vh.txtTitle.setText(list.get(position).masterTitle);
            MyGlideTool.simperGlide(vh.itemView.getContext(), list.get(position).surfaceImageUrl, vh.image);
            vh.imagePlay.setVisibility("videoNews".equals(list.get(position).sourceClassify) ? View.VISIBLE : View.GONE);
            vh.layoutPlay.setVisibility("audioNews".equals(list.get(position).sourceClassify) ? View.VISIBLE : View.GONE);
            vh.layoutPlay2.setVisibility("audioNews".equals(list.get(position).sourceClassify) ? View.VISIBLE : View.GONE);
            vh.txtBar.setVisibility("special".equals(list.get(position).sourceClassify) ? View.VISIBLE : View.GONE);
            vh.txtBar2.setVisibility("special".equals(list.get(position).sourceClassify) ? View.VISIBLE : View.GONE);
            String sourceAndDate = list.get(position).documentSource + " " + DateTimeTool.getTimeFormatText(list.get(position).publishTime);
            vh.txtDate.setText(sourceAndDate);
            vh.txtDate2.setText(sourceAndDate);
            // getLineCount is only valid after the TextView has been laid out, so the check is
            // posted to run after layout. A title that wraps to exactly 3 lines hides the top
            // block and shows the bottom one; any other line count, such as 2, shows the top
            // block.
            vh.txtTitle.post(new Runnable() {
                @Override
                public void run() {
                    vh.viewTop.setVisibility(vh.txtTitle.getLineCount() == 3 ? View.GONE : View.VISIBLE);
                    vh.viewBottom.setVisibility(vh.txtTitle.getLineCount() == 3 ? View.VISIBLE : View.GONE);
                }
            });
            if (position == 0) {

                vh.line.setVisibility(View.INVISIBLE);
            } else {
                vh.line.setVisibility(View.VISIBLE);

            }
            vh.layoutPlay.setOnClickListener(view -> toPlay(vh.itemView.getContext(), list.get(position)));
        }

        //5.两图
        else if (holder instanceof TwoImageBar) {
            // No field of this holder is bound here; only the row tap below applies to it.
            TwoImageBar vh = (TwoImageBar) holder;
        }

        //跳转事件
        holder.itemView.setOnClickListener(v -> {
            // Returns without routing when the captured position lies past the end of a list that
            // a later setData has shrunk. Otherwise it routes by jumpType and sends masterId as
            // the jump id, unlike the play icon, which sends id or nativeId.
            if (position >= list.size()) return;
            Map<String, String> map = new ArrayMap<>();
            map.put(RouteTool.JUMP_CATEGORY_ID, list.get(position).categoryId);
            map.put(RouteTool.JUMP_ID, list.get(position).masterId);
            map.put(RouteTool.JUMP_WEB_URL, list.get(position).linkUrl);
            map.put("domainId", list.get(position).domainId);
            map.put(RouteTool.JUMP_MASTER_TITLE, list.get(position).masterTitle);
            map.put("sourceClassify", list.get(position).sourceClassify);

            RouteTool.Route(list.get(position).jumpType, map);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's type is the layout id that listStyleView maps from its listStyle code.
        return listStyleView(list.get(position).listStyle);
    }

    /**
     * Maps listStyle codes to layout ids: 0 is the big image, 1, 2 and 4 share the right-image
     * layout, 3 is three images, 5 is text only, and any other code, for example 6 or -1, falls to
     * the bottom-bar layout. onCreateViewHolder relies on these ids matching its own checks.
     */
    public int listStyleView(int code) {
        switch (code) {
            case 0:

                return R.layout.item_news_image_big_layout;
            case 1:
            case 2:
            case 4:
                return R.layout.item_news_image_right_layout;
            case 3:
                return R.layout.item_news_image_three_layout;
            case 5:
                return R.layout.item_news_txt_only_layout;
            default:
                return R.layout.item_main_bottom_bar_layout;
        }
    }

    /**
     * Holder for the big-image layout, the only shown holder with a video duration view, txtTime.
     */
    static class BigImageBar extends RecyclerView.ViewHolder {

        private TextView txtTitle;
        private TextView txtTime;
        private TextView txtDate;
        private ImageView imagePlay;
        private ImageView imageVideo;
        private LinearLayout layoutPlay;
        private TextView txtSBar;
        private View line;
        private TextView tv_zd;

        public BigImageBar(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtTime = itemView.findViewById(R.id.txt_time_video);
            txtDate = itemView.findViewById(R.id.txt_date);
            imagePlay = itemView.findViewById(R.id.image_play);
            imageVideo = itemView.findViewById(R.id.image);
            layoutPlay = itemView.findViewById(R.id.root_play);
            txtSBar = itemView.findViewById(R.id.txt_s_bar);
            line = itemView.findViewById(R.id.lint_top);
            tv_zd = itemView.findViewById(R.id.tv_zd);
        }
    }

    /**
     * Holder for the three-image layout, whose date sits in txt_bottom_time.
     */
    static class ThreeImageBar extends RecyclerView.ViewHolder {

        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private ImageView imagePlay;
        private LinearLayout layoutPlay;
        private TextView txtTitle;
        private TextView txtBar;
        private TextView txtDate;
        private View line;

        private TextView tv_zd;

        public ThreeImageBar(View itemView) {
            super(itemView);
            image1 = itemView.findViewById(R.id.image1);
            image2 = itemView.findViewById(R.id.image2);
            image3 = itemView.findViewById(R.id.image3);
            imagePlay = itemView.findViewById(R.id.image_play);
            layoutPlay = itemView.findViewById(R.id.layout_play);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtBar = itemView.findViewById(R.id.txt_s_bar);
            txtDate = itemView.findViewById(R.id.txt_bottom_time);
            line = itemView.findViewById(R.id.lint_top);
            tv_zd = itemView.findViewById(R.id.tv_zd);
        }
    }

    /**
     * Holder for the right-image layout, with paired views for the top and bottom info blocks that
     * the line-count check switches between.
     */
    static class RightImageBar extends RecyclerView.ViewHolder {

        private TextView txtTitle;
        private TextView txtBar;
        private TextView txtBar2;
        private TextView txtDate;
        private TextView txtDate2;
        private LinearLayout layoutPlay;
        private LinearLayout layoutPlay2;
        private ImageView image;
        private ImageView imagePlay;
        private View viewTop;
        private View viewBottom;

        private View line;
        private TextView tv_zd_1;
        private TextView tv_zd_2;

        public RightImageBar(View itemView) {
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

            line = itemView.findViewById(R.id.lint_top);
            tv_zd_1 = itemView.findViewById(R.id.tv_zd_1);
            tv_zd_2 = itemView.findViewById(R.id.tv_zd_2);
        }
    }

    static class TwoImageBar extends RecyclerView.ViewHolder {


        private ImageView image_1;
        private ImageView image_2;


        public TwoImageBar(View itemView) {
            super(itemView);
            image_1 = itemView.findViewById(R.id.image_1);
            image_2 = itemView.findViewById(R.id.image_2);
        }
    }

    /**
     * Holder for the text-only layout, with no image views.
     */
    static class OnlyTitleBar extends RecyclerView.ViewHolder {

        private LinearLayout layoutPlay;
        private TextView txtTitle;
        private TextView txtBar;
        private TextView txtDate;
        private View line;
        private TextView tv_zd;

        public OnlyTitleBar(View itemView) {
            super(itemView);
            layoutPlay = itemView.findViewById(R.id.layout_play);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtBar = itemView.findViewById(R.id.txt_s_bar);
            txtDate = itemView.findViewById(R.id.txt_date);
            line = itemView.findViewById(R.id.lint_top);
            tv_zd = itemView.findViewById(R.id.tv_zd);
        }
    }

    /**
     * Shared playlist reused by every toPlay call; it is cleared first, so after a call it holds
     * only the one item just played.
     */
    List<MediaModel> voice = new ArrayList<>();

    /**
     * 音频播放
     */
    private void toPlay(Context context, DocumentInfo model) {

        // Builds a one-item playlist from the document, using id as the media id, an empty second
        // field, linkUrl as the media URL and masterTitle as the title. The loop mode and play
        // content are set on the manager first, tagged TYPE_HOME_NEWS with the item id, and then
        // release and playFM start that URL.
        voice.clear();
        MyFactory.logE(model.linkUrl);
        voice.add(new MediaModel(model.id
                , ""
                , model.linkUrl
                , model.masterTitle));
        MyAudioManager.get(context).setLoop(Loop.RANK);
        MyAudioManager.get(context).setPlayContent(
                voice.get(0), voice, new AudioPlayInfo(AudioPlayInfo.TYPE_HOME_NEWS, voice.get(0).id));
        MyAudioManager.get(context).release();
        MyAudioManager.get(context).playFM(voice.get(0).title, voice.get(0).mediaUrl);

    }
}
