/*
 * Hosts one of two fragment pages, chosen by the "page_type" extra: 1 shows condition selection
 * and 2 shows business parameters built from the passed ViewTrackBean. The bean from the
 * "param_view_node" extra is put in ConditionViewModel, so both pages can reach it. The toolbar
 * back action and the system back both end in finishWithResult. For page 1 that returns the view
 * model's condition result under "fragment_condition" with RESULT_OK, and for page 2 it just
 * finishes. startForResult uses request code 128, which the caller matches in its
 * onActivityResult.
 */
package com.tuya.smart.tracker.tool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tuya.smart.tracker.tool.bean.ViewTrackBean;
import com.tuya.smart.tracker.tool.fragment.BusinessChooseFragment;
import com.tuya.smart.tracker.tool.fragment.TrackConditionChooseFragment;

import unnamed.ActivityListViewContainerBinding;
import unnamed.BaseTrackActivity;
import unnamed.ConditionViewModel;
import unnamed.R;
import unnamed.TrackParamsEncoder;

/**
 * desc   : 容器页
 */
public class ListViewContainerActivity extends BaseTrackActivity {

    /**
     * Opens the page without expecting a result, so any result set on finish goes nowhere.
     */
    public static void start(Context context, int pageType, ViewTrackBean trackBean) {
        Intent intent = new Intent(context, ListViewContainerActivity.class);
        intent.putExtra("page_type", pageType);
        intent.putExtra("param_view_node", trackBean);

        context.startActivity(intent);
    }

    /**
     * Request code 128 is the value the caller checks to pick up the "fragment_condition" result.
     */
    public static void startForResult(Activity context, int pageType, ViewTrackBean trackBean) {
        Intent intent = new Intent(context, ListViewContainerActivity.class);
        intent.putExtra("page_type", pageType);
        intent.putExtra("param_view_node", trackBean);

        context.startActivityForResult(intent, 128);
    }

    ActivityListViewContainerBinding binding;

    ConditionViewModel viewModel;

    /**
     * Set from the intent in loadPageFragment, -1 when the extra is missing; finishWithResult
     * reads it to decide whether to return a result.
     */
    int pageType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_view_container);
        initViews();
    }

    private void initViews() {
        initToolbar();

        setBackClickListener(this::onActionClick);
        // The view model must exist before loadPageFragment, which stores the bean in it.
        viewModel = provideViewModel(ConditionViewModel.class);

        loadPageFragment();
    }

    private void onActionClick(View view) {
        finishWithResult();
    }

    private void loadPageFragment() {
        Intent intent = getIntent();
        pageType = intent.getIntExtra("page_type", -1);
        // finish only schedules closing and this method goes on; with a negative type the switch
        // adds no fragment and sets no title.
        if (pageType < 0) {
            finish();
        }

        Fragment fragment = null;
        int titleId = 0;

        // trackBean may be null; case 2 then passes null params to the fragment.
        ViewTrackBean trackBean = intent.getParcelableExtra("param_view_node");
        // Stores the bean (possibly null) in the view model for the fragments to use.
        viewModel.setViewTrackBean(trackBean);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (pageType) {
            case 1:
                fragment = TrackConditionChooseFragment.newInstance();
                titleId = R.string.track_select_condition;
                break;

            case 2:
                titleId = R.string.track_business_parameter;
                // The bean's params are encoded by TrackParamsEncoder and passed to the fragment
                // as its argument.
                fragment = BusinessChooseFragment.newInstance(trackBean != null ? TrackParamsEncoder.encode(trackBean.getParams()) : null);
                break;

            default:
                break;
        }
        // An unknown type leaves fragment null, so no transaction is committed.
        if (fragment != null) {
            fragmentTransaction.add(R.id.fl_container, fragment);
            fragmentTransaction.commit();
        }

        // titleId stays 0 for unknown types, so the title is left unchanged.
        if (titleId > 0) {
            setTitle(titleId);
        }
    }

    /**
     * Only page 1 returns data, and only when the view model has a condition; otherwise the caller
     * gets the default canceled result.
     */
    private void finishWithResult() {
        if (pageType == 1) {
            ViewTrackBean conditionBean = viewModel.getConditionResult();
            if (conditionBean != null) {
                Intent data = new Intent();
                data.putExtra("fragment_condition", conditionBean);
                setResult(RESULT_OK, data);
            }
        }
        finish();
    }

    /**
     * System back does not call super and goes through the same result path as the toolbar back
     * action.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }
}
