/*
 * Keeps a coin balance and a generated id and token in SharedPreferences, values coins as money at
 * a fixed rate, and reports outcomes to one OnGameListener. The setters only store flags read
 * later, but the listener and image name must be set before initData, and initData opens the store
 * the balance methods read. Ad rewards and reward dialogs both pass through credit; withdraw
 * empties the balance and sends its events in a fixed order. Banner and native views are swapped
 * by showAdView and cleared by removeView, so at most one of each is held.
 */
package com.ixdazo.app.coin.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.VibrateUtils;
import com.fun.ad.sdk.FunAdSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.http.mainfun.MainFun;
import com.hjq.util.AudioUtils;
import com.ixdazo.app.ads.adsmodule.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import u3007o0u3007o0.u3007Ooo_2;

/**
 * Keeps the user's coins and ids, credits rewards, withdraws, reports and places ads. Every event
 * goes to the OnGameListener that App sets.
 */
public class CoinManager {
    // Money per coin, and the coins of one reward.
    private static final double RATE = 0.001;
    /**
     * One reward is 100 coins, worth 0.1 at RATE 0.001, shown as "0.10" with a two-digit currency.
     */
    private static final int REWARD_COIN = 100;
    private static final String USER_COIN = "user_coin";
    private static final String USER_ID = "user_id";
    private static final String USER_TOKEN = "user_token";
    private static final String IBU = "ibu";
    private static CoinManager instance;

    private Application app;
    private SharedPreferences sp;
    private OnGameListener onGameListener;
    /**
     * idUpdate gates showTXTip in withdraw, gameDialog gates the progress pair there, and
     * useFirebaseBandage gates the withdraw analytics event.
     */
    private boolean idUpdate;
    private String encodeImgName;
    private boolean useRewardDialog;
    private boolean gameDialog;
    private boolean useFirebaseBandage;
    private boolean showCoinTipDialog;
    private Class<? extends Activity> mainActivity;
    /**
     * The ad views now on screen, or null; showAdView and removeView keep these in step.
     */
    private View bannerView;
    private View nativeView;
    /**
     * Shared by playAdsVideo and showAdView so ad results arrive here. A reward credits 100 coins
     * and then sends the String onReward, so the listener sees the double onReward from credit,
     * freshMoneyTxt, then "success".
     */
    private final FunAdSdk.AdListener adListener = new FunAdSdk.AdListener() {
        @Override
        public void onRewarded(String placement) {
            credit(placement, REWARD_COIN);
            onGameListener.onReward(placement, "success");
        }

        @Override
        public void onError(int code, String message, String placement) {
            onGameListener.AdsInform(String.valueOf(code), message, "FunAdSdk", placement);
        }
    };

    public static synchronized CoinManager getInstance() {
        if (instance == null) {
            instance = new CoinManager();
        }
        return instance;
    }

    public CoinManager setOnGameListener(OnGameListener onGameListener) {
        this.onGameListener = onGameListener;
        return this;
    }

    public CoinManager setPrintLog(boolean printLog) {
        u3007Ooo_2.〇O0o = printLog;
        return this;
    }

    public CoinManager setIdUpdate(boolean idUpdate) {
        this.idUpdate = idUpdate;
        return this;
    }

    public CoinManager setEncodeImgName(String encodeImgName) {
        this.encodeImgName = encodeImgName;
        return this;
    }

    public CoinManager setUseRewardDialog(boolean useRewardDialog) {
        this.useRewardDialog = useRewardDialog;
        return this;
    }

    public CoinManager setGameDialog(boolean gameDialog) {
        this.gameDialog = gameDialog;
        return this;
    }

    public CoinManager setUseFirebaseBandage(boolean useFirebaseBandage) {
        this.useFirebaseBandage = useFirebaseBandage;
        return this;
    }

    public CoinManager setShowCoinTipDialog(boolean showCoinTipDialog) {
        this.showCoinTipDialog = showCoinTipDialog;
        return this;
    }

    public CoinManager setMainActivity(Class<? extends Activity> mainActivity) {
        this.mainActivity = mainActivity;
        return this;
    }

