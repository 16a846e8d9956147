/*
 * Screen for editing one view-tracking record, with the bound ViewTrackBean in the data binding as
 * the shared state that every editor writes to. onCreate inflates the layout, gets the view model,
 * registers observers for the track bean and the visit trend, then asks the view model to load.
 * Name and type dialogs, and results from the remarks and condition screens, change that bound
 * bean. Saving checks the element name and type, asks for confirmation when the app version
 * differs, then saves through the view model and closes the screen on success.
 */
package com.tuya.smart.tracker.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.tracker.tool.bean.ViewTrackBean;
import com.tuya.smart.tracker.tool.callback.RequestCallback;
import com.tuya.smart.tracker.tool.chartline.TrackTrendBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;

import unnamed.ActivityViewTrackBinding;
import unnamed.AppVersionManager;
import unnamed.BaseTrackActivity;
import unnamed.TrackParamsEncoder;
import unnamed.R;
import unnamed.ToastUtil;
import unnamed.ViewTrackViewModel;

public class ViewTrackActivity extends BaseTrackActivity implements View.OnClickListener {
    ActivityViewTrackBinding binding;
    private ViewTrackViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_track);
        initToolbar();
        // setupViews assigns viewModel, so it must run before observeViewModel, which uses it
        // straight away.
        setupViews(getIntent());
        observeViewModel();
    }

    private void setupViews(Intent intent) {
        setTitle(R.string.select_type_view);
        showLeftAction(R.string.action_cancel);
        showRightAction(R.string.action_save, this);
        binding.setClickListener(this);
        viewModel = provideViewModel(ViewTrackViewModel.class);
    }

    private void showEventNameDialog() {
        // Prefills the input dialog with the name currently shown.
        String currentName = binding.tvEventName.getSecondText();
        FamilyDialogUtils.showInputDialog(this, getResources().getString(R.string.track_event_name), null,
                getResources().getString(R.string.input_hint), currentName, new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String s) {
                        // The name goes to both the label and the bound bean, because
                        // validateAndSave checks the bean, not the label.
                        binding.tvEventName.setSecondText(s);
                        binding.getTrackBean().setElementName(s);
                        return true;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void showTrackTypeDialog() {
        // With no type names from the view model there is nothing to choose, so no dialog is
        // shown.
        if(viewModel.getTypeNames() == null) {
            return;
        }
        FamilyDialogUtils.showSingleChooseDialog(this, getResources().getString(R.string.track_type),
                "", viewModel.getTypeNames(), new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onChoose(int i) {
                        // Index i picks the label and the type value at the same position, so the
                        // view model's name and type lists must stay aligned.
                        binding.tvTrackType.setSecondText(viewModel.getTypeName(i));
                        binding.getTrackBean().setType(viewModel.getTypeAt(i));
                        viewModel.updateTrackBean(binding.getTrackBean());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the tracker agent before handling it here.
        ViewTrackerAgent.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_event_name) {
            showEventNameDialog();
        } else if (id == R.id.tv_track_type) {
            showTrackTypeDialog();
        } else if (id == R.id.tv_business_type) {
            ListViewContainerActivity.start(this, 2, binding.getTrackBean());
        } else if (id == R.id.rl_remarks_root) {
            RemarksInputActivity.start(this, binding.tvRemarks.getText().toString());
        } else if (id == R.id.tv_track_condition) {
            // Started for a result, unlike the business-type screen; the chosen condition comes
            // back in onActivityResult.
            ListViewContainerActivity.startForResult(this, 1, binding.getTrackBean());
        } else if (id == R.id.tv_right_color) {
            // The save action goes through validation first, so nothing is saved while the name or
            // type is empty.
            validateAndSave();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Extras are read only on RESULT_OK, and data is then used without a null check.
        if (resultCode == RESULT_OK) {
            // 23: remarks input, 128: condition selection
            if (requestCode == 23) {
                String desc = data.getStringExtra("track_remarks");
                // Empty remarks hide the label instead of showing blank text.
                binding.tvRemarks.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
                binding.tvRemarks.setText(desc);
                binding.getTrackBean().setDesc(desc);
            } else if (requestCode == 128) {
                // The returned bean replaces the bound bean instead of being merged, so later
                // edits and the save act on conditionBean.
                ViewTrackBean conditionBean = data.getParcelableExtra("fragment_condition");
                if (conditionBean != null) {
                    binding.tvTrackCondition.setSecondText(viewModel.getOptionName(conditionBean.getOption()));
                    binding.setTrackBean(conditionBean);
                    viewModel.updateTrackBean(conditionBean);
                }
            }
        }
    }

    private void observeViewModel() {
        viewModel.getTrackBeanData().observe(this, viewTrackBean -> bindTrackBean(viewTrackBean));
        viewModel.getTrendData().observe(this, trackTrendBeans -> showVisitTrend(trackTrendBeans));
        // Results of this load arrive through the two observers registered just above.
        viewModel.loadData(true);
    }

    private void bindTrackBean(ViewTrackBean viewTrackBean) {
        // A null bean or an elementId of 0 counts as no saved record: the stored app version is
        // cleared and the default bean is used. For example, a bean with elementId 0 and page name
        // "Home" yields the default bean with page name "Home".
        if (viewTrackBean == null || viewTrackBean.getElementId() == 0) {
            AppVersionManager.getInstance().setAppVersion(null);
            viewModel.resetDefaultBean();
            if (viewTrackBean != null && !TextUtils.isEmpty(viewTrackBean.getPageName())) {
                viewModel.getDefaultBean().setPageName(viewTrackBean.getPageName());
            }
            viewTrackBean = viewModel.getDefaultBean();
        } else {
            // For a saved record, its app version is stored so checkVersionAndSave can compare it
            // before saving.
            viewTrackBean.setLocalData(false);
            AppVersionManager.getInstance().setAppVersion(viewTrackBean.getAppVersion());
        }
        binding.setTrackBean(viewTrackBean);
        binding.tvPageName.setSecondText(viewTrackBean.getPageName());
        binding.tvEventName.setSecondText(viewTrackBean.getElementName());
        int res = viewModel.getTypeNameRes(viewTrackBean.getType());
        // The type label is set only for a positive resource id; otherwise it keeps its previous
        // text.
        if (res > 0) {
            binding.tvTrackType.setSecondText(getResources().getString(res));
        }
        // Params are encoded first, and the view model then formats the encoded text for display.
        binding.tvParams.setSecondText(viewModel.formatParams(TrackParamsEncoder.encode(viewTrackBean.getParams())));
        String desc = viewTrackBean.getDesc();
        if (!TextUtils.isEmpty(desc)) {
            binding.tvRemarks.setVisibility(View.VISIBLE);
            binding.tvRemarks.setText(desc);
        } else {
            binding.tvRemarks.setVisibility(View.GONE);
        }
        binding.tvTrackCondition.setSecondText(viewModel.getOptionName(viewTrackBean.getOption()));
    }

    private void showVisitTrend(ArrayList<TrackTrendBean> data) {
        if (data == null || data.isEmpty()) {
            // INVISIBLE keeps the date row's space; the chart below still gets the null or empty
            // list.
            binding.tvVisitDate.setVisibility(View.INVISIBLE);
        } else {
            binding.tvVisitDate.setVisibility(View.VISIBLE);
            // The range runs from the first entry's date to the last's in list order, so a list
            // dated A, B, C shows A to C.
            binding.tvVisitDate.setText(getResources().getString(
                    R.string.track_visit_date,
                    data.get(0).getDateStr(),
                    data.get(data.size() - 1).getDateStr()));
        }
        binding.chartTrend.setShowYGrid(true);
        binding.chartTrend.setLineForm(true);
        binding.chartTrend.setTrendData(data);
    }

    private void validateAndSave() {
        ViewTrackBean trackBean = binding.getTrackBean();
        // Both the element name and the type must be non-null and non-empty before saving.
        if (TextUtils.isEmpty(trackBean.getElementName()) || TextUtils.isEmpty(trackBean.getType())) {
            ToastUtil.showToast(this, R.string.conditions_not_empty);
        } else {
            checkVersionAndSave();
        }
    }

    private void checkVersionAndSave() {
        // When the versions differ, the user must confirm; cancelling leaves the screen as it is.
        if (AppVersionManager.getInstance().isVersionDifferent()) {
            FamilyDialogUtils.showConfirmAndCancelDialog(this, "",
                    getResources().getString(R.string.track_version_different_notice, AppVersionManager.getInstance().getAppVersion()),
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
        viewModel.saveTrack(binding.getTrackBean(), new RequestCallback() {
            @Override
            public void onRequestResult(boolean success) {
                onSaveResult(success);
            }
        });
    }

    private void onSaveResult(boolean success) {
        // On failure nothing is shown and the screen stays open for another try.
        if (success) {
            ToastUtil.showToast(this, R.string.save_success);
            finish();
        }
    }
}
