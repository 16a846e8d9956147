/*
 * Builds the Me tab's header and menu once, when its view is created, then fetches the merchant's
 * profile again on every resume and fills the header through the IMerchantPersonalView methods it
 * implements. Menu rows carry a route key as their tag. A click builds a route from that key with
 * an empty Bundle and hands it to ActivityRouter, so adding a screen means adding a MenuBean whose
 * tag is its route key.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.apartment.merchant.api.bean.MerchantPersonalDataBean;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.personalcenter.adapter.MenuList2Adapter;
import com.tuya.smart.manager.personalcenter.model.PersonalBusiness;
import com.tuya.smart.manager.personalcenter.view.IMerchantPersonalView;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * The "Me" tab: the merchant's avatar, nickname and account, and a menu whose rows open the
 * personal info, settings and account deletion screens by their route keys.
 */
public class PersonalFragment extends Fragment implements IMerchantPersonalView {

    /**
     * One PersonalBusiness serves every resume of this fragment.
     */
    private final PersonalBusiness business = new PersonalBusiness();
    private SimpleDraweeView avatarView;
    private TextView nicknameView;
    private TextView accountView;
    private MenuList2Adapter menuAdapter;

    /**
     * A plain factory with no arguments; the fragment reads no Bundle.
     */
    public static PersonalFragment create() {
        return new PersonalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personal_fragment_merchant, container, false);
        avatarView = view.findViewById(R.id.iv_personal_avatar);
        nicknameView = view.findViewById(R.id.tv_personal_nickname);
        accountView = view.findViewById(R.id.tv_personal_account);
        RecyclerView menuList = view.findViewById(R.id.rv_personal_menu);
        menuList.setLayoutManager(new LinearLayoutManager(getContext()));
        menuAdapter = new MenuList2Adapter(getContext(), false);
        menuAdapter.setItem2ClickListener(new MenuList2Adapter.OnItem2ClickListener() {
            @Override
            public void onMenuBeanClick(MenuBean menu) {
                // each row's tag is the route key of its screen
                ActivityRouter.navigate(ActivityRouter.buildRoute(getActivity(), menu.getTag(), new Bundle()));
            }
        });
        menuList.setAdapter(menuAdapter);
        RecyclerViewUtils.setup(menuList);
        // The three rows are fixed, and their first arguments are the route keys the click
        // listener passes on.
        ArrayList<MenuBean> menus = new ArrayList<>();
        menus.add(new MenuBean("merchant_personal_info", getString(R.string.personal_center), "", true));
        menus.add(new MenuBean("merchant_setting", getString(R.string.activity_title_setting), "", true));
        menus.add(new MenuBean("destroy_account", getString(R.string.am_destroy_account_title), "", true));
        showMenuList(menus);
        return view;
    }

    /** The data is read again each time the page shows, so a change made on another screen appears. */
    @Override
    public void onResume() {
        super.onResume();
        // The result arrives asynchronously, possibly after the user has left the tab.
        business.getPersonalData(new Business.ResultListener<MerchantPersonalDataBean>() {
            @Override
            public void onFailure(BusinessResponse response, MerchantPersonalDataBean result, String apiName) {
                showError(response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, MerchantPersonalDataBean result, String apiName) {
                showPersonalData(result);
            }
        });
    }

    @Override
    public void showPersonalData(MerchantPersonalDataBean bean) {
        // The account shows the username, while nickname and avatar go through their own view
        // methods so each can also be updated alone.
        accountView.setText(bean.getUsername());
        showNickname(bean.getNickName());
        showAvatar(bean.getHeadPic());
    }

    @Override
    public void showError(String error) {
        // With no context there is nothing to toast on, so the error is dropped.
        if (getContext() != null) {
            ToastUtil.showToast(getContext(), error);
        }
    }

    @Override
    public void showNickname(String nickname) {
        nicknameView.setText(nickname);
    }

    @Override
    public void showMenuList(ArrayList<MenuBean> menuList) {
        menuAdapter.setMenuList(menuList);
    }

    @Override
    public void showAvatar(String avatar) {
        // A null or empty avatar leaves the current image in place instead of clearing it; any
        // other string is loaded as the image's URI.
        if (!TextUtils.isEmpty(avatar)) {
            avatarView.setImageURI(avatar);
        }
    }
}
