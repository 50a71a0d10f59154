/*
 * Stores itself in a static field as soon as it is constructed. In onCreate it initializes
 * Firebase and gives CoinManager a listener whose callbacks pass on to UnityRequest, which
 * forwards them to the Unity side. CoinManager is configured through chained setters, and all of
 * them run before the final initData(this) call.
 */
package com.nx.tools.shell;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.ixdazo.app.coin.manager.CoinManager;
import com.ixdazo.app.coin.manager.OnGameListener;
import com.unity3d.player.UnityPlayerActivity;

public class App extends Application {
    /**
     * Set in the constructor, so getInstance returns this object even before attachBaseContext and
     * onCreate run.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public App() {
        instance = this;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getLog();
        // Firebase is set up before CoinManager is configured and initialized below.
        FirebaseApp.initializeApp(this);
        // Each setter's result receives the next call, and initData(this) comes last, after every
        // option has been set.
        CoinManager.getInstance().setOnGameListener(new OnGameListener() {
            @Override
            public void loginCallback(String state) {
                // Both loginCallback and changeIbuCallback ignore the state string; Unity instead
                // receives the money unit read from MainFun.
                UnityRequest.initIbu();
            }

            @Override
            public void changeIbuCallback(String state) {
                UnityRequest.initChangIbu();
            }

            @Override
            public void showTXTip(String msg) {
                UnityRequest.showTXTip(msg);
            }
            @Override
            public void haveCompletedTX(String msg) {
                UnityRequest.haveCompletedTX(msg);
            }
            @Override
            public void hideProgress() {
                UnityRequest.hideProgress();
            }
            @Override
            public void updateBalance(String userId,String userToken,double balance) {
                UnityRequest.updateBalance(userId,userToken,balance);
            }
            @Override
            public void changeLogo(String logoUrl,String defaultScale,String headScale) {
                UnityRequest.changeLogo(logoUrl,defaultScale,headScale);
            }
            @Override
            public void freshMoneyTxt() {
                UnityRequest.freshMoneyTxt();
            }
            @Override
            public void showProgress() {
                UnityRequest.showProgress();
            }
            @Override
            public void AdsInform(String errorCode, String errorInfo, String networkName, String placementID) {

            }

            @Override
            public void onReward(String adType, double value) {

            }

            @Override
            public void onReward(String adType,String success) {
                // Reaches Unity as a single comma-joined string of adType and success.
                UnityRequest.onReward(adType,success);
            }

            @Override
            public void notifyInform(String message) {
                // Null or empty announcements are dropped inside UnityRequest.GetAnnouncements
                // before they reach Unity.
                UnityRequest.GetAnnouncements(message);
            }
        })
                .setPrintLog(false)
                .setIdUpdate(false)//游戏内化提币时，是否更新道具
                .setEncodeImgName("getMoney.png")//自定义底部导航栏logo名称
                .setUseRewardDialog(true)//true使用原生dialog、false使用游戏内dialog
                .setGameDialog(true)//使用游戏内 dialog
                .setUseFirebaseBandage(false)//使用Firebase补单 true:提币会上传Firebase,需要服务器更新购买令牌过期时间、手动补单
                .setShowCoinTipDialog(true)//准备提币界面是否展开
                .setMainActivity(UnityPlayerActivity.class)//游戏mainActivity
                .initData(this);
    }

    private void getLog() {
    }
}
