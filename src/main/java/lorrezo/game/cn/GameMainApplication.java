/*
 * The application named in the manifest. onCreate starts the Xiaomi game-center SDK, whose
 * splash-end callback sets miSplashEnd; MainActivity's SplashHandler polls that flag before it
 * shows the splash ad.
 */
package lorrezo.game.cn;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;

public class GameMainApplication extends Application {
    /**
     * miSDK闪屏是否结束
     */
    public boolean miSplashEnd = false;

    @Override
    public void onCreate() {
        super.onCreate();
        MiCommplatform.getInstance().Init(this, new OnInitProcessListener() {
            @Override
            public void onMiSplashEnd() {
                miSplashEnd = true;
            }
        });
    }
}
