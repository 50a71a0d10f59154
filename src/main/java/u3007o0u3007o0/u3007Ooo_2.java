package u3007o0u3007o0;

import android.util.Log;

public class u3007Ooo_2 {
    /**
     * Whether 〇Ooo prints; CoinManager.setPrintLog sets it.
     */
    public static boolean 〇O0o = false;

    public static void 〇Ooo(String tag, String msg) {
        if (〇O0o) {
            Log.d(tag, msg);
        }
    }
}
