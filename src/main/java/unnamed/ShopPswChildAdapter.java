/*
 * Binds a lock's password rows, each showing its name and a status text and colour chosen by
 * pwdPhase. The rows live in the adapter's own list. setData replaces that list, while addData and
 * removeItems change part of it and send matching range notifications, so only the touched rows
 * animate.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.apartment.merchant.api.bean.PswVOListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The tenants' passwords of a lock on the e-key list: whose it is and whether it is in force. It
 * keeps its own copy of the rows, so removing rows leaves the caller's list whole.
 */
public class ShopPswChildAdapter extends RecyclerView.Adapter<ShopPswChildAdapter.Holder> {

    private final Context context;
    private final List<PswVOListBean> passwords = new ArrayList<>();

    public ShopPswChildAdapter(Context context) {
        this.context = context;
    }

    /**
     * data must not be null, because addAll is called on it directly.
     */
    public void setData(List<PswVOListBean> data) {
        passwords.clear();
        passwords.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        passwords.clear();
        notifyDataSetChanged();
    }

    public void removeItems(int start, int count) {
        // Clears a view of the range, removing positions start to start+count-1; start 2 with
        // count 3 drops positions 2, 3 and 4. The range must lie within the list.
        passwords.subList(start, start + count).clear();
        notifyItemRangeRemoved(start, count);
    }

    public void addData(List<PswVOListBean> data) {
        // The old size is taken before adding, so the new rows are reported from that position; 4
        // rows plus 2 new ones are reported as inserted at 4 and 5.
        int start = passwords.size();
        passwords.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.am_psw_child_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PswVOListBean password = passwords.get(position);
        holder.nameView.setText(password.pwdName);
        // phase 2 is on its way to the lock, 7 failed, anything else is in force
        int text = password.pwdPhase == 2 ? R.string.am_pwd_auth_status_updating
                : password.pwdPhase == 7 ? R.string.tyam_issued_abnormal : R.string.am_set;
        // The colour follows the same phases as the text: 2, then 7, then every other phase.
        int color = password.pwdPhase == 2 ? R.color.color_FF6535
                : password.pwdPhase == 7 ? R.color.color_FF4500 : R.color.color_2673E4;
        holder.statusView.setText(text);
        holder.statusView.setTextColor(ContextCompat.getColor(context, color));
    }

    @Override
    public int getItemCount() {
        return passwords.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView nameView;
        final TextView statusView;

        Holder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_psw_name);
            statusView = itemView.findViewById(R.id.tv_psw_status);
        }
    }
}
