/*
 * Home tab fragment that shows the selected child's avatar, the city name, a hot search word, and
 * a tab strip over a ViewPager with one page per ClassInfo entry. initData wires the click
 * listeners and observers. FrgHomeViewModel's classModel builds the pages, and its childList fills
 * the AddChildPop picker opened from the avatar. Picking a child in onItemClick writes the choice
 * into the static Account fields, saves them, and runs initData again. categoryId is remembered so
 * switchPage can select the matching page whether the id arrives before or after the class list.
 */
package com.prinorix.module_home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinorix.commonlibrary.adapter.PagerAdapter;
import com.prinorix.commonlibrary.baseapp.AppApplication;
import com.prinorix.commonlibrary.baseapp.AppFragment;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.dialog.SimpleDialog;
import com.prinorix.commonlibrary.model.ChildInfoModel;
import com.prinorix.commonlibrary.model.ClassModel;
import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.model.UserInfo;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.tools.MyGlideTool;
import com.prinorix.module_home.databinding.FragmentMainHomeBinding;
import com.prinorix.module_home.dialog.AddChildPop;
import com.prinorix.module_home.dialog.HomepageTabAdapter;
import com.prinorix.module_home.fragment.HomeH5InfoFragment;
import com.prinorix.module_home.fragment.HomeNativeInfoFragment;
import com.prinorix.module_home.model.ChildListModel;
import com.prinorix.module_home.model.HotWordModel;
import com.prinorix.module_home.repository.HomeRepository;
import com.prinorix.module_home.ui.AuthorClassCustomActivity;
import com.prinorix.module_home.viewmodel.FrgHomeViewModel;

import java.util.ArrayList;
import java.util.List;

public class MainHomeFragment extends AppFragment implements AddChildPop.OnPopClick{

