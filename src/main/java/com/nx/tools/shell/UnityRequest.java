/*
 * Static bridge between the game engine and the coin and ad layer. Query and action methods pass
 * straight to CoinManager or MainFun and return their results. The message methods push values to
 * the Unity object named by gameMountName through UnityPlayer.UnitySendMessage, which takes a
 * single string. So several values are joined into one string with "@" or ",", and messages
 * without values send an empty string. Nothing is cached here, so every call reads the managers'
 * current state.
 */
package com.nx.tools.shell;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fun.ad.sdk.FunAdSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.mainfun.MainFun;
import com.ixdazo.app.coin.manager.CoinManager;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class UnityRequest {
    // Unity 中接收消息的挂载物体
    private static final String gameMountName = "Application";
    public static void Vibrate(String msg) {
        CoinManager.getInstance().Vibrate(msg);
    }

    /**
     * Sends the money unit from MainFun, not a login result, to the GoogleLoginCallback method.
     */
    public static void initIbu() {
        //主界面左上角设置金额信息
        UnityPlayer.UnitySendMessage(gameMountName, "GoogleLoginCallback", MainFun.getInstance().getMoneyUnit());
    }
    public static void initChangIbu() {
        //游戏内更新余额回调
        UnityPlayer.UnitySendMessage(gameMountName, "ChangeIbu", MainFun.getInstance().getMoneyUnit());
    }

    public static void callUpdateBalance() {
        //游戏内更新余额
        CoinManager.getInstance().callUpdateBalance();
    }
    /** 抽奖界面奖励的种类
     * 0:首页 icon 奖励
     * 1:首页 banner 奖励
     * 2:玩完游戏奖励
     */
    public static void showRewardDialog(int type){
        CoinManager.getInstance().showRewardDialog(type);
    }
    public static boolean isRewardAdReady(){
        return CoinManager.getInstance().isRewardAdReady();
    }
    public static void playRewardedVideo(String key,boolean nameSmall){
        //激励广告播放
        CoinManager.getInstance().playAdsVideo(nameSmall);
    }
    public static void updateBalance(String userId,String userToken,double balance){
        //返回主页面，刷新导航栏余额金额
        UnityPlayer.UnitySendMessage(gameMountName, "UpdateBalance", userId + "@" + userToken + "@" + balance);
    }
    /**
     * The values are joined with commas in the order URL, default scale, head scale.
     */
    public static void changeLogo(String logoUrl,String defaultScale,String headScale){
        //更换导航栏图标
        UnityPlayer.UnitySendMessage(gameMountName, "ChangeLogo", logoUrl + "," + defaultScale + "," + headScale);
    }
    public static void showTXTip(String gItemKey){
        //提现购买道具信息成功,刷新道具信息
        UnityPlayer.UnitySendMessage(gameMountName, "ShowTXTip", gItemKey);
    }
    public static void haveCompletedTX(String gItemKey){
        //通知 hclient 刷新配置
        UnityPlayer.UnitySendMessage(gameMountName, "HaveCompletedTX", gItemKey);
    }
    public static void hideProgress(){
        //提币成功回调
        UnityPlayer.UnitySendMessage(gameMountName, "HideProgress", "");
    }
    public static void showProgress(){
        UnityPlayer.UnitySendMessage(gameMountName, "ShowProgress", "");
    }
    public static void onReward(String adType,String adInfo){
        //包赔根据adtype,adinfo 进行数值审核
        UnityPlayer.UnitySendMessage(gameMountName, "OnReward", adType + "," + adInfo);
    }
    /**
     * @param getMoneyType
     * 0:首页 icon 奖励
     * 1:首页 banner 奖励
     * 2:玩完游戏奖励
     * 3:游戏火箭弹框
     * 4:游戏主菜单界面点击提币按钮
     */
    public static void showDialog(int getMoneyType){
        CoinManager.getInstance().showDialog(getMoneyType);
    }
    public static String getUserMoney(){
        return CoinManager.getInstance().getUserMoney();
    }

    public static double getUserCoin(){
        return CoinManager.getInstance().getUserCoin();
    }

    public static void launchCash() {
        CoinManager.getInstance().launchCash();
    }
    public static void freshMoneyTxt(){
        UnityPlayer.UnitySendMessage(gameMountName,"FreshMoneyTxt", "");
    }
    /**
     * Wraps a single key/value pair in a Bundle, so each call reports exactly one parameter under
     * eventName.
     */
    public static void reportData(String eventName, String itemKey, String itemValue){
        LogUtils.e("report",eventName,itemKey,itemValue);
        Bundle bundle = new Bundle();
        bundle.putString(itemKey, itemValue);
        CoinManager.getInstance().ReportSendBundle(eventName,bundle);
    }
    /**
     * mapString must be a JSON object. Gson parses it with its default typing for Object values,
     * so numbers come back as Double: {"level":3} gives level mapped to 3.0.
     */
    public static void reportBundle(String eventName, String mapString){
        Gson gson = new Gson();
        HashMap<String,Object> map = gson.fromJson(mapString, new TypeToken<HashMap<String,Object>>(){}.getType());
        CoinManager.getInstance().ReportSend(eventName, map);
    }
    /**
     * Sends the event with a null parameter map.
     */
    public static void report(String eventName){//接口上报
        LogUtils.e("report",eventName);
        CoinManager.getInstance().ReportSend(eventName,null);
    }
    public static String getRate(){
        return CoinManager.getInstance().getRate();
    }
    public static boolean isIBU(){
        return CoinManager.getInstance().isIBU();
    }
    public static String getLanguage(){
        return CoinManager.getInstance().getLanguage();
    }

    public static String getUserId(){
        return CoinManager.getInstance().getUserId();
    }

    /**
     * banner广告
     */
    public static void showBanner() {
        CoinManager.getInstance().showBanner();
    }
    public static void destroyBanner() {
        CoinManager.getInstance().destroyBanner();
    }
    /**
     * A type other than 0, 1 or 2 keeps the initial 165. The native ad is requested only once
     * FunAdSdk reports its initialization complete; before that the call does nothing and is not
     * retried.
     */
    public static void showNative(int type) {
        // 主页顶部 -165 首页底部 -215 菜单界面底部 -265
        int posId = 165;
        switch (type) {
            case 0:
                posId = 165;
                break;
            case  1:
                posId = 215;
                break;
            case  2:
                posId = 265;
                break;
        }
        if (FunAdSdk.isSdkInitializeComplete()) {
            CoinManager.getInstance().showNative(posId);
        }
    }

    public static void destroyNative() {
        CoinManager.getInstance().destroyNative();
    }
    //强制弹出android提币界面测试换包判定
    public static void forceArChannel(){
        // Opens the dialog on the activity ActivityUtils reports as topmost, here through MainFun,
        // while forceIdChannel goes through CoinManager.
        MainFun.getInstance().showDialog(ActivityUtils.getTopActivity());
    }
    //强制弹出International提币界面测试换包判定
    public static void forceIdChannel(){
        CoinManager.getInstance().forceChannel(ActivityUtils.getTopActivity());
    }
    /**
     * 数字位数
     */
    public static String getNumberOfDigits() {
        return CoinManager.getInstance().getNumberOfDigits();
    }

    /**
     * 音效开关
     */
    public static void audioSwitch(boolean audioSwitch) {
        CoinManager.getInstance().audioSwitch(audioSwitch);
    }
    /**
     * 余额数字变化效果
     * @return 形如 "199@206"：199余额数字 206假数字
     */
    public static String getFakeMoney() {
        return CoinManager.getInstance().getFakeMoney();
    }
    /**
     *audioType
     *0:coinShow
     * 1:rewardShow
     * 2:withdrawMeet
     * 3:rewardDouble
     * 4:withdrawShow
     * 5:informShow
     * 6:withdraw_success
     */
    public static void playAudio(int audioType){
        // Forwards the code unchanged; the codes listed above match the type constants in
        // AudioUtils, from 0 for coin show to 6 for withdraw success.
        CoinManager.getInstance().playAudio(audioType);
    }
    public static String getMoneyUnit(){
        return MainFun.getInstance().getMoneyUnit();
    }
    public static void GetAnnouncements(String message) {
        // Null or empty messages are dropped, so Unity never receives an empty announcement.
        if (StringUtils.isEmpty(message)) {
            return;
        }
        UnityPlayer.UnitySendMessage(gameMountName,"GetAnnouncements", message);
    }
}
