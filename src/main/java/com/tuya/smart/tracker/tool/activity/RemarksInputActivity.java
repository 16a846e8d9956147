/*
 * Edits one remarks text for the activity that launched it. start sends the current text under
 * "track_remarks" with request code 23, and onCreate puts that text in the edit field. The toolbar
 * back action and the system back both return the field's text under the same key with RESULT_OK
 * and finish. The TextWatcher callbacks are empty.
 */
package com.tuya.smart.tracker.tool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import unnamed.ActivityRemarksInputBinding;
import unnamed.BaseTrackActivity;
import unnamed.R;

/**
 * desc   : 备注输入页
 */
public class RemarksInputActivity extends BaseTrackActivity implements TextWatcher {

    /**
     * Request code 23 is the one PageTrackActivity checks in onActivityResult.
     */
    public static void start(Activity activity, String content) {
        Intent intent = new Intent(activity, RemarksInputActivity.class);
        intent.putExtra("track_remarks", content);
        activity.startActivityForResult(intent,23);
    }

    ActivityRemarksInputBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_remarks_input);
        initToolbar();
        initFromIntent(getIntent());
    }

    private void initFromIntent(Intent intent) {
        setTitle(R.string.track_remarks);
        setBackClickListener(this::onConfirmClick);
        String remarks = intent.getStringExtra("track_remarks");
        // Null or empty remarks leave the field blank.
        if (!TextUtils.isEmpty(remarks)) {
            binding.remarksEdit.setText(remarks);
        }
        // Registered after the initial setText, so that text does not reach the watcher; its
        // callbacks do nothing.
        binding.remarksEdit.addTextChangedListener(this);
    }

    private void onConfirmClick(View view) {
        returnResult();
    }

    /**
     * Always RESULT_OK, even when the text is unchanged or empty, so the caller can clear remarks
     * by emptying the field.
     */
    private void returnResult() {
        Intent data = new Intent();
        data.putExtra("track_remarks", binding.remarksEdit.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Does not call super; returnResult itself finishes the activity after setting the result.
     */
    @Override
    public void onBackPressed() {
        // 点击物理返回
        returnResult();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
