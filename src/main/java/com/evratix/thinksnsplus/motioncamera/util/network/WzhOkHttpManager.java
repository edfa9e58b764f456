/*
 * A lazily created singleton that sends the forced-logout signal from WzhOkHttp to a listener held
 * in a static field.
 */
package com.evratix.thinksnsplus.motioncamera.util.network;

public class WzhOkHttpManager extends WzhOkHttp {

    public static WzhOkHttpManager mWzhOkHttpManager;
    public static IAccountLogoutListener sIAccountLogoutListener;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static WzhOkHttpManager getInstance() {
        if (mWzhOkHttpManager == null) {
            mWzhOkHttpManager = new WzhOkHttpManager();
        }
        return mWzhOkHttpManager;
    }

    public void setIAccountLogoutListener(IAccountLogoutListener iAccountLogoutListener) {
        sIAccountLogoutListener = iAccountLogoutListener;
    }

    @Override
    public void accountLogout() {
        if (sIAccountLogoutListener != null) {
            sIAccountLogoutListener.onLogout();
        }
    }

    public interface IAccountLogoutListener {
        void onLogout();
    }
}