    /**
     * The id and token are generated only when no id is stored, so both survive restarts; the
     * listener is called below, so it must be set first.
     */
    public void initData(Application app) {
        this.app = app;
        Utils.init(app);
        sp = app.getSharedPreferences("coin_manager", Context.MODE_PRIVATE);
        if (!sp.contains(USER_ID)) {
            sp.edit().putString(USER_ID, UUID.randomUUID().toString())
                    .putString(USER_TOKEN, UUID.randomUUID().toString()).apply();
        }
        FunAdSdk.init(app);
        onGameListener.loginCallback("success");
        onGameListener.changeLogo("file:///android_asset/" + encodeImgName, "1.0", "1.0");
    }

    public int getUserCoin() {
        return sp.getInt(USER_COIN, 0);
    }

    public String getRate() {
        return String.valueOf(RATE);
    }

    public String getNumberOfDigits() {
        return String.valueOf(Currency.getInstance(Locale.getDefault()).getDefaultFractionDigits());
    }

    /**
     * BigDecimal.valueOf(double) goes through the double's shortest text, so RATE is exactly 0.001
     * and 200 coins give 0.200 with no binary error.
     */
    private BigDecimal money(int coins) {
        return BigDecimal.valueOf(coins).multiply(BigDecimal.valueOf(RATE));
    }

    private String moneyText(int coins) {
        // Rounds HALF_UP to the currency's fraction digits: with USD, 1005 coins are 1.005 and
        // show as "1.01"; a currency with no fraction digits shows 200 coins as "0".
        return money(coins).setScale(Integer.parseInt(getNumberOfDigits()), RoundingMode.HALF_UP).toPlainString();
    }

    public String getUserMoney() {
        return moneyText(getUserCoin());
    }

    /**
     * The money now and after one more reward, e.g. "0.20@0.30".
     */
    public String getFakeMoney() {
        return getUserMoney() + "@" + moneyText(getUserCoin() + REWARD_COIN);
    }

    public String getUserId() {
        return sp.getString(USER_ID, "");
    }

    public String getLanguage() {
        return MainFun.getInstance().getLanguage();
    }

    public boolean isIBU() {
        return sp.getBoolean(IBU, false);
    }

    public void callUpdateBalance() {
        // Sends the unrounded money as a double, e.g. 0.1 for 100 coins and 0.0 right after a
        // withdrawal, followed by the channel callback.
        onGameListener.updateBalance(getUserId(), sp.getString(USER_TOKEN, ""), money(getUserCoin()).doubleValue());
        onGameListener.changeIbuCallback("success");
    }

