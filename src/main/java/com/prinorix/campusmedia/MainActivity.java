/*
 * Runs the main screen: a bottom bar of four tabs plus a centre button, drawn from a bar model
 * that a ViewModel's LiveData pushes into the data binding, with clicks and incoming intents
 * choosing which fragment shows in the root container. initData sets up the binding, the bar, the
 * fragment manager and the home tab. It then asks for the app version to refresh local H5 content
 * and offer an update, starts a one-shot location request and applies any tab extras from the
 * launching intent. Tab fragments are obtained through ARouter on first use and afterwards only
 * hidden or shown, so each keeps its state. If a location result's city differs from the stored
 * account city, a dialog offers the city picker, and leaving takes two back presses within two
 * seconds.
 */
package com.prinorix.campusmedia;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.prinorix.campusmedia.databinding.ActivityMainBinding;
import com.prinorix.campusmedia.model.MainBottomBar;
import com.prinorix.campusmedia.viewmodel.MainUiViewModel;
import com.prinorix.commonlibrary.baseapp.AppActivity;
import com.prinorix.commonlibrary.baseapp.AppFragment;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.dialog.SimpleDialog;
import com.prinorix.commonlibrary.model.AppVersionModel;
import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.commonlibrary.repository.CommonRepository;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.tools.StatusBarUtil;
import com.prinorix.commonlibrary.tools.update.UpdateTool;
import com.prinorix.commonlibrary.ui.LocalChoiceActivity;
import com.prinorix.commonlibrary.widget.audioservice.MyAudioManager;

import java.util.List;

/**
 * 首页
 */
public class MainActivity extends AppActivity {

    /**
     * The intent carries no extras, so switchPage in initData reads page 0 and the screen opens on
     * the home tab.
     */
    public static void show(Context c){
        c.startActivity(new Intent(c,MainActivity.class));
    }

    /**
     * Milliseconds of the last back press that only showed the toast. Starting at 0 means the
     * first press never exits, since the current time minus 0 is far above 2000.
     */
    private long lastTime = 0;//上次按返回键的时间
    private FragmentManager manager;
    /**
     * Each tab fragment stays null until its tab is first selected and ARouter returns an
     * AppFragment; from then on the same instance is reused by show and hide.
     */
    private AppFragment frgHome, frgMedia, frgActivity, frgUser;

    /**
     * One bar model for the life of the screen: it is changed in place and set on the LiveData
     * again each time, so the binding redraws it with the new state.
     */
    private MainBottomBar barBtn;
    private MainUiViewModel vm;

