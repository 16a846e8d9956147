/*
 * Lets the user pick page tracking or view tracking. Each option has a button and a preview
 * screenshot from ScreenshotManager, loaded once in onCreate with type code 17 for page and 18 for
 * view. A click opens PageTrackActivity or ViewTrackActivity through the base class's start.
 */
package com.tuya.smart.tracker.tool.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.tuya.smart.tracker.tool.screen.ScreenshotManager;

import unnamed.ActivityTrackTypeChooseBinding;
import unnamed.BaseTrackActivity;
import unnamed.R;

/**
 * desc   : 埋点类型选择页
 */
public class TrackTypeChooseActivity extends BaseTrackActivity {

    ActivityTrackTypeChooseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_track_type_choose);
        initToolbar();
        initViews();
        // Screenshots are loaded once here, so they are not refreshed when the screen resumes.
        loadScreenshots();

    }

    /**
     * Adds nothing beyond the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        setTitle(R.string.activity_select_type_title);
        setupStatusBar();

        binding.pageTrackButton.setOnClickListener(this::onPageTrackClick);
        binding.viewTrackButton.setOnClickListener(this::onViewTrackClick);
    }

    private void onPageTrackClick(View view) {
        openTrackActivity(17);
    }

    private void onViewTrackClick(View view) {
        openTrackActivity(18);
    }

    private void loadScreenshots() {
        // The same type codes, 17 and 18, select both the screenshot and the screen each button
        // opens.
        binding.pageScreenshot.setImageBitmap(ScreenshotManager.getScreenshot(this, 17));
        binding.viewScreenshot.setImageBitmap(ScreenshotManager.getScreenshot(this, 18));
    }

    // 17 opens page tracking, anything else opens view tracking
    private void openTrackActivity(int trackType) {
        if (trackType == 17) {
            start(PageTrackActivity.class);
        } else {
            start(ViewTrackActivity.class);
        }
    }

}
