/*
 * Abstract base for a social platform agent. Subclasses must supply the type, state queries,
 * login, logout, share, user info and activity-result handling. Invite, typed login, lifecycle
 * hooks and the remaining queries default to doing nothing or returning false or null. Tasks look
 * an agent up by type through SocialManager and call these methods with ResultCallback instances.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import java.util.HashMap;

/**
 * 第三方平台的通用接口
 */
public abstract class BaseSocialAgent {
    /**
     * Null until init runs, and showToast does nothing while it is null.
     */
    protected Activity activity = null;

    /**
     * 第三方平台的类别
     */
    public abstract int getType();

    /**
     * 第三方平台是否有效
     */
    public abstract boolean isSupport();

    /**
     * 第三方平台是否已经初始化
     */
    public abstract boolean isInited();

    /**
     * 第三方平台是否已经登录
     */
    public abstract boolean isLogined();

    /**
     * 初始化第三方平台
     */
    public void init(Activity act, Runnable onExit) {
        // Only the activity is kept; the base ignores onExit, so a subclass that needs it must
        // store it.
        this.activity = act;
    }

    /**
     * 返回上次登录的结果信息
     */
    public abstract SocialResult getLoginResult();

    /**
     * 平台是否支持邀请
     */
    public Boolean inviteEnable() {
        // Agents that support invites override this; both base invite methods are empty.
        return false;
    }

    /**
     * 发出邀请
     */
    public void invite(HashMap<String, String> params) {
    }

    /**
     * 发出邀请
     */
    public void invite(HashMap<String, String> params, ResultCallback callback) {
    }

    /**
     * 登录第三方平台
     */
    public abstract void login(ResultCallback callback);

    /**
     * 登录第三方平台
     */
    public void login(int loginType, ResultCallback callback) {
    }

    /**
     * 打开第三方平台
     */
    public void openApplication() {
    }

    /**
     * The lifecycle hooks below are empty by default; subclasses override the ones their platform
     * needs and get the activity as a parameter rather than from the stored field.
     */
    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Unlike the other activity hooks this one is abstract, so every agent must handle activity
     * results.
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * 登出第三方平台
     */
    public abstract void logout();

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    /**
     * 获取第三方平台上的角色信息
     */
    public abstract SocialResult getUserInfo();

    /**
     * 更新第三方平台上的角色信息
     */
    public abstract void updateUserInfo(ResultCallback callback);

    /**
     * 更新第三方平台上的角色信息
     */
    public abstract void updateUserInfo(ResultCallback callback, int updateType);

    /**
     * 提交游戏角色信息
     */
    public void setUserInfo(HashMap<String, String> info) {
    }

    /**
     * Shows a short toast on the activity given to init.
     */
    protected void showToast(String str) {
        if (this.activity != null) {
            Toast.makeText(this.activity, str, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享到社交平台
     */
    public abstract void share(HashMap<String, String> params, ResultCallback callback);

    /**
     * 请求第三方平台上的某个数据
     */
    public abstract void askPeopleForSomething(int type, String[] idArr, String caption, String text, ResultCallback callback);

    /**
     * The base returns null for both the app id and the base info, so callers must treat null as
     * not provided.
     */
    public String getAppid() {
        return null;
    }

    public HashMap<String, String> getBaseInfo() {
        return null;
    }

    public void launchMiniProgram(String userName, String path) {
    }

}
