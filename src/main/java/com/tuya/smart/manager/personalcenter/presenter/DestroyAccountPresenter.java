/*
 * Deletes the account through DestroyAccountModel, and on success logs the user out through the
 * login event service. Failures reach the view as an error message.
 */
package com.tuya.smart.manager.personalcenter.presenter;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.sdk.api.IResultCallback;

import unnamed.ServiceManager;
import unnamed.DestroyAccountModel;

public class DestroyAccountPresenter extends BasePresenter {

    private final String tag = "DestroyAccountPresenter";
    private IDestroyAccountView view;

    private Context context;

    private DestroyAccountModel destroyModel;

    public DestroyAccountPresenter(Context context, IDestroyAccountView view) {
        super(context);
        destroyModel = new DestroyAccountModel(context);
        this.view = view;
        this.context = context;
    }
    /**
     * adminId and namespace are passed to the model unchanged.
     */
    public void destroyAccount(final String adminId, final String namespace){
        // The model reports back through IResultCallback; the error code is dropped and only the
        // message reaches the view.
        destroyModel.destroyAccount(adminId,namespace, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                view.showError(error);
            }

            @Override
            public void onSuccess() {
                L.d(tag,"destroy account success");
                logout();
            }
        });
    }

    /**
     * Looks up the login event service by class name; if none is registered, nothing happens after
     * a successful deletion.
     */
    private void logout() {
        final AbsLoginEventService loginEventService = (AbsLoginEventService) ServiceManager.getInstance().getService(
                AbsLoginEventService.class.getName());
        if (loginEventService != null) {
            loginEventService.onLogout(context, null);
        }
    }
    /**
     * Receives the model's error message when deletion fails.
     */
    public interface IDestroyAccountView {
        void showError(String error);
    }
}