    /**
     * Set in onFrgView; most callbacks here dereference it, so they must run after the view has
     * been created.
     */
    private FragmentMainHomeBinding binding;
    /**
     * Last non-empty id passed to switchPage. The classModel observer reapplies it after each
     * class-list reload, so the same page is chosen again.
     */
    private String categoryId;
    /**
     * Class list from the latest 200 response. Until that response arrives it is null, and
     * switchPage only records ids.
     */
    private List<ClassModel.ClassInfo> mapList;
    private FrgHomeViewModel vmHome;
    /**
     * Created on the first avatar tap made while holding a token. The childList observer shows it
     * only if it exists.
     */
    private AddChildPop pop;
    private HomepageTabAdapter tabAdapter;
    /**
     * Counts runs of the guarded observer block in initCallBack. ViewModelProvider(this) returns
     * the same FrgHomeViewModel each time, so when initData is rerun from onItemClick the flag
     * stops a second childList/classModel observer from being added.
     */
    private int initFlag = 0;
    private UserAccountViewModel userAccountViewModel;


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("hidden",hidden+"");
        if (!hidden){
            // Each time the fragment is shown again, reload the children. If the saved
            // Account.childId is not among them, the first child is selected through onItemClick.
            // A missing result or a null or empty list keeps the current selection, and errors are
            // ignored.
            HomeRepository.getChildList("1", new ModelCall<Dto<ChildListModel>>() {
                @Override
                public void onOk(Dto<ChildListModel> data) {
                    List<ChildInfoModel> childrenList = null == data.result ? null : data.result.mapList;
                    if (null==childrenList || 0 == childrenList.size()){
                        return;
                    }
                    boolean needchange = true;
                    for (int i = 0; i < childrenList.size(); i++) {
                        // Example: for ids ["7","9"] with Account.childId "9", needchange stays
                        // false; with "3", the child with id "7" becomes the selection.
                        if (childrenList.get(i).id.equals(Account.childId)){
                            //查找到了已经选中的孩子
                            needchange = false;
                            break;
                        }
                    }
                    if (needchange){
                        //没有选中正确的孩子
                        ChildInfoModel firstChild=data.result.mapList.get(0);
                        // onItemClick also reruns initData, so the home view reloads for the newly
                        // chosen child.
                        MainHomeFragment.this.onItemClick(firstChild.pic,firstChild.id,firstChild.schoolId,firstChild.classId,firstChild.gradeId);
                    }
                }
                @Override
                public void onError(int code, String msg) {

                }
            });
        }
    }

    @Override
    protected View onFrgView(View frgView, ViewGroup viewGroup) {
        // attachToRoot is false, so the view is not added to viewGroup here; only its root is
        // returned.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_main_home, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Account.city is read again on every resume rather than observed, so a change made
        // elsewhere shows only when the fragment resumes.
        binding.txtCityName.setText(Account.city);
    }

    @Override
    protected void initData() {
        // Also called from onItemClick, so both steps must cope with repeats. The click listeners
        // are simply replaced, and initCallBack guards its fragment-scoped observers with
        // initFlag.
        super.initData();
        initView();
        initCallBack();
    }

    private void initCallBack() {
        // The ViewModel is scoped to the application instance, so the same UserAccountViewModel is
        // shared beyond this fragment. The observers below are tied to the view lifecycle.
        userAccountViewModel = new ViewModelProvider(AppApplication.getInstance()).get(UserAccountViewModel.class);
        userAccountViewModel.getUserData().observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // The avatar comes from Account.childPic when it is set; the userInfo argument is
                // not read.
                if (!TextUtils.isEmpty(Account.childPic)){
                    MyGlideTool.simperGlide(requireContext(), Account.childPic, binding.imHead);
                }else{
                    MyGlideTool.simperGlide(requireContext(), R.mipmap.icon_home_head_default, binding.imHead);
                }
            }
        });
        userAccountViewModel.editClass.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any editClass value reloads the class list, and the result arrives through
                // vmHome.classModel.
                vmHome.getClassList();
            }
        });
        // Both requests are made after the observers above are registered, so the observers
        // receive the results.
        userAccountViewModel.getUserInfo();
        userAccountViewModel.getClassData();

        vmHome = new ViewModelProvider(this).get(FrgHomeViewModel.class);
        if (initFlag<=0) {
            vmHome.childList.observe(getViewLifecycleOwner(), new Observer<Dto<ChildListModel>>() {
                @Override
                public void onChanged(Dto<ChildListModel> childListModelDto) {
                    // Closes the loading dialog opened by the avatar tap before any branch runs.
                    dismissDialog();
                    // A 200 code with a non-empty list opens the picker. Code 500 shows the server
                    // message. Any other outcome, such as 200 with no children, asks the user to
                    // bind a child.
                    if (childListModelDto.code.equals("200") && null != childListModelDto.result && null != childListModelDto.result.mapList && childListModelDto.result.mapList.size()>0) {
                        // If pop has not been created yet, a valid 200 list is dropped without
                        // showing anything.
                        if (null != pop) {
                            pop.show(requireContext(), binding.imHead);
                            //只展示状态为1的孩子
                            List<ChildInfoModel> list = new ArrayList<>();
                            for (ChildInfoModel m : childListModelDto.result.mapList) {
                                if ("1".equals(m.status)){
                                    list.add(m);
                                }
                            }
                            pop.adapter.setData(list);
                        }
                    }else if (childListModelDto.code.equals("500")){
                        MyFactory.myToastError(requireContext(),childListModelDto.message);
                    }  else {
                        SimpleDialog.getInstance().titleText("提示").contentText("快去绑定您的孩子吧！").show(requireContext(), new SimpleDialog.OnDialogCall() {
                            @Override
                            public void onBtnClick(int code) {
                                // Only the OK button code opens the bind screen; other button
                                // codes do nothing here.
                                if (SimpleDialog.getInstance().BTN_OK == code){
                                    ARouter.getInstance().build("/module_account/BindChildrenActivity").navigation();
                                }
                            }
                            @Override
                            public void onDismiss() {

                            }
                        });
                    }
                }
            });
            vmHome.classModel.observe(getViewLifecycleOwner(), new Observer<Dto<ClassModel>>() {
                @Override
                public void onChanged(Dto<ClassModel> classModelDto) {
                    // Responses other than 200 leave the current pages untouched.
                    if (classModelDto.code.equals("200")) {
                        // mapList is assigned before the null check. A 200 response with a null
                        // list therefore clears it, and switchPage then only records ids.
                        mapList = classModelDto.result.mapList;
                        if (null == mapList) {
                            return;
                        }
                        // titles and fragments are parallel arrays: index i holds the tab title
                        // and page for mapList entry i. switchPage relies on the same index.
                        String[] titles = new String[mapList.size()];
                        Fragment[] fragments = new Fragment[mapList.size()];
                        for (int i = 0; i < mapList.size(); i++) {
                            titles[i] = mapList.get(i).className;
                            if (mapList.get(i).classType==2 || mapList.get(i).classType==3 || mapList.get(i).classType==4) {
                                //classType是2、3、4时进入H5页
                                fragments[i] = HomeH5InfoFragment.newInstance(String.valueOf(mapList.get(i).classType));
                            } else {
                                // Any other classType gets a native page keyed by that entry's id.
                                fragments[i] = HomeNativeInfoFragment.newInstance(mapList.get(i).id,String.valueOf(mapList.get(i).classType));
                            }
                        }
                        binding.vpHome.removeAllViews();
                        // Each 200 response builds a new PagerAdapter and a new
                        // HomepageTabAdapter, replacing the previous ones.
                        PagerAdapter adapter = new PagerAdapter(1, getChildFragmentManager(), titles, fragments);
                        binding.vpHome.setAdapter(adapter);
                        // The offscreen limit equals the page count, so every created page is
                        // kept; with 5 classes, all 5 pages stay alive.
                        binding.vpHome.setOffscreenPageLimit(fragments.length);
                        tabAdapter = new HomepageTabAdapter(binding.vpHome);
                        // Tapping a tab selects it in rtTab with smooth scrolling off.
                        tabAdapter.setOnItemClickListener(position -> binding.rtTab.setCurrentItem(position, false));
                        binding.rtTab.setUpWithAdapter(tabAdapter);
                        //切换到之前记录的页面
                        switchPage(categoryId);
                    }
                }
            });
            initFlag++;
        }
    }

    private void initView() {
        binding.layoutLocal.setOnClickListener(view -> {
            ARouter.getInstance().build("/module_common/LocalChoiceActivity").navigation();
        });
        binding.imHead.setOnClickListener(view -> {
            //请求孩子列表
            if (TextUtils.isEmpty(Account.token)) {
                ARouter.getInstance().build("/module_account/LoginActivity").navigation();
            } else {
                if (null==pop){
                    // Passes this fragment as the OnPopClick listener, so picks come back through
                    // onItemClick and onAddClick.
                    pop=new AddChildPop(this);
                }
                showLoading("");
                // The childList observer closes the loading dialog when this result arrives.
                vmHome.getChildList("1");
            }
        });
        binding.imClassEdit.setOnClickListener(view -> {
            //编辑栏目
            if (!TextUtils.isEmpty(Account.token)) {
                AuthorClassCustomActivity.show(requireContext());
            } else {
                ARouter.getInstance().build("/module_account/LoginActivity").navigation();
            }
        });

        binding.layoutSearch.setOnClickListener(view -> {
            // The search area click goes through RouteTool with code 1003 and an empty parameter
            // map.
            RouteTool.Route(1003,new ArrayMap());
        });
        // Runs on every initData call, so each change of child fetches the hot word again.
        getSearchWord();
    }


    @Override
    public void onItemClick(String pic, String id, String schoolId, String classId, String gradeId) {
        // The choice is stored in the static Account fields and saved, so later reads see the new
        // child, such as the childId check in onHiddenChanged.
        Account.childPic=pic;
        Account.childId=id;
        Account.schoolId=schoolId;
        Account.classId=classId;
        Account.gradeId=gradeId;
        Account.save(MyFactory.app());
        MyGlideTool.simperGlide(requireContext(),pic,binding.imHead);
        MyFactory.logE(pic+" "+id);
        // Rerunning initData resets the listeners, requests user and class data again, and
        // refetches the hot word. initFlag prevents duplicate vmHome observers.
        initData();
    }

    @Override
    public void onAddClick() {
        //添加孩子
        ARouter.getInstance().build("/module_account/BindChildrenActivity").navigation();
    }

    @Override
    public void onNewBundle(Bundle bundle) {
        super.onNewBundle(bundle);
        if (bundle != null) {
            // This local shadows the field. A bundle without categoryId gives null, which
            // switchPage ignores.
            String categoryId = bundle.getString("categoryId");
            switchPage(categoryId);
        }
    }

    /**
     * 切换指定id的页面
     * @param categoryId 页面id
     */
    private void switchPage(String categoryId) {
        // A null or empty id returns before the saved id is overwritten, so the previous choice
        // survives.
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        // Saved even while the pages are not ready, so the classModel observer can apply it once
        // the list loads.
        this.categoryId = categoryId;
        if (null == mapList) {
            return;
        }
        // Matching is by ClassInfo id. The loop has no break, so if several entries share an id,
        // the last qualifying one is selected.
        for (int i = 0; i < mapList.size(); i++) {
            if(categoryId.equals(mapList.get(i).id)){
                // A page is selected only when the ViewPager already holds more than i child
                // views. Otherwise the id stays saved, but the current page does not change.
                if(binding.vpHome.getChildCount() > i){
                    binding.vpHome.setCurrentItem(i);
                    MyFactory.logE("vp_",i+"");
                }
            }
        }
    }

    private void getSearchWord() {
        HomeRepository.getHotWord("2", new ModelCall<Dto<HotWordModel>>() {
            @Override
            public void onOk(Dto<HotWordModel> data) {
               // Only the first entry of a non-empty list is used; a missing result or an empty
               // list leaves txtSearch unchanged.
               if (null!=data.result&&null!=data.result.mapList&&0<data.result.mapList.size()){
                   HotWordModel.Words words=data.result.mapList.get(0);
                   // String.valueOf turns a null words value into the text "null".
                   binding.txtSearch.setText(String.valueOf(words.words));
               }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

}
