/*
 * Receives CoinManager's events: login and logo from initData, credited rewards and refreshes, the
 * withdraw sequence, balance updates and ad errors. The double onReward carries one reward's
 * money; the String one follows a finished video reward.
 */
package com.ixdazo.app.coin.manager;

/**
 * The events that CoinManager sends to the game.
 */
public interface OnGameListener {
    void loginCallback(String state);

    void changeIbuCallback(String state);

    void showTXTip(String msg);

    void haveCompletedTX(String msg);

    void hideProgress();

    void updateBalance(String userId, String userToken, double balance);

    void changeLogo(String logoUrl, String defaultScale, String headScale);

    void freshMoneyTxt();

    void showProgress();

    void AdsInform(String errorCode, String errorInfo, String networkName, String placementID);

    void onReward(String adType, double value);

    void onReward(String adType, String success);

    void notifyInform(String message);
}
