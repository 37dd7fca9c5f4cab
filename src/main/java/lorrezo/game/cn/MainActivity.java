/*
 * Hosts a Unity game inside an Android activity and connects it to the Xiaomi game-center and ad
 * SDKs. On creation it requests runtime permissions, registers the activity with MiCommplatform,
 * and picks a display-cutout mode from a vendor-specific notch probe. It also starts a handler
 * loop that waits for the application's own splash to end and then shows a full-screen splash ad.
 * The public third* methods switch to the UI thread to load and show a reward video, log in or
 * exit, and results go back to Unity as strings sent to the GameMain object's callBackHandler. The
 * splash container, the splash ad and the isVisiable flag are shared by the handler, the splash
 * listener and key dispatch.
 */
package lorrezo.game.cn;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import lorrezo.game.cn.adaptation.HuaWeiNotchAdaptation;
import lorrezo.game.cn.adaptation.MeiZuNotchAdaptation;
import lorrezo.game.cn.adaptation.OppoNotchAdaptation;
import lorrezo.game.cn.adaptation.SmartisanNotchAdaptation;
import lorrezo.game.cn.adaptation.VivoNotchAdaptation;
import lorrezo.game.cn.adaptation.XiaoMiNotchAdaptation;
import lorrezo.game.cn.util.Utils;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Created only inside thirdInit, so it stays null until that runs; showAd in thirdAdVideo and
     * recycle in onDestroy both depend on that.
     */
    private RewardVideoAd mRewardVideoAd;

    /**
     * Forwards reward-video outcomes to Unity: a click sends "adVideoClick", a failure
     * "adVideoEnd#0" and a finished video "adVideoEnd#1". Dismissal sends nothing, so the game
     * hears of an end only through failure or completion.
     */
    private RewardVideoAd.RewardVideoInteractionListener mRewardVideoInteractionListener = new RewardVideoAd.RewardVideoInteractionListener() {
        @Override
        public void onAdPresent() {
            Log.i("VideoAd", "onAdPresent");
        }
        @Override
        public void onAdClick() {
            Log.i("VideoAd", "onAdClick");
            UnityPlayer.UnitySendMessage("GameMain", "callBackHandler", "adVideoClick");
        }
        @Override
        public void onAdDismissed() {
            Log.i("VideoAd", "onAdDismissed");
        }
        @Override
        public void onAdFailed(String errorMsg) {
            Log.i("VideoAd", "onAdFailed");
            UnityPlayer.UnitySendMessage("GameMain", "callBackHandler", "adVideoEnd#0");
        }
        @Override
        public void onVideoStart() {
            Log.i("VideoAd", "onVideoStart");
        }
        @Override
        public void onVideoPause() {
            Log.i("VideoAd", "onVideoPause");
        }
        @Override
        public void onVideoComplete() {
            Log.i("VideoAd", "onVideoComplete");
            UnityPlayer.UnitySendMessage("GameMain", "callBackHandler", "adVideoEnd#1");
        }

        @Override
        public void onPicAdEnd() {
            Log.i("VideoAd", "onPicAdEnd");
        }
    };

    /**
     * Full-screen layer added over the Unity view by startPlaySplash and set back to null by
     * removeSplashView, so a non-null value means a splash is loading or on screen.
     */
    private FrameLayout mSplashContainer;
    private SplashAd mSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //权限检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requests all three permissions together if any one is missing, with request code 0;
            // the request is asynchronous, so the rest of onCreate runs while the dialog is up.
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)
            {
                String[] permissArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET};
                ActivityCompat.requestPermissions(this, permissArray, 0);
            }
        }

        // Registers this activity with the Xiaomi platform; onDestroy makes the matching
        // onMainActivityDestory call.
        MiCommplatform.getInstance().onMainActivityCreate(this);
        // The returned notch string is discarded here; at startup only the cutout-mode side effect
        // matters.
        screenAdapation();

        // Read by SplashHandler to learn whether miSplashEnd is set; it is assigned before the
        // first check is queued.
        application = (GameMainApplication) getApplication();
        // Starts the splash poll: MSG_CHECK_MISPLASH repeats every CHECK_INTERVAL_MS until the
        // application reports its splash ended, and MSG_FINISH_MY_SPLASH then follows after
        // SPLASH_TIME_MS.
        mHandler.sendEmptyMessage(MSG_CHECK_MISPLASH);
    }

    /**
     * Creates the reward-video ad and starts loading it on the UI thread; this must run before
     * thirdAdVideo, which calls showAd on the object made here. Load success or failure is only
     * logged, so the caller gets no signal that an ad is ready.
     */
    public void thirdInit() {
        Log.i("lorrezo", "----开始初始化SDK 视频广告  banner广告  插屏广告-----");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRewardVideoAd = new RewardVideoAd(MainActivity.this);
                mRewardVideoAd.loadAd(GameConstants.POS_ID_VIDEO_HOME, new RewardVideoAd.RewardVideoLoadListener() {
                    @Override
                    public void onAdLoadSuccess() {
                        Log.e("VideoAd", "video load sucess");
                    }

                    @Override
                    public void onAdLoadFailed(int code, String msg) {
                        Log.e("VideoAd", "errorcode = " + code + ", errorMsg = " + msg);
                    }
                });
            }
        });
    }

    // 小米登陆
    public void thirdLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().miLogin(MainActivity.this,new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int errorCode,MiAccountInfo accountInfo) {
                        Log.i("login", "OnLoginProcessListener"+errorCode);
                        // On code 0 it sends "login#nickname#uid#sessionId" to Unity; for example,
                        // nickname "a", uid 5 and session "s" give "login#a#5#s". Every other code
                        // only shows a toast, so Unity receives nothing on cancel or failure.
                        switch (errorCode) {
                            case 0://登陆成功
                                Log.i("login", "登录成功");
                                String account_cp_str = "login#"+accountInfo.getNikename()+"#"+accountInfo.getUid()+"#"+accountInfo.getSessionId();
                                Log.i("login", account_cp_str);
                                UnityPlayer.UnitySendMessage("GameMain","callBackHandler",account_cp_str);
                                Log.i("login", "登录成功2");
                                break;
                            // The toasts distinguish a login already in progress (-18006) and a
                            // user cancel (-12); -102 and all other codes share the same failure
                            // toast.
                            case -18006:
                                Toast.makeText(MainActivity.this,"用户登陆中",Toast.LENGTH_LONG).show();
                                break;
                            case -12:
                                Toast.makeText(MainActivity.this,"用户取消登陆",Toast.LENGTH_LONG).show();
                                break;
                            case -102:
                                Toast.makeText(MainActivity.this,"登陆失败",Toast.LENGTH_LONG).show();
                                break;
                            default:
                                Toast.makeText(MainActivity.this,"登陆失败",Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Requires thirdInit to have run first, since mRewardVideoAd is only created there; outcomes
     * reach Unity through mRewardVideoInteractionListener.
     */
    public void thirdAdVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRewardVideoAd.showAd(mRewardVideoInteractionListener);
            }
        });
    }

    public void thirdAdBannerAdd(String position) {
    }

    public void thirdAdInterval() {
    }

    // 登出
    public void thirdLogout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs the SDK exit flow; only callback code 10001 kills the process, and any
                // other code leaves the game running.
                MiCommplatform.getInstance().miAppExit(MainActivity.this, new OnExitListner() {
                    @Override
                    public void onExit(int errorCode) {
                        Log.e("errorCode===", errorCode + "");
                        if (errorCode == 10001) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });
            }
        });
    }

    //获取设备信息
    public String deviceInfo() {
        return Utils.GetDeviceInfo(this);
    }

    public void showToast(String message){
        Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
    }

    //刘海屏适配
    public String screenAdapation(){
        // "0_0" is the default for unlisted manufacturers and means no notch; each vendor probe
        // returns the same "flag_height" format.
        String notchmsg = "0_0";
        AndroidPhoneType phoneType = Utils.GetAndroidPhoneType(Utils.GetManufature());
        switch(phoneType)
        {
            case HuaWei:
                notchmsg = HuaWeiNotchAdaptation.Adaptation(this);
                break;
            case XiaoMi:
                notchmsg = XiaoMiNotchAdaptation.Adaptation(this);
                break;
            case OPPO:
                notchmsg = OppoNotchAdaptation.Adaptation(this);
                break;
            case VIVO:
                notchmsg = VivoNotchAdaptation.Adaptation(this);
                break;
            case MEIZU:
                notchmsg = MeiZuNotchAdaptation.Adaptation(this);
                break;
            case SMARTISAN:
                notchmsg = SmartisanNotchAdaptation.Adaptation(this);
                break;
            default:
                break;
        }

        // Worked cases: "0_0" starts with "0_" and passes true; "1_80" parses to 80.0, which is
        // greater than 0, and passes false; "1_0" carries the notch flag but zero height and also
        // passes true.
        if(notchmsg.startsWith("0_"))
        {
            SetRenderBehindNotch(true);
        }
        else  //有刘海
        {
            // Only the text after the first underscore is parsed, and it is parsed as a float even
            // though the probes write integers.
            float notchHeight = Float.parseFloat(notchmsg.split("_")[1]);
            if(notchHeight > 0)
            {
                SetRenderBehindNotch(false);
            }
            else
            {
                SetRenderBehindNotch(true);
            }
        }
        return notchmsg;
    }

    //是否绘制到刘海下
    public void SetRenderBehindNotch(boolean isRenderBehind)
    {
        // true selects LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER, which keeps content out of the cutout,
        // and false selects SHORT_EDGES, which lets it extend into the cutout. Below API 28
        // neither branch changes the window. Both branches post to the UI thread, so this can be
        // called from any thread.
        if(isRenderBehind)
        {
            runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    {
                        // P版本及以上
                        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS: 全屏模式下，内容显示到刘海中
                        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER: 全屏模式下，内容不允许显示到刘海中
                        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                        getWindow().setAttributes(layoutParams);
                    }
                }
            });
        }
        else
        {
            runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // P版本及以上
                        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS: 全屏模式下，内容显示到刘海中
                        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER: 全屏模式下，内容不允许显示到刘海中
                        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        getWindow().setAttributes(layoutParams);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK registration made in onCreate, stops the splash poll, releases the
        // splash ad, and recycles the reward ad only if thirdInit created it.
        MiCommplatform.getInstance().onMainActivityDestory();
        mHandler.removeCallbacksAndMessages(null);
        removeSplashView();
        if (this.mRewardVideoAd != null) {
            this.mRewardVideoAd.recycle();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    //////////////////////////////////////////////////
    //////////////////////////////////////////////////
    private static final int MSG_CHECK_MISPLASH = 1000;
    /**
     * Message codes for SplashHandler: MSG_CHECK_MISPLASH polls the application flag, and
     * MSG_FINISH_MY_SPLASH shows the ad.
     */
    private static final int MSG_FINISH_MY_SPLASH = 2000;

    /**
     * With a 200 ms poll and a 1000 ms delay, the ad starts roughly 1.0 to 1.2 s after miSplashEnd
     * becomes true, depending on where the flag change falls between polls.
     */
    private static final int SPLASH_TIME_MS = 1000;
    private static final int CHECK_INTERVAL_MS = 200;

    private GameMainApplication application = null;
    /**
     * Created during field initialisation, so the no-argument Handler binds to the looper of the
     * thread that constructs the activity, the main thread; startPlaySplash therefore runs there.
     */
    private SplashHandler mHandler = new SplashHandler();

    /**
     * Each check posts exactly one follow-up, either another check or the finish message, so one
     * chain yields a single MSG_FINISH_MY_SPLASH. A null application skips the wait and goes
     * straight to the delayed splash.
     */
    private class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FINISH_MY_SPLASH:
                    Log.i("VerticalSplash", "load splash ad");
                    startPlaySplash();
                    break;
                case MSG_CHECK_MISPLASH:
                    if (application != null) {
                        // 等待miSDK结束闪屏再显示开屏广告
                        if (application.miSplashEnd) {
                            sendEmptyMessageDelayed(MSG_FINISH_MY_SPLASH, SPLASH_TIME_MS);
                        } else {
                            sendEmptyMessageDelayed(MSG_CHECK_MISPLASH, CHECK_INTERVAL_MS);
                        }
                    } else {
                        Log.i("VerticalSplash", "application == null");
                        sendEmptyMessageDelayed(MSG_FINISH_MY_SPLASH, SPLASH_TIME_MS);
                    }
                    break;
            }
        }
    }

    /**
     * Every ending path (dismissed, render failed, load failed) goes through dismissContainer, so
     * the container is removed and the back key unblocked whatever the outcome; a click sends
     * "intervalClick" to Unity.
     */
    private SplashAd.SplashAdListener mSplashAdListener = new SplashAd.SplashAdListener() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdDismissed() {
            dismissContainer();
        }

        @Override
        public void onAdClick() {
            UnityPlayer.UnitySendMessage("GameMain", "callBackHandler", "intervalClick");
        }

        @Override
        public void onAdRenderFailed() {
            dismissContainer();
        }

        @Override
        public void onAdLoadFailed(int errorCode, String errorMessage) {
            dismissContainer();
        }
    };

    /**
     * Tolerates being called when nothing was shown, since each part is released only if present;
     * both fields are then nulled, so a second call does nothing.
     */
    private void removeSplashView() {
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        mSplashAd = null;
        mSplashContainer = null;
    }

    /**
     * Adds a MATCH_PARENT FrameLayout on top of the existing content and lets SplashAd load and
     * render into it; mSplashAdListener removes it again.
     */
    private void startPlaySplash() {
        mSplashContainer = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addContentView(mSplashContainer, params);
        mSplashAd = new SplashAd(MainActivity.this);
        mSplashAd.loadAndShow(mSplashContainer, GameConstants.POS_ID_SPLASH, mSplashAdListener);
    }

    /**
     * Clears isVisiable and removes the splash on the UI thread, so it can be invoked from any
     * listener callback thread.
     */
    private void dismissContainer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isVisiable = false;
                removeSplashView();
            }
        });
    }

    /**
     * Starts true, so the back key is swallowed from creation until the splash ad ends or fails;
     * nothing sets it true again.
     */
    private boolean isVisiable = true;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both the down and up BACK events while the flag is set; all other keys, and
        // BACK once the flag is cleared, go to the Unity activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isVisiable) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
