/*
 * Shows the detail page for one video. The VideoModel passed in through the arguments fills the
 * title, publish date, player and counters, and a page view is reported once it loads. Tapping the
 * collect or like area sends a user with no token to the login route. Otherwise it calls
 * CommonRepository to add or cancel, and only a successful reply flips the flag on model and
 * re-runs setInfo, so the shared model drives what the icons and labels show.
 */
package com.prinorix.module_home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.prinorix.commonlibrary.baseapp.AppFragment;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.network.ModelSimpleCall;
import com.prinorix.commonlibrary.repository.CommonRepository;
import com.prinorix.commonlibrary.tools.DateTimeTool;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.module_home.databinding.FragmentTalkVideoBinding;
import com.prinorix.module_home.model.VideoModel;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * 详情，视频页面
 */
public class TalkVideoFragment extends AppFragment {

    /**
     * Bundle key shared by newInstance, which writes the model, and initData, which reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Single page state; the collect and like callbacks change its flags and setInfo renders from
     * it.
     */
    private VideoModel model;
    private FragmentTalkVideoBinding binding;

    /**
     * Configured and applied to the player once, in initVideo.
     */
    GSYVideoOptionBuilder gsyVideoOption =new GSYVideoOptionBuilder();

    public TalkVideoFragment() {
    }

    /**
     * The model goes into the arguments Bundle as a Serializable, so VideoModel must stay
     * Serializable; Android restores the arguments when it recreates the fragment.
     */
    public static TalkVideoFragment newInstance(VideoModel model) {
        TalkVideoFragment fragment = new TalkVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, model);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentLayoutId() {
        return com.prinorix.module_home.R.layout.fragment_talk_video;
    }

    @Override
    protected View onFrgView(View frgView, ViewGroup viewGroup) {
        // binding is assigned only here, and initData, the lifecycle hooks and the click handlers
        // all dereference it.
        binding = DataBindingUtil.inflate(getLayoutInflater(),com.prinorix.module_home.R.layout.fragment_talk_video,viewGroup,false);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            model = (VideoModel) getArguments().getSerializable(ARG_PARAM1);
            MyFactory.logE("video",model.toString());
        }
        // Without a model the page stays empty: there is no player setup, no click listeners and
        // no page-view record.
        if (model == null) {
            return;
        }
        binding.txtTitle.setText(model.masterTitle);
        // publishTime is rendered as year-month-day only, dropping the time of day.
        binding.txtViewTime.setText(DateTimeTool.longToStr(model.publishTime,"yyyy-MM-dd"));
        initVideo();
        setInfo();

        binding.layoutSelect.setOnClickListener(view -> {
            setCollect();
        });

