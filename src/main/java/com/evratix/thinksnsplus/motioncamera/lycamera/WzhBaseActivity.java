/*
 * Abstract base activity that fixes the startup order. onCreate saves the incoming state, locks
 * the screen to portrait, sets the content view from initView() and only then calls initData(), so
 * subclasses can rely on their views existing in initData. Clicks and the back key close the soft
 * keyboard, and permission results are passed on to PermissionGen. Two helpers switch fragments in
 * a container: one by hiding and showing, one by replacing.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;

import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;

public abstract class WzhBaseActivity extends AppCompatActivity implements View.OnClickListener {


    public long mExitAppTime;
    public Bundle mSavedInstanceState;

    public abstract Context getAppContext();

    public abstract View initView();

    public abstract void initData();

    /**
     * True whenever onCreate received a non-null saved state, that is, when the activity is being
     * recreated rather than started fresh.
     */
    public boolean isAppCrash() {
        return mSavedInstanceState != null;
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        // Changed only when the orientation differs, so an activity already in portrait is not
        // asked to reorient.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // initView must return the finished view, because initData runs right after it.
        setContentView(initView());
        initData();
    }

    @Override
    public void onClick(View v) {
        WzhUiUtil.closeKeyboard(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handed to PermissionGen, which routes them to the requesting code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        WzhUiUtil.closeKeyboard(this);
    }


    /**
     * 切换Fragment
     *
     * @param fragments   所有Fragment，保存到备用
     * @param containerId id
     * @param fragment    切换目标
     * @param tag         tag
     */
    public void showFragment(Map<Integer, Fragment> fragments, int containerId, Fragment fragment, String tag) {
        // A null map, a null target or a container id of 0 makes the call do nothing.
        if (fragments == null || fragment == null || containerId == 0) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            // The target is added only when it is not yet added, so repeated calls do not
            // add it twice.
            ft.add(containerId, fragment, tag);
        }
        for (Map.Entry<Integer, Fragment> entry : fragments.entrySet()) {
            // Every fragment in the map is hidden, including the target when the map contains it.
            ft.hide(fragments.get(entry.getKey()));
        }
        // The target is shown after the loop, which also hides the target when it is in the map.
        ft.show(fragment).commit();
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        if (containerId == 0 || fragment == null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Replace removes the fragments already in the container, unlike showFragment, which keeps
        // them and hides them.
        ft.replace(containerId, fragment).commit();
    }
}
