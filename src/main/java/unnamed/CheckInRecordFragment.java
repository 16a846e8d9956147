/*
 * Builds a swipe layout around a record list and loads page 1 at once; pull down and refresh load
 * page 1 again, and load more asks for pageNo + 1. Each load sends the activity's record type, the
 * abnormal flag and PAGE_SIZE to GatewayManager; page 1 replaces the list, later pages append, and
 * hasMore turns load-more on or off. Tapping a record routes to its detail for a result.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.apartment.merchant.api.bean.CheckInRecordListBean;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.manager.checkin.record.adapter.CheckInRecordAdapter;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;

/**
 * A page of check-in records of the screen's record type, a page of the cloud at a time: pull
 * down reloads, pull up loads the next page, and a record opens its detail.
 */
public class CheckInRecordFragment extends Fragment {

    /**
     * Records asked per page; page n covers records (n-1)*20+1 to n*20, e.g. page 3 holds 41 to
     * 60.
     */
    static final int PAGE_SIZE = 20;
    public static final int REQUEST_DETAIL = 101;

    private SwipeToLoadLayout swipeLayout;
    private CheckInRecordAdapter adapter;
    private int pageNo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.am_fragment_check_in_record, container, false);
        swipeLayout = view.findViewById(R.id.swipe_layout);
        RecyclerView recyclerView = view.findViewById(R.id.rv_records);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CheckInRecordAdapter(getContext());
        adapter.setOnRecordClickListener(new CheckInRecordAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(CheckInRecordListBean.RecordBean record) {
                Bundle bundle = new Bundle();
                bundle.putString("merchant_group_auth_id", record.getGroupAuthId());
                // The record's group auth id travels as "merchant_group_auth_id", the extra
                // CheckInDetailHeader reads back.
                ActivityRouter.route(getActivity(), "merchant_check_in_detail", bundle, REQUEST_DETAIL);
            }
        });
        recyclerView.setAdapter(adapter);
        swipeLayout.setTargetView(recyclerView);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one that arrived; with pageNo 2, page 3.
                load(pageNo + 1);
            }
        });
        load(1);
        return view;
    }

    /** The page's title: the records of the type. */
    public int getTitleRes() {
        return R.string.am_check_in_record;
    }

    /** Whether the page lists the abnormal (overdue) records only. */
    protected boolean isAbnormal() {
        // A subclass returns true to list only abnormal records; the flag goes with every load.
        return false;
    }

    public void refresh() {
        // Before the view is made or after it is destroyed, refresh does nothing.
        if (swipeLayout != null) {
            load(1);
        }
    }

    private void load(final int page) {
        // -1 when the activity's intent carries no record type.
        int recordType = getActivity().getIntent().getIntExtra(CheckInRecordPresenter.EXTRA_RECORD_TYPE, -1);
        GatewayManager.getInstance().getCheckInRecords(recordType, isAbnormal(), page, PAGE_SIZE,
                new ITuyaResultCallback<CheckInRecordListBean>() {
                    @Override
                    public void onSuccess(CheckInRecordListBean result) {
                        // The view may have been destroyed while the request ran; then the answer
                        // is dropped.
                        if (swipeLayout == null) {
                            return;
                        }
                        stopLoading();
                        // Set only on success, so a failed load more asks for the same page again
                        // next time.
                        pageNo = page;
                        if (page == 1) {
                            adapter.setRecords(result.getList());
                        } else {
                            adapter.addRecords(result.getList());
                        }
                        // On the last page load more is switched off; a later page-1 load turns it
                        // back on if more records exist.
                        swipeLayout.setLoadMoreEnabled(result.isHasMore());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (swipeLayout == null) {
                            return;
                        }
                        stopLoading();
                        ToastUtil.showToast(getContext(), errorMessage);
                    }
                });
    }

    private void stopLoading() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled so that late answers and refresh can tell the view is gone.
        swipeLayout = null;
    }
}
