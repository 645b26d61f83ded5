/*
 * Shares a title, text, link and image to the Wechat platform through ShareSDK, showing a toast on
 * success or failure and nothing on cancel.
 */
package com.prinorix.commonlibrary.tools;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

/**
 * ShareSDK 分享
 */
public class MobTool {

    public static void share(String title, String text, String url, String imageUrl) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        params.setImageUrl(imageUrl);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // The listener is set on the platform object before share is called, so it receives this
        // share's outcome; the toasts go through MyFactory.toast, which uses the application
        // context rather than an activity.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                MyFactory.toast("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                MyFactory.toast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        platform.share(params);
    }
}
