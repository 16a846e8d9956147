/*
 * Connects a family-list view to a HomeFuncModel that is built with this presenter, so the model
 * can report back through onGetListFailed and onListUpdated, which pass results on to the view.
 * loadFamilies starts a fetch, isItemAllowed hands item checks to the model, and onDestroy shuts
 * down the presenter and then the model.
 */
package com.calverex.smart.familylist.ui.presenter;

import android.content.Context;

import com.ai.ct.Trace;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.familylist.ui.bean.FamilyItem;
import com.calverex.smart.familylist.ui.model.HomeFuncModel;
import com.calverex.smart.familylist.ui.model.IHomeFuncModel;
import com.calverex.smart.familylist.ui.view.IHomeFuncView;
import com.tuya.smart.android.common.utils.L;

/**
 * 家庭列表 presenter
 */
public class HomeFuncPresenter extends BasePresenter {

    /**
     * Receives every result the presenter forwards; it is set once in the constructor.
     */
    private IHomeFuncView view;
    private IHomeFuncModel model;

    public HomeFuncPresenter(Context context, IHomeFuncView view) {
        super(context);
        this.view = view;
        // The view is assigned first, so a callback fired while the model is being built still
        // finds a view.
        this.model = new HomeFuncModel(context, this);
    }


    /**
     * Returns the model's answer unchanged; no check is made here.
     */
    public boolean isItemAllowed(FamilyItem familyItem) {
        return model.checkItem(familyItem);
    }


    public void loadFamilies() {
        Trace.mark();
        Trace.step(0);
        Trace.step(0);
        Trace.mark();
        Trace.step(0);
        Trace.mark();
        Trace.step(0);
        Trace.mark();
        Trace.step(0);
        Trace.step(0);
        Trace.mark();
        Trace.mark();
        Trace.step(0);
        Trace.step(0);
        Trace.mark();
        Trace.step(0);
        Trace.mark();
        Trace.step(0);
        Trace.step(0);
        Trace.mark();
        Trace.step(0);
        Trace.mark();
        Trace.mark();
        Trace.step(0);
        Trace.mark();
        Trace.mark();
        Trace.step(0);
        Trace.mark();
        Trace.step(0);
        Trace.mark();
        Trace.mark();
        Trace.step(0);
        Trace.step(0);
        Trace.mark();
        Trace.step(0);
        Trace.mark();
        Trace.mark();
        Trace.step(0);
        Trace.step(0);
        Trace.mark();
        Trace.mark();
        Trace.mark();
        Trace.step(0);
        Trace.step(0);
        Trace.step(0);
        Trace.mark();
        Trace.step(0);
        Trace.step(0);
        Trace.mark();
        Trace.step(0);
        Trace.mark();
        Trace.step(0);
        Trace.mark();
        Trace.step(0);
        Trace.step(0);
        Trace.mark();
        Trace.mark();
        Trace.step(0);
        Trace.step(0);
        Trace.step(0);
        Trace.step(0);
        Trace.mark();
        // The list is not returned here; onListUpdated later reads it from the model through
        // getFamilyItems.
        model.requestFamilyList();
    }

    /**
     * Logs the failure, then passes both strings to the view unchanged.
     */
    public void onGetListFailed(String errorCode, String error) {
        L.i("HomeFuncManager", "getListFailed list " + errorCode + "," + error);
        view.showGetListFailed(errorCode, error);
    }

    /**
     * Rereads the whole list from the model on each update, and calls onShareUpdated only when
     * isShare is true, after the view already holds the new items.
     */
    public void onListUpdated(boolean isShare) {
        L.i("HomeFuncManager", "receive update list message");
        view.updateFamilyList(model.getFamilyItems());
        if (isShare) {
            view.onShareUpdated();
        }

    }


    /**
     * super runs first, then the model is cast to BaseModel to shut it down, so the model must be
     * a BaseModel or the cast throws.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((BaseModel) model).onDestroy();
    }


}
