/*
 * Hosts the Unity player as the content view and drives the pay, SDK, stats and ad managers
 * through the activity lifecycle. onCreate wires up callbacks and lifecycle hooks, then posts the
 * engine init and key enabling to the main looper so that they run after onCreate returns. init
 * then starts the pay agent, social and ads once the engine's view exists. Results travel back to
 * the engine as UnitySendMessage calls on the WbSDK object: LoginResult carries "1" or "0",
 * PayResult carries "payId,result", and AdResult carries "name,1" or "name,0".
 */
package com.vigame.unitybridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.libPay.PayManagerNative;
import com.libSocial.SocialManager;
import com.libVigame.VigameLoader;
import com.libVigame.VigameUmengTJ;
import com.norneVio.ADManager;
import com.unity3d.player.UnityPlayer;

import unnamed.AdWatchCallback;
import unnamed.AgentStartTask;
import unnamed.ExitRunnable;
import unnamed.GameExitTask;
import unnamed.KeyEnableRunnable;
import unnamed.LoginResultCallback;
import unnamed.MessageHandler;
import unnamed.NativePayCallback;
import unnamed.PayFinishCallback;
import unnamed.PayManager;
import unnamed.SdkManager;
import unnamed.SdkPlatform;
import unnamed.ToastFinishCallback;
import unnamed.ToastRunnable;
import unnamed.UnityInitRunnable;

/**
 * The main activity: the engine's view, the SDKs' activity side, and the bridge that sends their
 * results to the engine's script object. The engine calls showMessage, login and openAd.
 */
public class UniWbActivity extends Activity {
    /** The engine object whose methods receive the results. */
    public static final String UNITY_OBJECT = "WbSDK";

    /**
     * Set to the most recently created instance and never cleared here.
     */
    public static UniWbActivity activity;
    /**
     * Holds the last name passed to openAd, for getAdName; it is empty before the first call.
     */
    private static String adName = "";
    protected UnityPlayer mUnityPlayer;
    /**
     * False until setKeyEnable runs; while false, the back key is swallowed without opening the
     * exit flow.
     */
    private boolean keyEnable;
    private final MessageHandler messageHandler = new MessageHandler();

    /**
     * The Unity player is created and set as the content view before any manager is wired up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        PayManager payManager = PayManager.getInstance();
        payManager.activityOnCreate(this);
        payManager.setPayCallback(new NativePayCallback());
        // Assigns a static field, so the latest activity to be created receives native pay
        // results.
        PayManagerNative.sResultCallback = new PayFinishCallback(this);
        final GameExitTask gameExit = new GameExitTask();
        final ExitRunnable exit = new ExitRunnable(this);
        // A confirmed exit tells the native side, then leaves through ExitRunnable.
        payManager.setOnGameExitCallback(new Runnable() {
            @Override
            public void run() {
                gameExit.run();
                exit.run();
            }
        });
        SdkManager.getInstance().activityOnCreate(this);
        VigameUmengTJ.activityOnCreate(this);
        VigameLoader.activityOnCreate(this);
        // Posted runnables run in the order posted, after onCreate and the current main-thread
        // work are done.
        Handler handler = new Handler(getMainLooper());
        handler.post(new UnityInitRunnable(this));
        handler.post(new KeyEnableRunnable(this));
    }

    /** Starts the SDKs that need the engine's view: the default pay agent, social and ads. */
    public void init() {
        // AgentStartTask is given 0 and run on the UI thread.
        runOnUiThread(new AgentStartTask(0));
        SocialManager.getInstance().init(this);
        ADManager.getInstance().init(this);
        // The callback is set after ADManager.init, so status changes reported while init loads
        // its positions find no callback.
        ADManager.getInstance().setAdParamCallback(new AdWatchCallback(this));
        VigameLoader.mADManager = ADManager.getInstance();
    }

    /** From here the back key opens the exit flow. */
    public void setKeyEnable() {
        keyEnable = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true in both branches, so the back key never reaches the default handling that
        // would finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyEnable) {
                PayManager.getInstance().openExitGame();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showToast(String message) {
        runOnUiThread(new ToastRunnable(this, message));
    }

    /** Called by the engine on its own thread: the message becomes a toast on the main thread. */
    public void showMessage(String message) {
        // The message is handed to messageHandler together with a ToastFinishCallback for this
        // activity.
        messageHandler.handle(message, new ToastFinishCallback(this));
    }

    public void login() {
        SdkPlatform.login(new LoginResultCallback(this));
    }

    public void openAd(String name) {
        adName = name;
        // openAdPosition returns false for an unknown position or a missing agent; the engine then
        // gets a failure at once. For example, openAd("reward") with no such position sends
        // "reward,0".
        if (!ADManager.getInstance().openAdPosition(name)) {
            AdResultCallUnity(false, name);
        }
    }

    public void loginResultCallUnity(boolean success) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, "LoginResult", success ? "1" : "0");
    }

    public void PayResultCallUnity(String result, int payId) {
        // For example, payId 3 with result "ok" is sent as "3,ok".
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, "PayResult", payId + "," + result);
    }

    public void AdResultCallUnity(boolean success, String name) {
        // For example, a successful ad named "reward" is sent as "reward,1".
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, "AdResult", name + "," + (success ? "1" : "0"));
    }

    public static String getAdName() {
        return adName;
    }

    public static void notifyAdClicked(UniWbActivity activity, String name) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, "AdClicked", name);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PayManager.getInstance().activityOnStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PayManager.getInstance().activityOnRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayManager.getInstance().activityOnResume(this);
        SdkManager.getInstance().activityOnResume(this);
        VigameUmengTJ.activityOnResume(this);
        // Passing this activity lets ADManager take it as the current activity, so banner views
        // are added to it.
        ADManager.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PayManager.getInstance().activityOnPause(this);
        SdkManager.getInstance().activityOnPause(this);
        VigameUmengTJ.activityOnPause(this);
        ADManager.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PayManager.getInstance().activityOnStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayManager.getInstance().activityOnDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the pay manager receives new intents.
        PayManager.getInstance().activityOnNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the pay manager and the SDK manager receive the result and decide for themselves
        // whether it is theirs.
        PayManager.getInstance().activityOnActivityResult(this, requestCode, resultCode, data);
        SdkManager.getInstance().activityOnActivityResult(this, requestCode, resultCode, data);
    }
}
