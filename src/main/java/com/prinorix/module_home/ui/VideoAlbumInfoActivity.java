/*
 * Shows one video in a player above an H5 page, which plays the video from a video album or a
 * program's detail. initData reads the id and type extras, picks the page and the matching detail
 * request, and either loads the page at once or first prepares it through initH5. When the detail
 * arrives, initVideo builds the player and keeps the option builder in gsyVideoOption. The page
 * can later swap the video through a bridge action that reuses that builder. The activity's pause,
 * back and destroy steps are passed on to GSYVideoManager so the player follows the activity's
 * lifecycle.
 */
package com.prinorix.module_home.ui;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.prinorix.commonlibrary.baseapp.AppActivity;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.common.BuildingConfig;
import com.prinorix.commonlibrary.model.AppVersionModel;
import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.commonlibrary.repository.CommonRepository;
import com.prinorix.commonlibrary.tools.MobTool;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.tools.WebViewTool;
import com.prinorix.module_home.R;
import com.prinorix.module_home.databinding.ActivityVideoAlbumInfoBinding;
import com.prinorix.module_home.model.InfoIdeologicalModel;
import com.prinorix.module_home.repository.HomeRepository;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 视频拓展信息：视频专辑里视频播放页面；节目详情里视频播放页
 */

public class VideoAlbumInfoActivity extends AppActivity {
    private ActivityVideoAlbumInfoBinding binding;
    private OrientationUtils orientationUtils;
    /**
     * Stays null until initVideo runs after a successful detail request, so a videoChangeAction
     * from the page before then is ignored.
     */
    private GSYVideoOptionBuilder gsyVideoOption;
    /**
     * Page address chosen from type; the query string "?id=" plus id is appended only when
     * loading, and initH5's success callback sets it again.
     */
    private String webUrl;
    private String id;
    private String categoryId;
    /**
     * "1" selects the ideological page and request; any other value, including null when the extra
     * is absent, selects the video detail page.
     */
    private String type = "";

    @Override
    public int initLayoutId() {
        return R.layout.activity_video_album_info;
    }

