package com.libSocial;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

import unnamed.BaseSocialAgent;
import unnamed.LoginResult;
import unnamed.ResultCallback;
import unnamed.SocialResult;
import unnamed.UserInfoResult;

/**
 * Stand-in for a sign-in service's agent (named by assets/wbSocialFiles/LocalSocial.xml). Each
 * answer follows from its input and state: login types 1 (account) and 2 (guest), update types 1
 * (profile) and 2 (friends); an unknown type fails, as does a call that needs a login without one.
 * retCode 1 is success, 0 failure.
 */
public class LocalSocialAgent extends BaseSocialAgent {
    static final String TAG = "LocalSocialAgent";
    private LoginResult loginResult = new LoginResult();
    private UserInfoResult userInfo = new UserInfoResult();

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public boolean isInited() {
        return this.activity != null;
    }

    @Override
    public boolean isLogined() {
        return this.loginResult.getRetCode() == 1;
    }

    @Override
    public SocialResult getLoginResult() {
        return this.loginResult;
    }

    private static <T extends SocialResult> T answer(T result, String failReason) {
        result.setRetCode(failReason == null ? 1 : 0);
        result.setReason(failReason == null ? "" : failReason);
        return result;
    }

    private String needLogin() {
        return isLogined() ? null : "not logged in";
    }

    @Override
    public void login(ResultCallback callback) {
        login(1, callback);
    }

    @Override
    public void login(int loginType, ResultCallback callback) {
        LoginResult result = new LoginResult();
        result.setLoginType(loginType);
        String fail = !isInited() ? "not inited" : (loginType == 1 || loginType == 2) ? null : "unknown login type " + loginType;
        this.loginResult = answer(result, fail);
        callback.onResult(this.loginResult);
    }

    @Override
    public void logout() {
        this.loginResult = new LoginResult();
    }

    @Override
    public void openApplication() {
        Log.i(TAG, "openApplication");
        showToast("sign-in app not installed");
    }

    @Override
    public void invite(HashMap<String, String> params, ResultCallback callback) {
        callback.onResult(answer(new SocialResult(), needLogin()));
    }

    @Override
    public void share(HashMap<String, String> params, ResultCallback callback) {
        String text = params.get("text");
        callback.onResult(answer(new SocialResult(), text == null || text.isEmpty() ? "nothing to share" : null));
    }

    @Override
    public SocialResult getUserInfo() {
        return this.userInfo;
    }

    @Override
    public void updateUserInfo(ResultCallback callback) {
        callback.onResult(this.userInfo = answer(new UserInfoResult(), needLogin()));
    }

    @Override
    public void updateUserInfo(ResultCallback callback, int updateType) {
        String fail = (updateType == 1 || updateType == 2) ? needLogin() : "unknown update type " + updateType;
        callback.onResult(this.userInfo = answer(new UserInfoResult(), fail));
    }

    @Override
    public void askPeopleForSomething(int type, String[] idArr, String caption, String text, ResultCallback callback) {
        String fail = needLogin();
        if (fail == null && (idArr == null || idArr.length == 0)) {
            fail = "no one to ask";
        }
        callback.onResult(answer(new SocialResult(), fail));
    }

    @Override
    public void launchMiniProgram(String userName, String path) {
        Log.i(TAG, "launchMiniProgram " + userName + " " + path);
        showToast("mini program " + userName + (path == null ? "" : path));
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
