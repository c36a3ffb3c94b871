/*
 * Sets up app-wide services once when the application is created: notifications, preference
 * storage, the message sound and IM. It then restores the saved user values into AppConfig and
 * configures logging, the default title bar style, the rich-text cache and the video player.
 * restoreState runs first, so AppConfig already holds the saved user before any activity calls
 * interceptUnauthorized.
 */
package com.belvelor.base;

import android.app.Application;

import app.base.AppConfig;
import app.bar.style.LightBarStyle;

import com.hjq.bar.TitleBar;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.zzhoujay.richtext.RichText;

import manager.ImManager;
import manager.NotifyManager;
import manager.PrefsStore;
import manager.SoundPlayer;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import util.DeviceUtils;

/*应用程序*/
public class TalkApplication extends Application {

    /**
     * Fixed at false, so isDebug returns false and the logger adapter drops every message.
     */
    public final static Boolean debugFlag = false; //调试标志

    public static Boolean isDebug() {
        /*调试状态*/
        return debugFlag;
    }

    public final void restoreState() {
        /*恢复状态*/
        NotifyManager.getInstance().init(this);

        PrefsStore prefsStore = PrefsStore.getInstance();
        // The store is initialised here, before the reads below use it.
        prefsStore.init(this);
        SoundPlayer.getInstance().init(this).setSound("message.mp3");

        ImManager imManager = ImManager.getInstance();
        imManager.init();

        //恢复用户数据
        AppConfig.deviceId = DeviceUtils.getDeviceId(this);
        // Each read uses the current AppConfig value as its default, except userToken, which falls
        // back to AppConfig.defaultUserToken. The casts require each key to have been saved with
        // the same type: Long, String or Boolean.
        AppConfig.userId = (Long) PrefsStore.getInstance().get("userID", AppConfig.userId);
        AppConfig.userToken = (String) PrefsStore.getInstance().get("userToken", AppConfig.defaultUserToken);
        AppConfig.sessionToken = (String) PrefsStore.getInstance().get("sessionToken", AppConfig.sessionToken);
        AppConfig.isAuthentication = (Boolean) PrefsStore.getInstance().get("isAuthentication", AppConfig.isAuthentication);
        AppConfig.isProtect = (Boolean) PrefsStore.getInstance().get("isProtect", AppConfig.isProtect);
    }

    public final void initLogger() {
        /*初始化日志*/
        PrettyFormatStrategy config = PrettyFormatStrategy.newBuilder().tag("Talk").build();
        Logger.addLogAdapter(new AndroidLogAdapter(config) {
            @Override
            public boolean isLoggable(int level, String tag) {
                // Ignores level and tag and follows isDebug alone.
                return TalkApplication.isDebug();
            }
        });
    }

    public final void initRichText() {
        /*初始化富文本*/
        RichText.initCacheDir(this);
    }

    public final void initTitleBar() {
        /*初始化标题栏*/
        TitleBar.setDefaultStyle(new LightBarStyle());
    }

    public final void initVideoPlayer() {
        /*初始化视频播放器*/
        IjkPlayerManager.setLogLevel(8);
        // Selects Exo2PlayerManager as the player backend through PlayerFactory.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
    }

    @Override
    public void onCreate() {
        /*创建*/
        super.onCreate();
        restoreState();
        initLogger();
        initTitleBar();
        initRichText();
        initVideoPlayer();
    }
}
