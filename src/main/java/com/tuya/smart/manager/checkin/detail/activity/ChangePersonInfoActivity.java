/*
 * Edits one field of a person, either the name or the id card number, chosen by the modify_type
 * extra, and sends the change through GatewayManager. The intent supplies the person id and the
 * current values. Only the chosen field's row is shown and watched, and the toolbar save text
 * stays disabled until that field holds non-blank text. Clicking save calls the matching update
 * method with the trimmed text. On success the activity returns the new value and the person id as
 * RESULT_OK and finishes; on error it shows the message and stays open.
 */
package com.tuya.smart.manager.checkin.detail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.tuya.apartment.apartmentmerchantbase.widget.AutoCleanEditText;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.ApartmentBaseActivity;
import unnamed.GatewayManager;
import unnamed.KeyboardUtil;
import unnamed.LoadingDialogUtil;
import unnamed.PersonInfoChangedEvent;
import unnamed.ToastUtil;

public class ChangePersonInfoActivity extends ApartmentBaseActivity implements View.OnClickListener {
    private LinearLayout nameLayout;
    private AutoCleanEditText nameEdit;
    private LinearLayout idNumberLayout;
    private AutoCleanEditText idNumberEdit;
    /**
     * 1 selects name editing; any other value takes the id card path in both initViews and
     * onClick.
     */
    public int modifyType = 1;
    private String personId;
    private String personName;
    private String personIdCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_change_person_info);

         // A missing modify_type extra keeps the default 1, and missing string extras leave the
         // matching fields null.
         if (getIntent() != null) {
             modifyType = getIntent().getIntExtra("modify_type", 1);
             personId = getIntent().getStringExtra("merchant_person_Id");
             personName = getIntent().getStringExtra("merchant_person_name");
             personIdCard = getIntent().getStringExtra("merchant_person_id_card");
         }

         initViews();
    }

    private void initViews() {
        initToolbar();
        setTitle(R.string.am_modify_title);
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
        // The save text starts disabled in the faded colour, and the text watcher is the only code
        // here that enables it.
        setDisplayRightRedSave(this);
        ((TextView) mToolBar.findViewById(R.id.tv_right_color)).setTextColor(ContextCompat.getColor(this, R.color.color_802673E4));
        ((TextView) mToolBar.findViewById(R.id.tv_right_color)).setEnabled(false);

        nameLayout = findViewById(R.id.ll_am_name);
        nameEdit = findViewById(R.id.cet_tenant_name);
        idNumberLayout = findViewById(R.id.ll_am_id_number);
        idNumberEdit = findViewById(R.id.cet_tenant_id_nmber);


        // The watcher and keyboard are attached only to the field being edited, so text in the
        // hidden field can never enable save.
        if (modifyType == 1) {
            nameLayout.setVisibility(View.VISIBLE);
            idNumberLayout.setVisibility(View.GONE);
            nameEdit.addTextChangedListener(textWatcher);
            KeyboardUtil.showKeyboard(this, nameEdit);

        } else {
            nameLayout.setVisibility(View.GONE);
            idNumberLayout.setVisibility(View.VISIBLE);
            idNumberEdit.addTextChangedListener(textWatcher);
            KeyboardUtil.showKeyboard(this, idNumberEdit);

        }

        // Both fields are prefilled whatever the mode, with the cursor placed after the text.
        // Because the watcher is already attached, prefilling the edited field fires
        // onTextChanged, so a non-blank current value enables save at once; prefilling the hidden
        // field fires nothing.
        if (!TextUtils.isEmpty(personName)) {
            nameEdit.setText(personName);
            nameEdit.setSelection(personName.length());
        }

        if (!TextUtils.isEmpty(personIdCard)) {
            idNumberEdit.setText(personIdCard);
            idNumberEdit.setSelection(personIdCard.length());
        }
    }

    /**
     * Built as a field initializer, so it already exists when onCreate calls initViews and is
     * non-null when attached.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimming means whitespace-only input counts as empty: "  " keeps save disabled,
            // while " a " enables it.
            if (!TextUtils.isEmpty(s.toString().trim())) {
                ((TextView) mToolBar.findViewById(R.id.tv_right_color)).setEnabled(true);
                ((TextView) mToolBar.findViewById(R.id.tv_right_color)).setTextColor(ContextCompat.getColor(ChangePersonInfoActivity.this, R.color.color_2673E4));
            } else {
                ((TextView) mToolBar.findViewById(R.id.tv_right_color)).setEnabled(false);
                ((TextView) mToolBar.findViewById(R.id.tv_right_color)).setTextColor(ContextCompat.getColor(ChangePersonInfoActivity.this, R.color.color_802673E4));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public String getPageName() {
        return "ChangePersonInfoActivity";
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's right text view triggers a save, and modifyType picks the same branch
        // it picked in initViews.
        if (v.getId() == R.id.tv_right_color) {
            if (modifyType == 1) {
                savePersonName();
            } else {
                savePersonIdCard();
            }
        }
    }

    /**
     * The loading dialog is shown before the request and dismissed in both callbacks. On success a
     * PersonInfoChangedEvent is posted on the SDK event bus before the result is set, and the
     * returned name is the trimmed text read again from the edit field.
     */
    private void savePersonName() {
        LoadingDialogUtil.showLoading(this);
        GatewayManager.getInstance().updatePersonName(personId, nameEdit.getText().toString().trim(), new ITuyaResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtil.dismissLoading();
                TuyaSdk.getEventBus().post(new PersonInfoChangedEvent());
                Intent intent = new Intent();
                intent.putExtra("merchant_person_name", nameEdit.getText().toString().trim());
                intent.putExtra("merchant_person_Id", personId);
                setResult(Activity.RESULT_OK, intent);
                ChangePersonInfoActivity.this.finish();
            }

            @Override
            public void onError(String code, String error) {
                LoadingDialogUtil.dismissLoading();
                ToastUtil.showToast(ChangePersonInfoActivity.this, error);
            }
        });
    }

    /**
     * Mirrors savePersonName but posts no PersonInfoChangedEvent; the result carries the trimmed
     * id card number under merchant_person_id_card along with the person id.
     */
    private void savePersonIdCard() {
        LoadingDialogUtil.showLoading(this);
        GatewayManager.getInstance().updatePersonIdCard(personId, idNumberEdit.getText().toString().trim(), new ITuyaResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtil.dismissLoading();
                Intent intent = new Intent();
                intent.putExtra("merchant_person_id_card", idNumberEdit.getText().toString().trim());
                intent.putExtra("merchant_person_Id", personId);
                setResult(Activity.RESULT_OK, intent);
                ChangePersonInfoActivity.this.finish();
            }

            @Override
            public void onError(String code, String error) {
                // On failure the screen stays open with the typed text intact, so save can be
                // pressed again; the toast shows the error string from the callback.
                LoadingDialogUtil.dismissLoading();
                ToastUtil.showToast(ChangePersonInfoActivity.this, error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideIMM();
    }
}