    @Override
    public void initData() {
        super.initData();
        // The binding is created before the intent check, so the layout is shown even when setup
        // stops early.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_video_album_info);
        //得到id
        Intent intent = getIntent();
        // Without an intent, neither the web view nor the player is set up and no request is made.
        if (intent == null){
            return;
        }
        //专辑或节目id
        id = intent.getStringExtra(RouteTool.JUMP_ID);
        //类目id
        categoryId=intent.getStringExtra(RouteTool.JUMP_ID);
        //1是eideological
        type = intent.getStringExtra("type");

        WebViewTool web = new WebViewTool(this);
        web.initNewsWeb(this, binding.webView, new WebViewTool.MyOnWebCall() {
            @Override
            public void onLoadFinished() {
                super.onLoadFinished();
                // Closes the loading dialog that is shown before a page load.
                dismissDialog();
            }

            @Override
            public void onAction(Object msg, CompletionHandler<Object> handler) {
                super.onAction(msg, handler);
                try {
                    // The bridge message is expected to be JSON with an "action" string and an
                    // optional "params" object; bad JSON is printed and ignored.
                    JSONObject object = new JSONObject(msg.toString());
                    String action = object.optString("action");
                    JSONObject params = object.optJSONObject("params");
                    switch (action){
                        case "backAction"://返回键按下
                            onBackPressed();
                            break;
                        case "videoChangeAction":
                            //更换播放视频
                            if (params == null) return;
                            // Player views are updated on the UI thread, so the change is posted
                            // with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (gsyVideoOption != null){
                                        // Rebuilding the saved builder onto the same player
                                        // replaces only the title and url and keeps the other
                                        // options set in initVideo.
                                        gsyVideoOption.setVideoTitle(params.optString("title"))
                                                .setUrl(params.optString("mediaUrl")).build(binding.videoPlayer);
                                        binding.videoPlayer.setThumb(VideoAlbumInfoActivity.this, params.optString("imageUrl"));
                                        // Starts on its own only when the account's Wi-Fi autoplay
                                        // setting is on and Wi-Fi is connected; otherwise the user
                                        // starts it.
                                        if (Account.wifi_autoplay&&NetworkUtils.isWifiConnected(VideoAlbumInfoActivity.this)){
                                            binding.videoPlayer.startPlayLogic();
                                        }
                                        MyFactory.logE(params.optString("title")+" "+params.optString("imageUrl"));
                                    }
                                }
                            });
                            break;
                        case "showLoginPage":
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The same type check picks both the page path and which detail request fills the player.
        if ("1".equals(type)) {
            webUrl = BuildingConfig.baseHtmlUrl + "/implant/ideological/index.html";
            getInfoIdeological();
        } else {
            webUrl = BuildingConfig.baseHtmlUrl + "/implant/video/detail.html";
            getMediaInfo();
        }
        // When MyFactory.isFile accepts the page, it is loaded at once with the id as query, e.g.
        // id "42" gives the detail page path plus "?id=42"; otherwise initH5 must prepare it
        // first.
        if (MyFactory.isFile(webUrl)) {
            showLoading("");
            binding.webView.loadUrl(webUrl + "?id=" + id);
        } else {
            initH5();
        }
        //返回按钮
        binding.imBack.setOnClickListener(v -> finish());
        //分享
        binding.imMore.setOnClickListener(v -> binding.webView.callHandler("shareParam", retValue -> {
            MyFactory.logE(String.valueOf(retValue));
            // A null reply shares nothing, and a reply that is not JSON is only printed.
            if (retValue != null) {
                String share = retValue.toString();
                try {
                    JSONObject params = new JSONObject(share);
                    MobTool.share(params.optString("shareTitle"),params.optString("shareTitle"),params.optString("shareUrl"),null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    private void initH5() {
        // Goes on only when the version request returns code "200" with a non-null result and
        // domain; any other reply, or a network error, leaves the page unloaded with no message.
        CommonRepository.getAppVersion(new ModelCall<Dto<AppVersionModel>>() {
            @Override
            public void onOk(Dto<AppVersionModel> data) {
                if (data.code.equals("200")&&data.result != null && data.result.domain != null){
                    AppVersionModel.Domain domain = data.result.domain;

                    // The H5 callbacks post their UI work with runOnUiThread: loading is shown on
                    // start and closed on success or error.
                    MyFactory.initH5(VideoAlbumInfoActivity.this, domain, new MyFactory.H5Call() {
                        @Override
                        public void onStart() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showLoading("加载中...");
                                }
                            });
                        }

                        @Override
                        public void onSuccess() {
                            //是影像志
                            if ("1".equals(type)) {
                                // Works out the same address as initData, so the page loaded here
                                // matches the type.
                                webUrl = BuildingConfig.baseHtmlUrl + "/implant/ideological/index.html";
                            }else {
                                webUrl = BuildingConfig.baseHtmlUrl + "/implant/video/detail.html";
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    binding.webView.loadUrl(webUrl+"?id="+id);
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    MyFactory.myToastError(VideoAlbumInfoActivity.this,"加载失败！");
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Picks the url, cover and title from the detail. For type "1" they come straight from domain;
     * otherwise from the first entry of playMediaList, and a null or empty list leaves all three
     * as empty strings. A null domain returns early, so gsyVideoOption stays null.
     */
    private void initVideo(InfoIdeologicalModel bean) {
        if (bean.domain == null) return;
        String mediaUrl = "";
        String coverPicture = "";
        String title = "";
        //如果是影像志
        if ("1".equals(type)) {
            mediaUrl = bean.domain.videoAddress;
            coverPicture = bean.domain.coverPicture;
            title = bean.domain.title;
        }else {//视频拓展信息
            List<InfoIdeologicalModel.Domain> list = bean.domain.playMediaList;
            if (list != null && list.size() > 0) {
                InfoIdeologicalModel.Domain domain = list.get(0);
                mediaUrl = domain.mediaUrl;
                coverPicture = domain.imageUrl;
                title = domain.title;
            }
        }

        //视频播放
        binding.videoPlayer.setThumb(this, coverPicture);
        MyFactory.logE(mediaUrl);
        // Kept in the field so a videoChangeAction can rebuild the player with a new url later.
        gsyVideoOption = new GSYVideoOptionBuilder();
        // Turns off touch gestures and caching while playing, lets the view rotate with the
        // device, locks full screen to landscape, and does not enter full screen from the video's
        // size.
        gsyVideoOption.setUrl(mediaUrl)
                .setIsTouchWiget(false)
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setVideoTitle(title)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Unmutes only when playback is prepared in the inline player.
                        if (!binding.videoPlayer.isIfCurrentIsFullscreen()) {
                            //取消静音
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        //取消静音
                        GSYVideoManager.instance().setNeedMute(false);
                        //状态变化
                        binding.videoPlayer.getBackButton().setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        //状态变化
                        binding.videoPlayer.getBackButton().setVisibility(View.VISIBLE);
                        //取消静音
                        GSYVideoManager.instance().setNeedMute(false);
                        //配置全屏相关显示
                        binding.videoPlayer.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
                    }
                }).build(binding.videoPlayer);

        //未播放的时候回退
        binding.videoPlayer.getBackButton().setVisibility(View.INVISIBLE);
        //全屏
        binding.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始全屏
                binding.videoPlayer.startWindowFullscreen(VideoAlbumInfoActivity.this,true,true);
            }
        });
        // Same Wi-Fi autoplay rule as for a page-driven video change.
        if (Account.wifi_autoplay&&NetworkUtils.isWifiConnected(this)){
            binding.videoPlayer.startPlayLogic();
        }
    }

    private void getMediaInfo() {
        // The one id is sent as both mediaId and collectionId.
        Map<String,String> map = new ArrayMap<>();
        map.put("mediaId",id);
        map.put("collectionId",id);
        HomeRepository.getMediaInfo(map,new ModelCall<Dto<InfoIdeologicalModel>>() {
            @Override
            public void onOk(Dto<InfoIdeologicalModel> data) {
                // Any non-null result counts as success here, whatever the code; a null result
                // shows the server message and closes the page.
                if (data.result != null){
                    initVideo(data.result);
                }else {
                    MyFactory.myToastError(VideoAlbumInfoActivity.this,data.message);
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request shows its message and closes the activity, since there is
                // nothing to play.
                MyFactory.myToastError(VideoAlbumInfoActivity.this,msg);
                finish();
            }
        });
    }

    private void getInfoIdeological() {
        HomeRepository.getInfoIdeological(id,new ModelCall<Dto<InfoIdeologicalModel>>() {
            @Override
            public void onOk(Dto<InfoIdeologicalModel> data) {
                // Unlike getMediaInfo, this also needs code "200"; otherwise the server message is
                // shown and the page closes.
                if (data.code.equals("200")&&data.result != null){
                    initVideo(data.result);
                }else {
                    MyFactory.myToastError(VideoAlbumInfoActivity.this,data.message);
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyFactory.myToastError(VideoAlbumInfoActivity.this,msg);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // startMainActivity runs before all players are released and before the base class is
        // destroyed.
        startMainActivity();
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pauses the shared player before the activity pauses.
        GSYVideoManager.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
