/*
 * Shows a paged, pull-to-refresh news list for one category, plus per-icon unread data. initData
 * wires the RecyclerView, the refresh layout and the empty view, then initCallBack registers
 * observers on HomeNativeInfoViewModel. Requests go out through getData and getIconMessageList,
 * and results come back through those observers. The page field is shared between the request and
 * the newsList observer, which replaces the list when page is 1 and appends otherwise. onResume
 * restarts from page 1 on the first resume or when Account.cityCode differs from the value
 * recorded at the previous resume.
 */
package com.prinorix.module_home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.prinorix.commonlibrary.baseapp.AppFragment;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.module_home.R;
import com.prinorix.module_home.adapter.HomeNativeInfoAdapter;
import com.prinorix.module_home.databinding.FragmentHomeNativeInfoBinding;
import com.prinorix.module_home.model.IconMessageModel;
import com.prinorix.module_home.model.NewsModel;
import com.prinorix.module_home.viewmodel.HomeNativeInfoViewModel;

import java.util.Map;

/**
 * Use the {@link HomeNativeInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 新闻列表
 */
public class HomeNativeInfoFragment extends AppFragment {

    private FragmentHomeNativeInfoBinding binding;
    private HomeNativeInfoViewModel vm;
    private String id = "";
    /**
     * 1-based page number sent with each request. It is reset to 1 on refresh and on a city
     * change, and raised by one on load-more.
     */
    private int page = 1;
    private String classType = "1";
    private String cityCode = "";
    private HomeNativeInfoAdapter adapter;

    public static HomeNativeInfoFragment newInstance(String id, String classType) {
        HomeNativeInfoFragment fragment = new HomeNativeInfoFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("classType", classType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_home_native_info;
    }

    @Override
    public void onResume() {
        super.onResume();
        //城市变化、第一次初始化
        if (!Account.cityCode.equals(cityCode) || isFirstLoading) {
            page = 1;
            getData();
            showLoading("");
        }
        //加载图标的未读信息
        getIconMessageList();
        cityCode = Account.cityCode;
        isFirstLoading = false;
    }

    @Override
    protected View onFrgView(View frgView, ViewGroup viewGroup) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_home_native_info, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            id = getArguments().getString("id");
            classType = getArguments().getString("classType");
        }

        adapter = new HomeNativeInfoAdapter();
        binding.rvNews.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvNews.setAdapter(adapter);

        binding.smRe.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page, so the observer sees page greater than 1 and appends the
                // result.
                page++;
                getData();
                //加载图标的未读信息
                getIconMessageList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
                //加载图标的未读信息
                getIconMessageList();
            }
        });

        // The empty view tracks rvNews and stays in its loading state until the first newsList
        // result.
        binding.emptyView.bind(binding.rvNews);
        binding.emptyView.onLoading();

        initCallBack();

    }

    private void initCallBack() {
        vm = new ViewModelProvider(this).get(HomeNativeInfoViewModel.class);
        vm.newsList.observe(this, new Observer<NewsModel>() {
            @Override
            public void onChanged(NewsModel res) {
                dismissDialog();
                if (res != null && res.mapList != null) {
                    if (page == 1) {
                        adapter.setData(res.mapList);
                        binding.rvNews.scrollToPosition(0);
                    } else {
                        adapter.addData(res.mapList);
                    }
                }

                // A null or empty result shows the no-data state only on page 1. On later pages
                // the loaded rows stay and the empty view keeps its state.
                if (res == null || res.mapList == null || res.mapList.size() == 0) {
                    if (page == 1) {
                        binding.emptyView.onNoData(0, "");
                    }
                } else {
                    binding.emptyView.onOk(0, "");
                }
                // Both finish calls run on every result, so whichever of refresh or load-more
                // started the request is ended.
                binding.smRe.finishRefresh();
                binding.smRe.finishLoadMore();
            }
        });

        vm.unReadList.observe(this, new Observer<IconMessageModel>() {
            @Override
            public void onChanged(IconMessageModel res) {
                adapter.setIconMessageData(res.otherData);
                // Rebinds every row so the new unread data appears on rows already on screen.
                adapter.notifyDataSetChanged();

                binding.smRe.finishRefresh();
                binding.smRe.finishLoadMore();
            }
        });

    }

    private void getIconMessageList() {
        // No request is sent while Account.childId is empty, so unReadList keeps its last value.
        if (Account.childId.length() != 0) {
            Map<String, String> map = new ArrayMap<>();
            map.put("studentId", Account.childId);
            vm.getIconMessageList(map);
        }
    }

    private void getData() {
        Map<String, String> map = new ArrayMap<>();
        map.put("categoryId", id);
        map.put("page", String.valueOf(page));
        map.put("collectFlag", "0");
        map.put("cityCode", Account.cityCode);

        // classType "5", in any letter case, requests school news. A null, empty or other value
        // requests the general list.
        if (!TextUtils.isEmpty(classType) && "5".equalsIgnoreCase(classType)) {
            vm.getSchoolNewsList(map);
        } else {
            vm.getNewsList(map);
        }
    }


    /** * 是否首次加载页面 */
    boolean isFirstLoading = true;
}
