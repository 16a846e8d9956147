/*
 * Drives the settings screen. The model loads the rows and the view shows them. Any change goes to
 * the model first, and then showMenus reloads and reshows every row so each row reflects the new
 * value. Row taps and switch flips are routed by the row's tag, and a tag that matches no case
 * does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.manager.personalcenter.model.ISettingModel;
import com.tuya.smart.manager.personalcenter.model.SettingModel;
import com.tuya.smart.manager.personalcenter.view.ISettingView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.MenuBean;

/**
 * The settings screen: shows the model's rows, changes a setting from a row or switch, and logs
 * out.
 */
public class SettingPresenter extends BasePresenter {

    private final ISettingView view;
    private final ISettingModel model;

    public SettingPresenter(Context context, ISettingView view) {
        super(context);
        this.view = view;
        this.model = new SettingModel(context);
        // Runs inside the constructor, so the view must be ready to show a list while the
        // presenter is still being built.
        showMenus();
    }

    private void showMenus() {
        model.loadMenus();
        view.showMenuList(model.getMenuList());
    }

    public void onMenuClick(MenuBean bean) {
        // The constant is on the left of equals, so a row with a null tag falls through without an
        // exception.
        if ("start_other_language".equals(bean.getTag())) {
            FamilyDialogUtils.showSingleChooseDialog(mContext, mContext.getString(R.string.am_personal_language), "",
                    model.getLanguages(), mContext.getString(R.string.cancel), new FamilyDialogUtils.SingleChooseListener() {
                        @Override
                        public void onChoose(int index) {
                            // index is a position in model.getLanguages(), the same list the
                            // dialog was shown with.
                            model.setLanguage(index);
                            showMenus();
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
        } else if ("start_other_cache".equals(bean.getTag())) {
            model.clearCache();
            // Clearing the cache changes no row, so the list is not reloaded.
            ToastUtil.showToast(mContext, R.string.am_personal_cache_cleared);
        }
    }

    public void onSwitchChanged(MenuBean bean, boolean checked) {
        // A prefix match, so every tag beginning with start_notify drives the one notification
        // setting; startsWith is called on the tag, so rows passed here must carry one.
        if (bean.getTag().startsWith("start_notify")) {
            model.setNotificationEnabled(checked);
            showMenus();
        }
    }

    /** After a confirm, the settings go back to their defaults and the login service ends the session. */
    public void logout() {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, "", mContext.getString(R.string.am_comfirm_login_out),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // The settings are reset before the logout call; if no login service is
                        // registered, the reset still happens but no logout follows.
                        model.reset();
                        AbsLoginEventService loginService = (AbsLoginEventService) ServiceManager.getInstance()
                                .getService(AbsLoginEventService.class.getName());
                        if (loginService != null) {
                            loginService.onLogout(mContext, null);
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    /** The settings screen starts nothing for a result. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
