/*
 * RecyclerView adapter that shows door open modes as shadowed cards. setData or
 * setDataWithSelection replaces the whole list, and only the second also stores an open type. Each
 * bind sets the card shadow and lets the view holder apply the enabled look, the chevron and the
 * status text. The adapter then sets the icon, the title and, for type 7 entries, a door card name
 * subtitle. Taps reach an optional listener as the row's current adapter position.
 */
package com.tuya.smart.manager.addtenant.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.bean.OpenModeBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardViewHelper;

public class OpenModeAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * This list instance is never reassigned; the setters clear and refill it in place.
     */
    private List<OpenModeBean> beans = new ArrayList<OpenModeBean>();

    private AdapterClickListener clickListener;
    private Context context;
    /**
     * Defaults to 0 until setDataWithSelection sets it. A value of 3 hides the chevron on every
     * row.
     */
    private int openType;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so the cast to OpenModeViewHolder holds.
        bindItem((OpenModeViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OpenModeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setClickListener(AdapterClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Replaces every row but keeps the previous openType. A null list throws from addAll, so
     * pass an empty list to clear.
     */
    public void setData(List<OpenModeBean> data) {
        beans.clear();
        beans.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The type is stored before the rows change, so the refresh triggered by notifyDataSetChanged
     * binds every row with the new type.
     */
    public void setDataWithSelection(List<OpenModeBean> data, int openType) {
        this.openType = openType;
        beans.clear();
        beans.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    public OpenModeViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.am_open_door_mode_item, parent, false);
        return new OpenModeViewHolder(itemView);
    }

    public void bindItem(@NonNull final OpenModeViewHolder holder, int position) {
        if (beans == null) {
            return;
        }

        // Reapplied on every bind with the same white card and shadow values from dimension
        // resources, so a recycled card looks the same as a new one.
        CardViewHelper.setCardShadow(holder.cardView,
                ContextCompat.getColor(context, R.color.white),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_8),
                ContextCompat.getColor(context, R.color.dev_card_shadow),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_4),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_1));

        OpenModeBean bean = beans.get(position);
        // bind sets alpha, enabled state, chevron and status first; the lines after it fill in
        // icon, title and subtitle.
        holder.bind(bean, openType);
        holder.iconView.setImageResource(bean.getIcon());
        holder.titleView.setText(bean.getTitle());

        // Type 7 entries show the door card name, when one is set
        if (bean.getPwdType() == 7 && !TextUtils.isEmpty(bean.getDoorCardName())) {
            holder.subTitleView.setVisibility(View.VISIBLE);
            holder.subTitleView.setText(String.format("(%s)", bean.getDoorCardName()));
        } else {
            holder.subTitleView.setVisibility(View.GONE);
        }
        holder.itemView.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // follows later moves; RecyclerView gives NO_POSITION (-1) for a row that is
                    // being removed.
                    clickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }

    static class OpenModeViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        private ImageView iconView;
        private TextView stateView;
        private TextView titleView;
        private TextView subTitleView;
        private ImageView moreIconView;

        public OpenModeViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cv_open_item);
            iconView = (ImageView) itemView.findViewById(R.id.iv_open_icon);
            stateView = (TextView) itemView.findViewById(R.id.tv_open_state);
            titleView = (TextView) itemView.findViewById(R.id.tv_open_title);
            subTitleView = (TextView) itemView.findViewById(R.id.tv_open_sub_title);
            moreIconView = (ImageView) itemView.findViewById(R.id.iv_right_more);
        }

        public void bind(OpenModeBean bean, int modeOpenType) {
            // getPwdStatus selects the status text below; isPwdEnable decides the card's look.
            int state = bean.getPwdStatus();

            // A disabled mode is drawn at half opacity and its card is not enabled.
            if (bean.isPwdEnable()) {
                cardView.setAlpha(1f);
                cardView.setEnabled(true);
            } else {
                cardView.setAlpha(0.5f);
                cardView.setEnabled(false);
            }

            // Type 3 hides the chevron, and any other type shows it. Status 1 then hides it again,
            // so with type 0 and status 1 the chevron is GONE.
            if (modeOpenType == 3) {
                moreIconView.setVisibility(View.GONE);
            } else {
                moreIconView.setVisibility(View.VISIBLE);
            }
            int txtId;
            int color;
            // Status: 1 updating, 2 set, 3 failed, anything else not set
            switch (state) {
                case 1: {
                    txtId = R.string.am_pwd_auth_status_updating;
                    color = R.color.color_2671E6;
                    moreIconView.setVisibility(View.GONE);
                    break;
                }
                case 2: {
                    txtId = R.string.am_set;
                    color = R.color.color_5E6775;
                    break;
                }
                case 3: {
                    txtId = R.string.am_pwd_auth_status_failure;
                    color = R.color.color_FF4444;
                    break;
                }
                default: {
                    txtId = R.string.am_not_set;
                    color = R.color.color_9EA8B7;
                    break;
                }
            }

            stateView.setText(txtId);
            // color holds a color resource id, which is turned into an actual color through the
            // title view's context.
            stateView.setTextColor(ContextCompat.getColor(titleView.getContext(), color));
        }
    }

    public interface AdapterClickListener{
        void onItemClick(int position);
    }
}
