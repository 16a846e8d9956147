/*
 * Binds unlock-record beans to rows of merchant_unlock_record_item, showing the open type's label,
 * the user name and the formatted time. It keeps its own list, filled by setData, and uses
 * ApartmentTenantInfoAdapter only for its getPwdTypeText lookup.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.shop_house_manager.bean.UnlockRecordListItemBean;
import com.tuya.apartment.shop_house_manager.room.adapter.ApartmentTenantInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The unlock records of a lock: how the door was opened, by whom and when.
 */
public class UnlockRecordAdapter extends RecyclerView.Adapter<UnlockRecordAdapter.Holder> {

    private final Context context;
    private final List<UnlockRecordListItemBean> records = new ArrayList<>();
    /** Names the open-door types as the tenant list does. */
    private final ApartmentTenantInfoAdapter types;

    public UnlockRecordAdapter(Context context) {
        this.context = context;
        types = new ApartmentTenantInfoAdapter(context);
    }

    /**
     * data must not be null. Its items are copied after the old ones are cleared, so later changes
     * to the caller's list don't reach the rows.
     */
    public void setData(List<UnlockRecordListItemBean> data) {
        records.clear();
        records.addAll(data);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches rows itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.merchant_unlock_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        UnlockRecordListItemBean record = records.get(position);
        holder.typeView.setText(types.getPwdTypeText(record.getUnlockType()));
        holder.nameView.setText(record.getUserName());
        // The pattern gives year, month and day separated by dots, then hours and minutes on a
        // 24-hour clock.
        holder.timeView.setText(CommonUtils.formatDate(record.getTime(), "yyyy.MM.dd HH:mm"));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Looks up the three text views once per row view, so binding doesn't search the layout again.
     */
    static class Holder extends RecyclerView.ViewHolder {

        final TextView typeView;
        final TextView nameView;
        final TextView timeView;

        Holder(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.tv_record_type);
            nameView = itemView.findViewById(R.id.tv_record_name);
            timeView = itemView.findViewById(R.id.tv_record_time);
        }
    }
}
