// Stand-in for the ad SDK: it shows no ads. A reward placement (no container) is rewarded at
// once; a container is left empty. Each request is logged under the tag "FunAdSdk".
package com.fun.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

public class FunAdSdk {
    public interface AdListener {
        void onRewarded(String placement);

        void onError(int code, String message, String placement);
    }

    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isSdkInitializeComplete() {
        return initialized;
    }

    public static void showAd(Activity activity, ViewGroup container, String placement, AdListener listener) {
        Log.d("FunAdSdk", "showAd " + placement);
        if (!initialized || activity == null) {
            listener.onError(-1, "no activity or sdk not initialised", placement);
        } else if (container == null) {
            listener.onRewarded(placement);
        }
    }
}
