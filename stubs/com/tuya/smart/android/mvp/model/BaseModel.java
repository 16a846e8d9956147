package com.tuya.smart.android.mvp.model;

import android.content.Context;

/**
 * Stand-in for the vendor's MVP model base: holds the context; onDestroy is where a model lets go
 * of what it holds.
 */
public class BaseModel implements IModel {

    protected Context mContext;

    public BaseModel(Context context) {
        mContext = context;
    }

    public void onDestroy() {
    }
}
