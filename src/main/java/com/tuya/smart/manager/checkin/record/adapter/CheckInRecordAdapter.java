/*
 * Shows check-in records in a RecyclerView with two view types: a record card and a single empty
 * placeholder. items mixes RecordBean and RecordListEmptyItem under IRecordListItem. setRecords
 * replaces the list and adds the placeholder when the page is empty, while addRecords appends
 * records and drops the placeholder. Taps on a card reach the listener set through
 * setOnRecordClickListener.
 */
package com.tuya.smart.manager.checkin.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.apartment.merchant.api.bean.CheckInRecordListBean;
import com.tuya.smart.apartment.merchant.api.bean.IRecordListItem;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.checkin.record.bean.RecordListEmptyItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckInRecordPresenter;
import unnamed.CommonUtils;

/**
 * Check-in record cards (room, persons, rent period, status); an empty list shows the empty item.
 */
public class CheckInRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IRecordsAdapter<IRecordListItem> {

    private static final int TYPE_RECORD = 0;
    private static final int TYPE_EMPTY = 1;

    private final Context context;
    private final List<IRecordListItem> items = new ArrayList<>();
    /**
     * May stay null, and taps are then ignored.
     */
    private OnRecordClickListener listener;

    public CheckInRecordAdapter(Context context) {
        this.context = context;
    }

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    /** The first page of records. */
    public void setRecords(List<CheckInRecordListBean.RecordBean> records) {
        items.clear();
        // A null or empty first page becomes exactly one placeholder, so getItemCount is never 0
        // after setRecords.
        if (records == null || records.isEmpty()) {
            items.add(new RecordListEmptyItem());
        } else {
            items.addAll(records);
        }
        notifyDataSetChanged();
    }

    /** A further page of records. */
    public void addRecords(List<CheckInRecordListBean.RecordBean> records) {
        // An empty further page changes nothing, so an empty list keeps its placeholder and a
        // filled list is not redrawn.
        if (records != null && !records.isEmpty()) {
            // Removing the placeholder before appending keeps it from sitting above the records
            // when the first page was empty.
            items.removeIf(item -> item instanceof RecordListEmptyItem);
            items.addAll(records);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is decided by the item's class alone.
        return items.get(position) instanceof RecordListEmptyItem ? TYPE_EMPTY : TYPE_RECORD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_EMPTY ? R.layout.am_check_in_record_empty_item : R.layout.am_check_in_record_item;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // Written as an anonymous subclass because RecyclerView.ViewHolder is abstract. It caches
        // nothing, so views are looked up again on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder's layout is static, so nothing is bound to non-record items.
        if (!(items.get(position) instanceof CheckInRecordListBean.RecordBean)) {
            return;
        }
        final CheckInRecordListBean.RecordBean record = (CheckInRecordListBean.RecordBean) items.get(position);
        // The rent period formats both ends with CommonUtils.formatDate and the pattern
        // year.month.day, joined by a spaced dash.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_room_name)).setText(record.getRoomName());
        ((TextView) view.findViewById(R.id.tv_person_names)).setText(record.getPersonNames());
        ((TextView) view.findViewById(R.id.tv_rent_period)).setText(CommonUtils.formatDate(record.getStartTime(), "yyyy.MM.dd")
                + " - " + CommonUtils.formatDate(record.getEndTime(), "yyyy.MM.dd"));
        TextView status = view.findViewById(R.id.tv_record_status);
        status.setText(CheckInRecordPresenter.statusName(record.getRecordStatus()));
        // Status 4 takes color_FF4444, and every other status takes color_2673E4.
        status.setTextColor(ContextCompat.getColor(context, record.getRecordStatus() == 4 ? R.color.color_FF4444 : R.color.color_2673E4));
        // The listener field is read at tap time, not bind time, so a listener set later still
        // applies to cards already shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRecordClick(record);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnRecordClickListener {
        void onRecordClick(CheckInRecordListBean.RecordBean record);
    }
}
