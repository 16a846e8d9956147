/*
 * Wraps PersonalBusiness.destroyAccount, turning its listener into an IResultCallback. Success
 * reports no value; failure reports the response's error code and message.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.manager.personalcenter.model.PersonalBusiness;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * Asks the cloud to delete the merchant's account, given its admin id and namespace.
 */
public class DestroyAccountModel {

    private final PersonalBusiness business = new PersonalBusiness();

    public DestroyAccountModel(Context context) {
    }

    public void destroyAccount(String adminId, String namespace, final IResultCallback callback) {
        // The Boolean result is not read, so any onSuccess counts as deleted.
        business.destroyAccount(adminId, namespace, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                // callback must be non-null, since both paths call it.
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                callback.onSuccess();
            }
        });
    }
}
