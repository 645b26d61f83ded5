/*
 * Shows a vertically paged feed of videos, one fragment per video, starting from the video and
 * column passed in the intent. Pages are fetched through the view model with the current page
 * number. The reply for page 1 replaces the fragments, and later replies append to them. Paging
 * forward is triggered by reaching the second-to-last video or by the refresh layout's load-more,
 * while pull-to-refresh starts again at page 1. Playback in GSYVideoManager is paused when the
 * screen pauses or is destroyed.
 */
package com.prinorix.module_home.ui;

import android.content.Intent;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.prinorix.commonlibrary.baseapp.AppActivity;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.module_home.R;
import com.prinorix.module_home.adapter.TalkVideoAdapter;
import com.prinorix.module_home.databinding.ActivitySlideVideoBinding;
import com.prinorix.module_home.fragment.TalkVideoFragment;
import com.prinorix.module_home.model.VideoListModel;
import com.prinorix.module_home.model.VideoModel;
import com.prinorix.module_home.viewmodel.SlideVideoViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 滑动视频
 */
public class SlideVideoActivity extends AppActivity {

    private ActivitySlideVideoBinding binding;
    private SlideVideoViewModel vm;
    private TalkVideoAdapter adapter;
    private String documentId = ""; //视频id
    private String categoryId = ""; //栏目id
    /**
     * The 1-based page sent to the server. It is raised before a load and lowered again when that
     * load fails, so the next load asks for the same page.
     */
    private int page = 1;

    @Override
    public int initLayoutId() {
        return R.layout.activity_slide_video;
    }

    @Override
    public void initData() {
        super.initData();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_slide_video);

        Intent intent = getIntent();
        // Without an intent nothing is set up: no adapter, no callbacks and no request.
        if (intent == null) return;
        categoryId = intent.getStringExtra(RouteTool.JUMP_CATEGORY_ID);
        documentId = intent.getStringExtra(RouteTool.JUMP_ID);

        adapter = new TalkVideoAdapter(getSupportFragmentManager(), getLifecycle());
        binding.vp2.setAdapter(adapter);
        binding.vp2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        binding.vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Fetching starts one video before the end. With 10 fragments, selecting index 8
                // asks for the next page while the last video is still unseen.
                if (position == adapter.getItemCount() - 2) {
                    page++;
                    getData();
                }
            }
        });

        binding.imBack.setOnClickListener(v -> finish());
        initCallBack();

        binding.smRe.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both this handler and the page callback raise page, and each sends its own
                // request.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
    }

    private void initCallBack() {
        vm = new ViewModelProvider(this).get(SlideVideoViewModel.class);
        vm.videoData.observe(this, new Observer<Dto<VideoListModel>>() {
            @Override
            public void onChanged(Dto<VideoListModel> videoListModelDto) {
                dismissDialog();
                // Both refresh-layout indicators are closed on every reply, success or not, along
                // with the dialog opened in getData.
                binding.smRe.finishLoadMore();
                binding.smRe.finishRefresh();
                // A non-"200" response is dropped with no message; a failed later page is asked
                // for again by the next load.
                if (videoListModelDto.code.equals("200")) {
                    // Page 1 replaces the pager's content, so a refresh drops earlier pages. A
                    // missing mapList leaves the pager as it was.
                    if (page == 1) {
                        List<VideoModel> mapList = videoListModelDto.result.mapList;
                        if (mapList == null) return;
                        List<TalkVideoFragment> fragments = new ArrayList<>();
                        for (int i = 0; i < mapList.size(); i++) {
                            fragments.add(TalkVideoFragment.newInstance(mapList.get(i)));
                        }
                        adapter.setFragments(fragments);
                    } else {
                        List<VideoModel> mapList = videoListModelDto.result.mapList;
                        if (mapList == null) return;
                        List<TalkVideoFragment> fragments = new ArrayList<>();
                        for (int i = 0; i < mapList.size(); i++) {
                            fragments.add(TalkVideoFragment.newInstance(mapList.get(i)));
                        }
                        adapter.addFragments(fragments);
                    }
                } else if (page > 1) {
                    page--;
                }
            }
        });
        // The first request goes out only after the observer is in place.
        getData();
    }

    private void getData() {
        //获取视频列表
        Map<String, String> qmap = new ArrayMap<>();
        qmap.put("page", String.valueOf(page));
        // documentId and categoryId come from the intent and cityCode from the account; all four
        // entries go into the query string.
        qmap.put("documentId", documentId);
        qmap.put("categoryId", categoryId);
        qmap.put("cityCode", Account.cityCode);
        vm.getVideoList(qmap);
        // The loading dialog is shown after the request is handed off, and the observer above
        // dismisses it when the reply arrives.
        showLoading("");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The pause goes through the static GSYVideoManager, so the playing video does not keep
        // running once this screen is hidden.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        startMainActivity();
        // Playback is paused again while the screen is destroyed, after the base class's
        // startMainActivity has run.
        GSYVideoManager.onPause();
        super.onDestroy();
    }
}
