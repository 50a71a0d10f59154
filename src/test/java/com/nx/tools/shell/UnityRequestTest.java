/*
 * Robolectric tests that start the game's activity, call static UnityRequest methods and check
 * what reaches the Unity, Firebase Analytics and ad SDK log tags, along with the coin balance,
 * dialogs, views, media players and the vibrator. setUp pins the locale to US and saves then
 * clears the startup messages, so each test reads only what its own calls produce; sent reads and
 * clears the log, and click presses OK and runs posted work.
 */
package com.nx.tools.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.ixdazo.app.ads.adsmodule.R;
import com.ixdazo.app.coin.manager.CoinManager;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Drives UnityRequest as the game does, with App started from the manifest, and reads what
 * reaches Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityRequestTest {
    /**
     * Each media data source the app opens, in order; assertPlays removes the first each time.
     */
    private final List<DataSource> played = new ArrayList<>();
    private Activity activity;
    private List<String> started;

    @Before
    public void setUp() {
        // US gives "$" and two fraction digits, so money shows as "0.10"; it also undoes the
        // language changes made by the audio tests.
        Locale.setDefault(Locale.US);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            played.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        started = sent("Unity");
    }

    /** The messages logged under the tag since the last call, then forgets them. */
    private static List<String> sent(String tag) {
        List<String> messages = ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
        // Clearing the whole log, not just this tag, means the next call of sent sees only newer
        // messages.
        ShadowLog.clear();
        return messages;
    }

    private static void click() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the click posted to the main thread before the test reads its results.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startSendsLoginAndLogo() {
        assertEquals(List.of("Application.GoogleLoginCallback($)",
                "Application.ChangeLogo(file:///android_asset/getMoney.png,1.0,1.0)"), started);
    }

    @Test
    public void rewardDialogCreditsOnItsButton() {
        UnityRequest.showRewardDialog(0);
        // No coins are credited until the dialog's button is pressed.
        assertEquals(0, UnityRequest.getUserCoin(), 0);
        click();
        assertEquals(100, UnityRequest.getUserCoin(), 0);
        // 100 coins at 0.001 is 0.10 now and 0.20 after one more reward.
        assertEquals("0.10@0.20", UnityRequest.getFakeMoney());
        assertEquals(List.of("Application.FreshMoneyTxt()"), sent("Unity"));
    }

    @Test
    public void withoutRewardDialogCreditsAtOnce() {
        CoinManager.getInstance().setUseRewardDialog(false);
        UnityRequest.showDialog(2);
        // With the dialog off, type 2 credits 100 coins at once and no dialog is built.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("0.10", UnityRequest.getUserMoney());
    }

    @Test
    public void rewardVideoSendsSuccess() {
        UnityRequest.playRewardedVideo("any", false);
        // The ad SDK in the tests rewards a placement with no container at once, so credit's
        // refresh comes before the success message, which names the "reward" placement.
        assertEquals(List.of("Application.FreshMoneyTxt()", "Application.OnReward(reward,success)"), sent("Unity"));
        assertEquals(100, UnityRequest.getUserCoin(), 0);
    }

    @Test
    public void withdrawalSendsItsEventsAndEmptiesTheBalance() {
        // Two small video rewards give 200 coins before the withdraw dialog opens.
        UnityRequest.playRewardedVideo("any", true);
        UnityRequest.playRewardedVideo("any", true);
        sent("Unity");
        UnityRequest.showDialog(4);
        assertEquals("200 × 0.001", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click();
        List<String> messages = sent("Unity");
        assertEquals(List.of("Application.ShowProgress()", "Application.HideProgress()",
                "Application.HaveCompletedTX(0.20)", "Application.GetAnnouncements($0.20)"), messages.subList(0, 4));
        // The balance sent is 0.0 because withdraw zeroes the coins before calling
        // callUpdateBalance.
        assertTrue(messages.get(4), messages.get(4).matches("Application.UpdateBalance\\(.+@0.0\\)"));
        assertEquals(List.of("Application.ChangeIbu($)"), messages.subList(5, messages.size()));
        assertEquals(0, UnityRequest.getUserCoin(), 0);
    }

    @Test
    public void withdrawalWithNoCoinsSendsNothing() {
        UnityRequest.launchCash();
        // The dialog still opens, but withdraw returns at zero coins before any callback.
        click();
        assertEquals(List.of(), sent("Unity"));
    }

    @Test
    public void forceIdChannelSetsInternational() {
        assertFalse(UnityRequest.isIBU());
        UnityRequest.forceIdChannel();
        assertTrue(UnityRequest.isIBU());
        assertEquals(List.of("Application.ChangeIbu($)"), sent("Unity"));
        // forceChannel also opens the withdraw dialog.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void callUpdateBalanceSendsIdTokenAndBalance() {
        UnityRequest.playRewardedVideo("any", false);
        sent("Unity");
        UnityRequest.callUpdateBalance();
        assertTrue(sent("Unity").get(0).matches(
                "Application.UpdateBalance\\(" + UnityRequest.getUserId() + "@[-0-9a-f]{36}@0.1\\)"));
    }

    @Test
    public void reportsReachAnalytics() {
        UnityRequest.report("open");
        UnityRequest.reportData("level", "id", "3");
        UnityRequest.reportBundle("win", "{\"score\":5}");
        // A call with no data sends a null bundle, and the JSON number 5 is expected back as 5.0.
        assertEquals(List.of("open null", "level Bundle[{id=3}]", "win Bundle[{score=5.0}]"), sent("FirebaseAnalytics"));
    }

    @Test
    public void bannerAndNativeAreAddedAndRemoved() {
        UnityRequest.showBanner();
        UnityRequest.showNative(1);
        // Both views are attached to the activity's content at once, each found by its container
        // id.
        assertNotNull(activity.findViewById(R.id.coin_banner_view));
        assertNotNull(activity.findViewById(R.id.coin_native_view));
        UnityRequest.destroyBanner();
        UnityRequest.destroyNative();
        assertNull(activity.findViewById(R.id.coin_banner_view));
        assertNull(activity.findViewById(R.id.coin_native_view));
    }

    @Test
    public void showNativeMapsTypeToPosId() {
        for (int type : new int[] {0, 1, 2, 7}) {
            UnityRequest.showNative(type);
        }
        // Types 0, 1 and 2 give three ids, and 7 is expected to give the same id as 0.
        assertEquals(List.of("showAd 165", "showAd 215", "showAd 265", "showAd 165"), sent("FunAdSdk"));
    }

    private void assertPlays(String language, String asset) throws Exception {
        // Only the language is set; the opened source must match the named asset, and removing it
        // leaves played ready for the next check.
        Locale.setDefault(new Locale(language));
        UnityRequest.playAudio(1);
        assertEquals(DataSource.toDataSource(activity.getAssets().openFd(asset)), played.remove(0));
    }

    @Test
    public void playAudioOpensTheAssetOfTheLanguage() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        UnityRequest.audioSwitch(true);
        assertPlays("pt", "audio/pt_reward_show.mp3");
        // The finished player and one whose asset is missing are both released.
        UnityRequest.playAudio(9);
        // One second covers the 1000 ms duration set in setUp, so the first player completes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void audioPicksInThenPtElseEnAndCanBeSwitchedOff() throws Exception {
        UnityRequest.audioSwitch(true);
        assertPlays("in", "audio/in_reward_show.mp3");
        // A French locale is expected to play the English asset.
        assertPlays("fr", "audio/en_reward_show.mp3");
        UnityRequest.audioSwitch(false);
        UnityRequest.playAudio(1);
        // Earlier plays were removed by assertPlays, so an empty list shows nothing played while
        // switched off.
        assertEquals(List.of(), played);
    }

    @Test
    public void vibrateVibratesForTheGivenTime() {
        UnityRequest.Vibrate("200");
        // The string "200" reaches the vibrator as 200 milliseconds.
        assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void emptyAnnouncementIsDropped() {
        UnityRequest.GetAnnouncements("");
        UnityRequest.GetAnnouncements(null);
        // Neither an empty nor a null announcement sends a message.
        assertEquals(List.of(), sent("Unity"));
    }
}
