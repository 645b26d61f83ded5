/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves. Third-party sign-in and
 * sharing are not rebuilt: authorize() reports the platform's account to the listener, share()
 * takes the share and reports it done. Both answer on the main thread, as the SDK does.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Holds one listener and the account from the last authorize; each answer reads the listener only
 * when its posted task runs, not when the call was made.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener platformActionListener;
    private PlatformDb db;
    private ShareParams lastShare;

    public abstract String getName();

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        db = null;
    }

    public void authorize() {
        String name = getName();
        // The account is invented here (id from the lowercased name plus "-openid", gender "m")
        // instead of coming from a sign-in with the platform.
        db = new PlatformDb(name.toLowerCase() + "-openid", name + "用户", "", "m");
        HashMap<String, Object> res = new HashMap<>();
        res.put("userId", db.getUserId());
        handler.post(() -> {
            if (platformActionListener != null) {
                platformActionListener.onComplete(this, ACTION_AUTHORIZING, res);
            }
        });
    }

    public void share(ShareParams params) {
        lastShare = params;
        handler.post(() -> {
            if (platformActionListener != null) {
                platformActionListener.onComplete(this, ACTION_SHARE, new HashMap<>());
            }
        });
    }

    public ShareParams getLastShare() {
        return lastShare;
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
