package com.tuya.smart.android.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the vendor's MVP presenter base: a handler on the main looper for delayed work,
 * dropped when the presenter is destroyed.
 */
public class BasePresenter {

    protected Context mContext;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public BasePresenter() {
    }

    public BasePresenter(Context context) {
        mContext = context;
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
