/*
 * Runs the game's activity under Robolectric and replays a script of static UnityRequest calls,
 * printing each return value, any dialog a call opens, and new log lines under the Unity, Firebase
 * Analytics and ad SDK tags. Calls run in order on one running app, so the default script's
 * rewards come before its withdrawal; the main looper is idled after each step so posted work
 * lands before its logs print.
 */
package com.nx.tools.shell;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * The start: plays the Unity game's part. It starts the game's activity, then calls the UnityRequest
 * methods named in -Dcalls="name arg...;name arg..." ("click" presses the open dialog's button) and
 * prints each result and the messages that reach Unity, Firebase Analytics and the ad SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Split on ";" and then on whitespace, so an argument may not hold spaces, which is why the
     * JSON argument is written without any. Each "click" follows the call that opened its dialog.
     */
    private static final String DEFAULT_CALLS = "getUserId;getMoneyUnit;getLanguage;getRate;getNumberOfDigits;"
            + "isIBU;isRewardAdReady;showRewardDialog 0;click;playRewardedVideo reward true;showDialog 3;click;"
            + "getUserCoin;getUserMoney;getFakeMoney;showDialog 4;click;callUpdateBalance;forceIdChannel;click;"
            + "isIBU;forceArChannel;launchCash;report open;reportData level id 3;reportBundle win {\"score\":5};"
            + "showBanner;destroyBanner;showNative 1;destroyNative;audioSwitch true;playAudio 1;Vibrate 200";
    /**
     * How many ShadowLog entries were already handled; ShadowLog keeps every entry, so printLogs
     * starts after this index.
     */
    private int printedLogs;

    @Test
    public void run() throws Exception {
        // Every media source reports 1000 ms and no preparation delay, so players can prepare
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // utilcodex reads /proc/<pid>/cmdline: give it this JVM's pid.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        printLogs();
        for (String call : System.getProperty("calls", DEFAULT_CALLS).split(";")) {
            List<String> words = Arrays.asList(call.trim().split("\\s+"));
            System.out.println("> " + call.trim());
            if (words.get(0).equals("click")) {
                // Presses OK on the latest dialog, so a dialog must have been opened by an earlier
                // step.
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else {
                // Taken before the call so a dialog is printed only if this call opened a new one.
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                Object result = call(words.get(0), words.subList(1, words.size()));
                if (result != null) {
                    System.out.println("  = " + result);
                }
                AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
                if (shown != dialog) {
                    System.out.println("  dialog: " + dialogText(shown));
                }
            }
            ShadowLooper.idleMainLooper();
            printLogs();
        }
    }

    private static String dialogText(AlertDialog dialog) {
        ShadowAlertDialog shadow = Shadows.shadowOf(dialog);
        return shadow.getTitle() + (TextUtils.isEmpty(shadow.getMessage()) ? "" : " / " + shadow.getMessage());
    }

    private static Object call(String name, List<String> args) throws Exception {
        for (Method method : UnityRequest.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    Class<?> type = method.getParameterTypes()[i];
                    String arg = args.get(i);
                    // Text becomes int, boolean or double by the parameter type and otherwise
                    // stays a String; Boolean.valueOf gives false for any text but "true" in any
                    // case, e.g. "playRewardedVideo reward true" passes "reward" and true.
                    values[i] = type == int.class ? Integer.valueOf(arg) : type == boolean.class ? Boolean.valueOf(arg)
                            : type == double.class ? Double.valueOf(arg) : arg;
                }
                // The methods are static, so the receiver is null; the first public method with
                // the same name and argument count wins.
                return method.invoke(null, values);
            }
        }
        throw new IllegalArgumentException("no UnityRequest." + name + " with " + args.size() + " arguments");
    }

    private void printLogs() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(printedLogs, logs.size())) {
            // Only these three tags are printed; the others are skipped but still counted.
            if (Arrays.asList("Unity", "FirebaseAnalytics", "FunAdSdk").contains(item.tag)) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
        printedLogs = logs.size();
    }
}
