/*
 * Reads the default locale for the language code and currency symbol, and builds the withdraw
 * dialog from CoinManager's balance, whose OK button calls CoinManager.withdraw.
 */
package com.hjq.http.mainfun;

import android.app.Activity;
import android.app.AlertDialog;

import com.ixdazo.app.coin.manager.CoinManager;

import java.util.Currency;
import java.util.Locale;

/**
 * The device's language and money unit, and the withdraw dialog.
 */
public class MainFun {
    private static final MainFun INSTANCE = new MainFun();

    public static MainFun getInstance() {
        return INSTANCE;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getMoneyUnit() {
        // The default locale needs a country with a currency, or Currency.getInstance throws;
        // under Locale.US this gives "$".
        return Currency.getInstance(Locale.getDefault()).getSymbol();
    }

    /**
     * Its button withdraws the whole balance.
     */
    public void showDialog(Activity activity) {
        CoinManager coinManager = CoinManager.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(getMoneyUnit() + coinManager.getUserMoney())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> coinManager.withdraw());
        // The coins-times-rate line, e.g. "200 × 0.001", is added only when CoinManager's tip flag
        // is set.
        if (coinManager.isShowCoinTipDialog()) {
            builder.setMessage(coinManager.getUserCoin() + " × " + coinManager.getRate());
        }
        builder.show();
    }
}