    /**
     * Rewards one reward's coins under the ad type "dialog" + type.
     */
    public void showRewardDialog(int type) {
        String adType = "dialog" + type;
        // With the dialog off the reward is credited at once; otherwise only the OK button
        // credits, and dismissing the dialog credits nothing.
        if (!useRewardDialog) {
            credit(adType, REWARD_COIN);
            return;
        }
        new AlertDialog.Builder(ActivityUtils.getTopActivity())
                .setTitle(MainFun.getInstance().getMoneyUnit() + moneyText(REWARD_COIN))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> credit(adType, REWARD_COIN))
                .show();
    }

    private void credit(String adType, int coins) {
        // The new total is stored before the callbacks so freshMoneyTxt sees it; apply updates the
        // in-memory value at once. onReward gets only this reward's money, e.g. 0.1, not the
        // total.
        sp.edit().putInt(USER_COIN, getUserCoin() + coins).apply();
        onGameListener.onReward(adType, money(coins).doubleValue());
        onGameListener.freshMoneyTxt();
    }

    public boolean isRewardAdReady() {
        return FunAdSdk.isSdkInitializeComplete();
    }

    public void playAdsVideo(boolean nameSmall) {
        // No container is passed; the reward comes back through adListener's onRewarded, which
        // credits 100 coins.
        FunAdSdk.showAd(ActivityUtils.getTopActivity(), null, nameSmall ? "reward_small" : "reward", adListener);
    }

    /**
     * 4 is the withdraw button; 0 to 3 are rewards.
     */
    public void showDialog(int getMoneyType) {
        // Only 4 opens withdrawal; every other value, including ones past 3, becomes a reward
        // dialog with ad type "dialog" plus the value.
        if (getMoneyType == 4) {
            launchCash();
        } else {
            showRewardDialog(getMoneyType);
        }
    }

    public void launchCash() {
        MainFun.getInstance().showDialog(ActivityUtils.getTopActivity());
    }

    public void forceChannel(Activity activity) {
        // The flag is stored before the callback, so an isIBU call from the listener already sees
        // true; the dialog then opens on the given activity, not the top one.
        sp.edit().putBoolean(IBU, true).apply();
        onGameListener.changeIbuCallback("success");
        MainFun.getInstance().showDialog(activity);
    }

    /**
     * Withdraws the whole balance; with no coins nothing happens.
     */
    public void withdraw() {
        // Zero coins end here before any callback. A balance of 1 to 4 coins shows as "0.00" in
        // USD but is still emptied.
        if (getUserCoin() == 0) {
            return;
        }
        if (gameDialog) {
            onGameListener.showProgress();
        }
        // Taken before zeroing so the events below carry the withdrawn amount, e.g. "0.20" for 200
        // coins.
        String money = getUserMoney();
        sp.edit().putInt(USER_COIN, 0).apply();
        if (useFirebaseBandage) {
            ReportSend("withdraw", Collections.singletonMap("money", money));
        }
        if (gameDialog) {
            onGameListener.hideProgress();
        }
        onGameListener.haveCompletedTX(money);
        if (idUpdate) {
            onGameListener.showTXTip(money);
        }
        // The notice prefixes the currency symbol, e.g. "$0.20"; callUpdateBalance then reports a
        // balance of 0.0.
        onGameListener.notifyInform(MainFun.getInstance().getMoneyUnit() + money);
        callUpdateBalance();
    }

    public boolean isShowCoinTipDialog() {
        return showCoinTipDialog;
    }

    public void ReportSendBundle(String eventName, Bundle bundle) {
        FirebaseAnalytics.getInstance(app).logEvent(eventName, bundle);
    }

    public void ReportSend(String eventName, Map<String, ?> map) {
        Bundle bundle = null;
        // A null map sends a null bundle; each value is turned to text, so 3 becomes "3" and a
        // null value "null".
        if (map != null) {
            bundle = new Bundle();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        ReportSendBundle(eventName, bundle);
    }

    public void showBanner() {
        bannerView = showAdView(bannerView, R.layout.banner_view, R.id.coin_banner_view, "banner");
    }

    public void destroyBanner() {
        bannerView = removeView(bannerView);
    }

    public void showNative(int posId) {
        nativeView = showAdView(nativeView, R.layout.native_view, R.id.coin_native_view, String.valueOf(posId));
    }

    public void destroyNative() {
        nativeView = removeView(nativeView);
    }

    /**
     * Replaces the old view with a new one at the bottom of the main activity, for the ad SDK to
     * fill. Returns null where the top activity is not the main activity.
     */
    private View showAdView(View old, int layoutId, int containerId, String placement) {
        removeView(old);
        Activity activity = ActivityUtils.getTopActivity();
        // isInstance is false for a null top activity too; the old view is already removed, so the
        // caller's field ends as null.
        if (!mainActivity.isInstance(activity)) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Inflating against content gives the layout its params without attaching; it is then
        // added at the bottom of the content FrameLayout, full width and as tall as it needs, and
        // the SDK fills the child found by containerId.
        View view = LayoutInflater.from(activity).inflate(layoutId, content, false);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        FunAdSdk.showAd(activity, view.findViewById(containerId), placement, adListener);
        return view;
    }

    private View removeView(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Always null, so callers clear their field in the same assignment.
        return null;
    }

    public void audioSwitch(boolean audioSwitch) {
        if (audioSwitch) {
            AudioUtils.audioOn();
        } else {
            AudioUtils.audioOff();
        }
    }

    public void playAudio(int type) {
        AudioUtils.playAudio(type);
    }

    /**
     * msg is the duration in milliseconds.
     */
    public void Vibrate(String msg) {
        // Long.parseLong throws NumberFormatException on text that is not a whole number, e.g.
        // "0.5".
        VibrateUtils.vibrate(Long.parseLong(msg));
    }
}
