/*
 * Form screen that collects a name, a mobile number, a country and an identity type, and hands
 * actions to a HousePasswordPresenter. The activity is the presenter's view: the presenter pulls
 * the typed values through getName, getMobile and getIdentityType, and pushes the country and an
 * address back through showCountry and showAddress. A click on the identity row opens a local
 * chooser that sets the presenter's role type. Country choice and submit go to the presenter,
 * which also receives every activity result.
 */
package com.tuya.apartment.shop_house_manager.house.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.apartment.apartmentmerchantbase.widget.AutoCleanEditText;
import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.house.view.IHousePasswordView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.ApartmentBaseActivity;
import unnamed.CardViewHelper;
import unnamed.CommonUtils;
import unnamed.DialogUtils;
import unnamed.HousePasswordPresenter;
import unnamed.KeyboardUtil;
import unnamed.RoleType;
import unnamed.LocalCacheUtil;

public class HousePasswordActivity extends ApartmentBaseActivity implements View.OnClickListener, IHousePasswordView {
    private HousePasswordPresenter presenter;

    private CardView cardView;
    private LinearLayout llCountry, llIdentityType;
    private RelativeLayout rlContainer;
    private AutoCleanEditText etName, etMobile;
    private TextView tvAddress, tvCountry, tvIdentityType, tvConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_password);
        initViews();
        // The presenter is built after initViews, so any view call it makes from its constructor
        // finds the fields already bound.
        initPresenter();
    }

    private void initViews() {
        initToolbar();
        cardView = (CardView) findViewById(R.id.cv_house_password);
        setCardShadow(cardView);
        tvAddress = (TextView) findViewById(R.id.tv_house_address);

        llIdentityType = (LinearLayout) findViewById(R.id.ll_identity_type);
        llIdentityType.setOnClickListener(this);
        tvIdentityType = (TextView) findViewById(R.id.tv_identity_type);

        etName = (AutoCleanEditText) findViewById(R.id.cet_name);

        llCountry = (LinearLayout) findViewById(R.id.ll_am_country);
        llCountry.setOnClickListener(this);
        tvCountry = (TextView) findViewById(R.id.tv_am_country);

        etMobile = (AutoCleanEditText) findViewById(R.id.cet_mobile);

        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);

        rlContainer = (RelativeLayout) findViewById(R.id.rl_container);

    }

    /**
     * Replaces the card's background with a CardViewHelper drawable: a white fill, a black shadow,
     * and corner, blur and offset sizes taken from the dp_8, dp_6, dp_0 and dp_2 dimensions.
     */
    private void setCardShadow(CardView cardView) {

        CardViewHelper cardViewHelper = new CardViewHelper.Builder()
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .setShapeRadius(getResources().getDimensionPixelOffset(R.dimen.dp_8))
                .setShadowColor(ContextCompat.getColor(this, R.color.color_000000))
                .setShadowRadius(getResources().getDimensionPixelOffset(R.dimen.dp_6))
                .setOffsetX(getResources().getDimensionPixelOffset(R.dimen.dp_0))
                .setOffsetY(getResources().getDimensionPixelOffset(R.dimen.dp_2))
                .build();
        // The shadow layer needs a software layer below API 28. setLayerType exists only from
        // API 11, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        ViewCompat.setBackground(cardView, cardViewHelper);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        hideTitleBarLine();
        // The bar is blue like the page, so the white back icon set below shows on it.
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_2673E4));
        ImageView ivMenu = findViewById(R.id.iv_menu_left_1);
        // The back drawable is wrapped with DrawableCompat so that setTint can colour it on every
        // API level the support library covers.
        Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.am_black_back));
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.white));
        ivMenu.setImageDrawable(drawable);
        // This icon shares onClick with the form rows, where its id leads to onBackPressed.
        ivMenu.setOnClickListener(this);
        setDisplayLeftFirstIcon(this);
    }

    @Override
    public void initSystemBarColor() {
        // Overrides the base status bar colour with a transparent one over the page.
        CommonUtils.setStatusBarColor(this, Color.TRANSPARENT, false, false);
    }

    @Override
    public String getPageName() {
        return "HousePasswordActivity";
    }

    private void initPresenter() {
        presenter = new HousePasswordPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the identity row, the country row, the confirm text and the back
        // icon, told apart by view id; any other id is ignored.
        int id = v.getId();
        if (id == R.id.ll_identity_type) {
            showIdentityDialog();
        } else if (id == R.id.ll_am_country) {
            presenter.chooseCountry();
        } else if (id == R.id.tv_confirm) {
            presenter.submit();
        } else if (id == R.id.iv_menu_left_1) {
            onBackPressed();
        }
    }

    @Override
    public void showCountry(String countryCode, String countryName) {
        // Guarded, so a call made before the view is bound is ignored; code "86" and name "N" show
        // as "86 N".
        if (tvCountry != null) {
            tvCountry.setText(String.format("%s %s", countryCode, countryName));
        }
    }

    @Override
    public String getName() {
        // Input is trimmed, so a field holding only spaces reads as an empty string.
        return etName.getText().toString().trim();
    }

    @Override
    public String getMobile() {
        return etMobile.getText().toString().trim();
    }


    @Override
    public String getIdentityType() {
        // Returns the label the user sees, not the role type, so before any choice it is the
        // view's initial text.
        return tvIdentityType.getText().toString().trim();
    }

    @Override
    public void showAddress(String address, String block, String houseNumber) {
        // Joined as address + block + "-" + houseNumber, e.g. "A", "B", "C" give "AB-C". Nothing
        // happens if the view is not bound.
        if (tvAddress != null) {
            tvAddress.setText(String.format("%s%s-%s", address, block, houseNumber));
        }
    }

    //activity回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded, whatever its request code, and the presenter decides what to
        // do with it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    //弹框
    private void showIdentityDialog() {
        // Declared final so the anonymous listener below can index it by the chosen position.
        final String[] identities;
        // The keyboard is closed first so it does not stay open over the dialog.
        if (KeyboardUtil.isKeyboardShowing(this)) {
            KeyboardUtil.hideKeyboard(this);
        }
        // When the cached flag is true, both manager and tenant are offered; otherwise only
        // manager, and position 1 cannot occur.
        if (LocalCacheUtil.getBoolean("setting_house_password_state")) {
            identities = new String[]{getString(R.string.am_identity_manager), getString(R.string.am_identity_tenant)};
        } else {
            identities = new String[]{getString(R.string.am_identity_manager)};
        }
        DialogUtils.showSingleChooseDialog(this, getString(R.string.am_please_select_identity), null, identities, getString(R.string.cancel), true, new FamilyDialogUtils.SingleChooseListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onChoose(int position) {
                // Position 0 maps to ROLE_ADMIN and 1 to ROLE_TENANT, matching the array order,
                // and the label shown comes from the same array.
                if (position == 0) {
                    presenter.setRoleType(RoleType.ROLE_ADMIN.getType());
                } else if (position == 1) {
                    presenter.setRoleType(RoleType.ROLE_TENANT.getType());
                }
                tvIdentityType.setText(identities[position]);
            }
        });

    }
}
