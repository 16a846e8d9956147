/*
 * Edits the tracking record of one page. PageTrackViewModel loads the existing page and its visit
 * trend through LiveData. showPageInfo fills the name and remarks and stores the page's app
 * version in AppVersionManager. The name is edited in an input dialog, and the remarks in
 * RemarksInputActivity, whose text comes back in onActivityResult under request code 23. Save
 * needs a non-empty name. When AppVersionManager reports a version difference a confirm dialog
 * comes first, and then savePage runs with the loaded page id, or 0 when none was loaded. A
 * successful save shows a toast and closes the screen.
 */
package com.tuya.smart.tracker.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.tracker.tool.bean.PageTrackBean;
import com.tuya.smart.tracker.tool.chartline.TrackTrendBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;

import unnamed.ActivityPageTrackBinding;
import unnamed.AppVersionManager;
import unnamed.BaseTrackActivity;
import unnamed.PageTrackViewModel;
import unnamed.R;
import unnamed.ToastUtil;

/**
 * desc   : 页面采集
 */
public class PageTrackActivity extends BaseTrackActivity implements View.OnClickListener {

    ActivityPageTrackBinding binding;

    PageTrackViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_page_track);
        initToolbar();
        initViews();
    }

    private void initViews() {
        setTitle(R.string.select_type_page);
        showLeftAction(R.string.action_cancel);
        showRightAction(R.string.action_save, this);
        binding.setClickListener(this);
        initViewModel();
    }

    /**
     * The dialog opens prefilled with the current name, and confirming writes the typed text back
     * into the name row.
     */
    private void showPageNameDialog() {
        String originText = binding.pageNameView.getSecondText();
        FamilyDialogUtils.showInputDialog(this, getResources().getString(R.string.page_name), null,
                getResources().getString(R.string.input_hint), originText, new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String s) {
                        binding.pageNameView.setSecondText(s);
                        return true;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each click is first reported to ViewTrackerAgent, then dispatched by view id.
        ViewTrackerAgent.onClick(v);
        int id = v.getId();
        // The right toolbar action is save; the name is required and the remarks may be empty.
        if (id == R.id.tv_right_color) {
            if (TextUtils.isEmpty(binding.pageNameView.getSecondText())) {
                ToastUtil.showToast(this, R.string.conditions_not_empty);
                return;
            }
            checkVersionAndSave();
        } else if (id == R.id.tv_page_name) {
            showPageNameDialog();
        } else if (id == R.id.rl_remarks_root) {
            // Passes the current remarks so the editor starts from them; the edited text returns
            // through onActivityResult.
            RemarksInputActivity.start(PageTrackActivity.this, binding.remarksView.getText().toString());
        }
    }

    private void checkVersionAndSave() {
        // Compares against the version set in showPageInfo; the confirm dialog lets the user save
        // anyway, and cancelling does nothing.
        if (AppVersionManager.getInstance().isVersionDifferent()) {
            FamilyDialogUtils.showConfirmAndCancelDialog(this, "",
                    getResources().getString(R.string.track_version_different_notice,AppVersionManager.getInstance().getAppVersion()),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            saveTrack();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
        } else {
            saveTrack();
        }
    }

    private void saveTrack() {
        // 0 stands for a page with no loaded record, e.g. when showPageInfo got a null bean and
        // never set one in the binding.
        int pageId = binding.getPageBean() == null ? 0 : binding.getPageBean().getPageId();
        viewModel.savePage(pageId, binding.pageNameView.getSecondText(), binding.remarksView.getText().toString(), this::onSaveResult);
    }

    /**
     * On failure nothing happens here and the screen stays open with its input.
     */
    private void onSaveResult(boolean success) {
        if (success) {
            ToastUtil.showToast(this, R.string.save_success);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23 is the request code used by RemarksInputActivity.start, and "track_remarks" is its
        // result key; an empty remark hides the remarks view.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            String remark = data.getStringExtra("track_remarks");
            binding.remarksView.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
            binding.remarksView.setText(remark);
        }
    }

    private void initViewModel() {
        viewModel = provideViewModel(PageTrackViewModel.class);
        viewModel.getPageLiveData().observe(this, this::showPageInfo);
        viewModel.getTrendLiveData().observe(this, this::showTrendChart);
        // Observers are attached before loadPage so the loaded page and trend reach showPageInfo
        // and showTrendChart.
        viewModel.loadPage(true);
    }

    private void showPageInfo(PageTrackBean pageBean) {
        // A missing bean or a non-positive id is handled as a new page: the stored app version is
        // cleared and the fields are left empty.
        if (pageBean == null || pageBean.getPageId() <= 0) {
            AppVersionManager.getInstance().setAppVersion(null);
            return;
        }
        String remark = pageBean.getDesc();
        if (!TextUtils.isEmpty(remark)) {
            binding.remarksView.setVisibility(View.VISIBLE);
            binding.remarksView.setText(remark);
        }
        binding.pageNameView.setSecondText(pageBean.getPageName());
        binding.setPageBean(pageBean);
        AppVersionManager.getInstance().setAppVersion(pageBean.getAppVersion());
    }

    private void showTrendChart(ArrayList<TrackTrendBean> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            binding.visitDateView.setVisibility(View.INVISIBLE);
        } else {
            binding.visitDateView.setVisibility(View.VISIBLE);
            // The visit label spans the date strings of the first and last entries, e.g. three
            // entries give first-date to third-date.
            binding.visitDateView.setText(getResources().getString(R.string.track_visit_date,
                    dataList.get(0).getDateStr(), dataList.get(dataList.size() - 1).getDateStr()));
        }

        // The chart is set up and given the list even when it is null or empty, while only the
        // date label is hidden.
        binding.trendChart.setShowYGrid(true);
        binding.trendChart.setLineForm(true);
        binding.trendChart.setTrendData(dataList);
    }

}