        binding.layoutThumbs.setOnClickListener(view -> {
            setThumps();
        });
        // Records one view of this video with classId "1" and the video id; the null callback
        // means the result is not observed.
        Map<String,String> map = new ArrayMap<>();
        map.put("classId","1");
        map.put("domainId",model.id);
        CommonRepository.addPageView(map,null);
    }


    @Override
    public void onPause() {
        super.onPause();
        // A page swiped away or left pauses its video; it plays on when the page is back.
        binding.videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoPlayer.onVideoResume();
    }

    private void initVideo() {

        // Points the player at linkUrl. The callback overrides only defer to GSYSampleCallBack and
        // the lock listener does nothing, so build mainly applies the URL and title to
        // binding.videoPlayer.
        gsyVideoOption
                .setUrl(model.linkUrl)
                .setVideoTitle("测试视频")
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {

            }
        }).build(binding.videoPlayer);
        // Hiding the button leaves no on-screen way to enter fullscreen from this page.
        binding.videoPlayer.getFullscreenButton().setVisibility(View.GONE);

        // Autoplay needs both the Wi-Fi autoplay setting and a live Wi-Fi connection; on mobile
        // data, or with the setting off, playback waits for the user to start it.
        if(Account.wifi_autoplay&& NetworkUtils.isWifiConnected(requireContext())){
            binding.videoPlayer.startPlayLogic();
        }

        // The cover image is loaded whether or not autoplay started.
        binding.videoPlayer.loaderCover(model.surfaceImageUrl);


    }


    /**
     * Maps each flag to an icon and a label: only the value 1 counts as collected or liked, and
     * any other value shows the add state. It runs on load and after every confirmed toggle.
     */
    private void setInfo(){

        binding.imCollect.setImageResource(model.isCollect==1?
                com.prinorix.module_home.R.mipmap.icon_heart_red:
                com.prinorix.module_home.R.mipmap.icon_heart_white);
        binding.imThumps.setImageResource(model.isLike ==1?
                com.prinorix.module_home.R.mipmap.icon_thumbs_on:
                com.prinorix.module_home.R.mipmap.icon_thumbs_white);

        binding.txtCollect.setText(model.isCollect==1?
                "取消收藏":
                "收藏");
        binding.txtThumps.setText(model.isLike ==1?
                "取消点赞":
                "点赞");

        binding.txtViewCounts.setText(browseQuantity(model.browseQuantity));
    }



    /**
     * 收藏
     */
    private void setCollect(){

        // Both actions need a login: with no token the login screen is opened by route and no
        // request is sent.
        if (TextUtils.isEmpty(Account.token)) {
            ARouter.getInstance().build("/module_account/LoginActivity").navigation();
            return;
        }

        // The current flag picks the request: 1 sends cancelCollect and anything else sends
        // addCollect, both keyed by classId "1" and the video id.
        if(model.isCollect==1){
            Map<String,String> params =new ArrayMap<>();
            params.put("classId","1");
            params.put("domainId",model.id);
            CommonRepository.cancelCollect(params, new ModelSimpleCall() {
                @Override
                public void onCall(boolean isSuccess, String msg) {
                    if(isSuccess){
                        // The flag changes only after the server confirms. On failure it stays as
                        // it was and the server message is shown as an error toast.
                        model.isCollect =0;
                        setInfo();
                    }else{
                        MyFactory.myToastError(MyFactory.app(),msg);
                    }
                }
            });
        }else{
            Map<String,String> params =new ArrayMap<>();
            params.put("classId","1");
            params.put("domainId",model.id);
            CommonRepository.addCollect(params, new ModelSimpleCall() {
                @Override
                public void onCall(boolean isSuccess, String msg) {
                    if(isSuccess){
                        model.isCollect =1;
                        setInfo();
                    }else{
                        MyFactory.myToastError(MyFactory.app(),msg);
                    }
                }
            });
        }

    }

    /**
     * 点赞
     */
    private void setThumps(){

        if (TextUtils.isEmpty(Account.token)) {
            ARouter.getInstance().build("/module_account/LoginActivity").navigation();
            return;
        }

        // Mirrors setCollect for likes: isLike 1 sends cancelThumpsUp, otherwise thumpsUp is sent,
        // and isLike flips only when the call succeeds.
        if(model.isLike ==1){
            Map<String,String> params =new ArrayMap<>();
            params.put("classId","1");
            params.put("domainId",model.id);
            CommonRepository.cancelThumpsUp(params, new ModelSimpleCall() {
                @Override
                public void onCall(boolean isSuccess, String msg) {
                    if(isSuccess){
                        model.isLike =0;
                        setInfo();
                    }else{
                        MyFactory.myToastError(MyFactory.app(),msg);
                    }
                }
            });
        }else{
            Map<String,String> params =new ArrayMap<>();
            params.put("classId","1");
            params.put("domainId",model.id);
            CommonRepository.thumpsUp(params, new ModelSimpleCall() {
                @Override
                public void onCall(boolean isSuccess, String msg) {
                    if(isSuccess){
                        model.isLike =1;
                        setInfo();
                    }else{
                        MyFactory.myToastError(MyFactory.app(),msg);
                    }
                }
            });
        }

    }

    /**
     * Shortens a view count. Below 1000 the number is shown as is; below 9999 it is divided by
     * 1000 and shown with one decimal and a K; from 9999 up it is divided by 10000 and given a W.
     * For example, 850 gives "850", 1500 gives "1.5K" and 25000 gives "2.5W".
     */
    private String browseQuantity(long browseQuantity){
        String value;
        if(browseQuantity<1000L){
            value = String.valueOf(browseQuantity);
        }else if(browseQuantity>=1000L && browseQuantity<9999L){
            // The decimal separator comes from the default locale's symbols.
            DecimalFormat df = new DecimalFormat("0.0");
            value = df.format((float)browseQuantity/(float)1000)+"K";
        }else{
            DecimalFormat df = new DecimalFormat("0.0");
            value = df.format((float)browseQuantity/(float)10000)+"W";
        }

        return value;
    }


}