    @Override
    public int initLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Runs every time the screen becomes visible, so coming back from the city picker with
     * Account.city still empty opens the picker again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (TextUtils.isEmpty(Account.city)){
            ARouter.getInstance().build("/module_common/LocalChoiceActivity").navigation();
        }
    }

    /**
     * Audio is released whenever this screen leaves the foreground, including when the city picker
     * or the relocation picker covers it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyAudioManager.get(this).release();
    }

    @Override
    protected void onDestroy() {
        // The location client, and the listener that holds this screen, go with it.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both flags exist only from API 21, hence the version check; drawing the system bar
            // backgrounds with translucency cleared lets the window colour the status bar itself.
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The binding replaces the content view set up by the base class with the same layout, and
        // it is captured by the observer below.
        ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        vm = new ViewModelProvider(this).get(MainUiViewModel.class);

        // The observer is bound to this activity's lifecycle, so the value set a few lines below
        // during initData reaches the binding once the screen is started.
        vm.getBarData().observe(this, new Observer<MainBottomBar>() {
            @Override
            public void onChanged(MainBottomBar mainBottomBar) {
                binding.setBar(mainBottomBar);
            }
        });
        // Index 0 marks the home tab, matching the home fragment selected below.
        barBtn = new MainBottomBar();
        barBtn.change(0);
        vm.getBarData().setValue(barBtn);
        // The same model is set again so the binding redraws its current state before the fragment
        // for the clicked view's id is chosen.
        barBtn.setOnViewClick(view->{
            vm.getBarData().setValue(barBtn);
            selectFragment(view.getId());
        });
        // The manager must be assigned before the first selectFragment, because hideFragment and
        // every transaction use it.
        manager = getSupportFragmentManager();
        selectFragment(R.id.bar_id_home);
        MyFactory.logE("initH5", "getAppVersion");
        // Only a result with code "200", a non-null result and a non-null domain refreshes the H5
        // content and runs the update check; errors are dropped with no retry and no message.
        CommonRepository.getAppVersion(new ModelCall<Dto<AppVersionModel>>() {
            @Override
            public void onOk(Dto<AppVersionModel> data) {
                MyFactory.logE("initH5", "onOk");
                if (data.code.equals("200") && data.result != null && data.result.domain != null) {
                    initH5(data.result.domain);
                    new UpdateTool(MainActivity.this).checkVersion(data.result);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        MyFactory.delOldH5(this);
        // The location request and the tab switch run after the home fragment exists, because
        // switchPage with page 0 calls onNewBundle on frgHome.
        checkLocal();
        switchPage(getIntent());
    }

    /**
     * Window in milliseconds in which a second back press leaves the screen.
     */
    private static final long KEY_DELAY_TIME = 2000;
    /**
     * Created on first use from the application context and reused, so calling checkLocal again
     * only restarts a single request.
     */
    public AMapLocationClient mLocationClient = null;
    AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

    /**
     * Requests one location with a 20 second HTTP timeout and reports it to mAMapLocationListener;
     * the same option object is reconfigured on each call.
     */
    public void checkLocal(){
        mLocationOption.setHttpTimeOut(20000);
        //选定一次定位模式
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        if(mLocationClient == null){
            mLocationClient = new AMapLocationClient(MyFactory.app());
        }
        //配置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Acts only on a successful result (error code 0). A change is detected if the city name
     * differs from Account.city or the first four characters of the area code differ from
     * Account.cityCode; for example, area code "110105" is compared as "1101". Confirming the
     * dialog opens the city picker with extra init=1 and request code 17.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                if (!amapLocation.getCity().equals(Account.city) || !amapLocation.getAdCode().substring(0,4).equals(Account.cityCode)) {
                    SimpleDialog.getInstance().titleText("重新定位")
                            .contentText("检测到您的定位发生改变，是否重新定位")
                            .show(MainActivity.this, new SimpleDialog.OnDialogCall() {
                                @Override
                                public void onBtnClick(int code) {
                                    // 对话框确认按钮
                                    if (code == SimpleDialog.getInstance().BTN_OK) {
                                        Intent intent = new Intent(MainActivity.this, LocalChoiceActivity.class);
                                        intent.putExtra("init",1);
                                        startActivityForResult(intent, 17);
                                    }
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                }
                Log.e("local",amapLocation.toString());
                // Stopped only after a successful result; a failed one leaves the client as it is.
                mLocationClient.stopLocation();
            }
        }
    };

    /**
     * onStart is passed to the UI thread before the loading dialog is shown, while onSuccess and
     * onError close the dialog directly on whatever thread calls them.
     */
    private void initH5(AppVersionModel.Domain result) {
        MyFactory.logE("initH5", result.h5Version + " - " + Account.h5_version);
        MyFactory.initH5(this, result, new MyFactory.H5Call() {
            @Override
            public void onStart() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading("");
                    }
                });
            }

            @Override
            public void onSuccess() {
                dismissDialog();
            }

            @Override
            public void onError() {
                dismissDialog();
            }
        });
    }

    /**
     * Pauses any playing audio and hides every fragment, then adds or shows the one for the given
     * view id. Each add or show is its own committed transaction. Ids that match none of the
     * branches leave all fragments hidden.
     */
    private void selectFragment(int selected) {
        if (MyAudioManager.get(this).isPlaying()) {
            MyAudioManager.get(this).pause();
        }
        hideFragment();
        // The centre button also shows the home fragment; because this is a separate if, the chain
        // below matches nothing for this id.
        if (selected == R.id.im_bar_rong) {
            StatusBarUtil.StatusBarLightMode(this, true);
            if (frgHome == null) {
                // When ARouter does not return an AppFragment, the field stays null, nothing is
                // added and the next selection of this tab tries the route again.
                Object object = ARouter.getInstance().build("/module_home/MainHomeFragment").navigation();
                if (object instanceof AppFragment) {
                    frgHome = (AppFragment) object;
                    manager.beginTransaction().add(R.id.root_frg, frgHome).commit();
                }
            } else {
                manager.beginTransaction().show(frgHome).commit();
            }
        }
        if (selected == R.id.bar_id_home) {//首页
            StatusBarUtil.StatusBarLightMode(this, true);
            if (frgHome == null) {
                Object object = ARouter.getInstance().build("/module_home/MainHomeFragment").navigation();
                if (object instanceof AppFragment) {
                    frgHome = (AppFragment) object;
                    manager.beginTransaction().add(R.id.root_frg, frgHome).commit();
                }
            } else {
                manager.beginTransaction().show(frgHome).commit();
            }
        } else if (selected == R.id.bar_id_media) {//动态
            StatusBarUtil.StatusBarLightMode(this, true);
            if (frgMedia == null) {
                Object object = ARouter.getInstance().build("/module_media/MainMediaFragment").navigation();
                if (object instanceof AppFragment) {
                    frgMedia = (AppFragment) object;
                    manager.beginTransaction().add(R.id.root_frg, frgMedia).commit();
                }
            } else {
                manager.beginTransaction().show(frgMedia).commit();
            }
        } else if (selected == R.id.bar_id_activity) {//活动
            StatusBarUtil.StatusBarLightMode(this, true);
            if (frgActivity == null) {
                Object object = ARouter.getInstance().build("/module_activity/MainActivitysFragment").navigation();
                if (object instanceof AppFragment) {
                    frgActivity = (AppFragment) object;
                    manager.beginTransaction().add(R.id.root_frg, frgActivity).commit();
                }
            } else {
                manager.beginTransaction().show(frgActivity).commit();
            }
        } else if (selected == R.id.bar_id_user) {//我的
            // Only the user tab uses the other status bar mode; the three other tabs set light
            // mode.
            StatusBarUtil.StatusBarDarkMode(this, false);
            if (frgUser == null) {
                Object object = ARouter.getInstance().build("/module_account/MainMyFragment").navigation();
                if (object instanceof AppFragment) {
                    frgUser = (AppFragment) object;
                    manager.beginTransaction().add(R.id.root_frg, frgUser).commit();
                }
            } else {
                manager.beginTransaction().show(frgUser).commit();
            }
        }
    }

    /**
     * Hides every fragment the manager holds, one commit each; an empty list returns at once.
     */
    private void hideFragment() {
        List<Fragment> list = manager.getFragments();
        if (manager == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            manager.beginTransaction().hide(list.get(i)).commit();
        }
    }

    /**
     * Unlike the first launch, an intent with no extras keeps the current tab instead of falling
     * back to home.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null || intent.getExtras() == null || intent.getExtras().size() == 0) {
            return;
        }
        switchPage(intent);
    }

    /*
     * 切换到某一个tab
     * @param intent
     */
    private void switchPage(Intent intent) {
        // Extras default to page 0 and subPage 0, and typeNo may be null. Pages 0 to 3 map to
        // home, media, activity and user, and any other page does nothing. Each branch selects the
        // fragment before using it and moves the bar to the same index so the highlight matches.
        // For example, page=1 and subPage=2 selects media, sets bar index 1 and passes 2 to the
        // media fragment under JUMP_SWITCH_PAGE_1.
        if (intent == null) {
            return;
        }
        int page = intent.getIntExtra(RouteTool.JUMP_SWITCH_PAGE_0, 0);
        int subPage = intent.getIntExtra(RouteTool.JUMP_SWITCH_PAGE_1, 0);
        String typeNo = intent.getStringExtra(RouteTool.JUMP_SWITCH_PAGE_ID);
        if (page == 0) {//切换到主页
            selectFragment(R.id.bar_id_home);
            Bundle bundle = new Bundle();
            bundle.putString("categoryId", typeNo);
            frgHome.onNewBundle(bundle);
            barBtn.change(0);
            vm.getBarData().setValue(barBtn);
        } else if (page == 1) {
            selectFragment(R.id.bar_id_media);
            barBtn.change(1);
            vm.getBarData().setValue(barBtn);
            Bundle bundle = new Bundle();
            bundle.putInt(RouteTool.JUMP_SWITCH_PAGE_1,subPage);
            frgMedia.onNewBundle(bundle);
        } else if (page == 2) {
            selectFragment(R.id.bar_id_activity);
            barBtn.change(2);
            vm.getBarData().setValue(barBtn);
        } else if (page == 3) {
            selectFragment(R.id.bar_id_user);
            barBtn.change(3);
            vm.getBarData().setValue(barBtn);
        }
    }

    /**
     * A press at t=10000 shows the toast and records the time; a press at 11500 gives 1500 < 2000
     * and leaves. A press at 12500 instead gives 2500, so the toast shows again and the time is
     * reset.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastTime < KEY_DELAY_TIME) {
            super.onBackPressed();
        } else {
            MyFactory.toast("再次退出！");
            lastTime = System.currentTimeMillis();
        }
    }
}
