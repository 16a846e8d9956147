/*
 * Lets the signed-in user view and edit their profile: an avatar at the top and a menu list
 * supplied by PersonalInfoPresenter. Menu taps, nickname edits, picture selection, activity
 * results and permission results are all handed to the presenter, which pushes data back through
 * showMenuList, showAvatar, showNicknameDialog and showError. The presenter is created last in
 * onCreate and refreshed on every onResume, so the list is reloaded each time the screen returns
 * to the foreground. The gesture-lock switch is the one menu action handled here, either writing a
 * local preference or starting verification.
 */
package com.tuya.smart.manager.personalcenter.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.manager.personalcenter.adapter.MenuList2Adapter;
import com.tuya.smart.manager.personalcenter.view.IPersonalInfoView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.List;

import unnamed.PersonalInfoPresenter;
import unnamed.TrackUtils;
import unnamed.MenuItemDecoration;
import unnamed.GestureUtils;
import unnamed.ApartmentBaseActivity;
import unnamed.RecyclerViewUtils;
import unnamed.EventTracker;
import unnamed.ToastUtil;
import unnamed.LocalCacheUtil;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends ApartmentBaseActivity implements IPersonalInfoView {
    private SimpleDraweeView headIconView;
    private MenuList2Adapter menuAdapter;
    private RecyclerView recyclerView;

    private PersonalInfoPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.personal_activity_personal_info);

        // initToolbar runs before initTitle, which sets the title and up button on the toolbar it
        // prepares. initViews comes before initPresenter so the adapter and avatar view exist
        // before the presenter can call back into them.
        initToolbar();
        initViews();
        initTitle();
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreate, so the presenter is normally set here; the check only guards
        // against a refresh before it exists.
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the presenter unfiltered, including the one from the
        // gesture verification started in the switch listener.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    private void initTitle() {
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.personal_center));
    }


    private void initPresenter() {
        presenter = new PersonalInfoPresenter(this, this);
    }

    @Override
    public void showNicknameDialog(String nickname) {
        TrackUtils.track("bf1e513e3e2123b144d0a70096092e03");
        EventTracker.onEvent(this, "renickname");
        // The dialog opens pre-filled with the current nickname. The listener sends whatever text
        // is entered to the presenter without checking it, then returns true.
        FamilyDialogUtils.showInputDialog(this, getString(R.string.edit_nickname), "", nickname, getString(R.string.cancel),
                getString(R.string.save), new FamilyDialogUtils.InputDialogListener() {

                    @Override
                    public boolean a(String name) {
                        TrackUtils.track("affdca716d8518f40e13874189dc5a4b");
                        PersonalInfoActivity.this.presenter.updateNickname(name);
                        return true;
                    }
                });
    }

    public void showPicSourceDialog() {
        TrackUtils.track("3188fddfce75dc5f8d25caa71ac5cd9f");
        FamilyDialogUtils.showSingleChooseDialog(this, getString(R.string.discover_choose_pic_source),
                "",
                new String[]{
                        getString(R.string.my_profile_choose_pic_from_local)
                },
                getString(R.string.cancel),
                new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int index) {
                        // Only one source is offered, so the index is ignored and any choice calls
                        // choosePicture.
                        PersonalInfoActivity.this.presenter.choosePicture();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * 初始化 View
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_personal_info);
        menuAdapter = new MenuList2Adapter(this, false);
        menuAdapter.setItem2ClickListener(new MenuList2Adapter.OnItem2ClickListener() {
            @Override
            public void onMenuBeanClick(MenuBean bean) {
                // Row taps go straight to the presenter; the activity itself does not inspect the
                // tapped item.
                presenter.onMenuClick(bean);
            }
        });
        menuAdapter.setSwitchListener(new MenuList2Adapter.OnSwitchButtonCheckedListener() {
            @Override
            public void onSwitchChanged(MenuBean menuBean, boolean isChecked) {
                // Only the item tagged operate_gesture is handled; toggles of any other switch are
                // ignored in this activity.
                if ("operate_gesture".equals(menuBean.getData().getTag())) {
                    // Turning the gesture lock off while a password exists needs verification
                    // first. In that case the preference is not written
                    // here, and the result reaches the presenter through onActivityResult. Turning
                    // it on, or off with no password set, is saved at once.
                    if (!isChecked && GestureUtils.hasGesturePassword()) {
                        GestureUtils.startVerify(PersonalInfoActivity.this, PersonalInfoPresenter.REQUEST_GESTURE_VERIFY);
                    } else {
                        LocalCacheUtil.putBoolean("setting_gesture_password", isChecked);
                    }
                }
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerViewUtils.setup(recyclerView);
        recyclerView.addItemDecoration(new MenuItemDecoration(recyclerView, layoutManager, menuAdapter));
        recyclerView.setAdapter(menuAdapter);
        headIconView = (SimpleDraweeView) findViewById(R.id.iv_head_icon);
        // Tapping the whole header area, not just the image, opens the picture-source dialog.
        findViewById(R.id.head_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicSourceDialog();
            }
        });
        // This must run after headIconView is assigned above, because showAvatar loads the URL into
        // it. A missing user or an empty URL leaves the default image.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null) {
            String headUrl = user.getHeadPic();
            if (!TextUtils.isEmpty(headUrl)) {
                showAvatar(headUrl);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, and then the presenter is notified.
        presenter.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        // Each case reads only the first grant result. An empty array, as when the request is
        // interrupted, counts as a refusal and shows a toast.
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.handleStoragePermissionGranted();
                } else {
                    // Case 3 alone uses a long toast; the other denials use the short one.
                    ToastUtil.showLongToast(this, getString(R.string.ty_set_read_external_permission));
                }
                return;
            case 13:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After code 13 is granted, the picker opens here only if this check also
                    // returns true. The check is given the storage permission, the code 5 and the
                    // storage message, and case 5 below also opens the picker when granted.
                    if (CheckPermissionUtils.a(PersonalInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 5, getString(R.string.ty_set_read_external_permission))) {
                        presenter.pickImageFromStorage();
                    }
                } else {
                    ToastUtil.showToast(this, getString(R.string.ty_set_photo));
                }
                return;
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.pickImageFromStorage();
                } else {
                    ToastUtil.showToast(this, getString(R.string.ty_set_read_external_permission));
                }
                return;
            case 6:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.handleReadPermissionGranted();
                } else {
                    ToastUtil.showToast(this, getString(R.string.ty_set_read_external_permission));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showMenuList(List<MenuBean> menuList) {
        // The whole list is replaced on each call.
        menuAdapter.setMenuList(menuList);
    }

    @Override
    public void showError(String error) {
        // Errors appear as a short toast here, unlike the dialog used on the account-deletion
        // screen.
        ToastUtil.showToast(this, error);
    }

    @Override
    public void showAvatar(String headPic) {
        TrackUtils.track("a9de872a3abc1b8b325d93014dc5c3ad");
        // The URL is parsed without validation, and Fresco fetches and caches the image itself.
        Uri uri = Uri.parse(headPic);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        // A new controller replaces the view's previous one, so a later call swaps the image.
        // setAutoPlayAnimations starts animated images such as GIFs as soon as they load.
        headIconView.setController(controller);
    }

    @Override
    public String getPageName() {
        return "PersonalInfoActivity";
    }
}
