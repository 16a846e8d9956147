/*
 * Binds a list of tenant records into card rows for a RecyclerView search result list. Each row
 * shows an initial-letter tag whose background cycles through four shapes by position, the name
 * with the first keyword match coloured, a check-in count and a coloured status badge for record
 * statuses 1 to 4. The adapter keeps the caller's list object itself, so later changes to that
 * list appear once the adapter is notified. setKeyword refreshes every row, but setShowAvatar and
 * setOnItemClickListener only reach rows bound after they are called.
 */
package com.tuya.apartment.tenant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.apartment.merchant.api.bean.TenantAuthBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeywordUtil;
import unnamed.R;
import unnamed.CardViewHelper;

public  class SearchViewAdapter extends RecyclerView.Adapter {

    private Context context;
    private ListOnItemClickListener itemClickListener;
    /**
     * Null until setKeyword is called; a null or empty keyword turns highlighting off.
     */
    private String keyword ;
    private boolean showAvatar = true;
    /**
     * Replaced by the constructor's argument, which must not be null because getItemCount calls
     * size on it.
     */
    private List<TenantAuthBean> tenants = new ArrayList<>();

    public SearchViewAdapter(Context context, List<TenantAuthBean> tenants) {
        this.context = context;
        this.tenants = tenants;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTenantViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((TenantViewHolder)holder, position);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the new highlight shows at once.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * No notify happens here, so rows already on screen keep their tag state until the caller
     * refreshes the adapter or they are rebound.
     */
    public void setShowAvatar(boolean showAvatar) {
    this.showAvatar = showAvatar;
}

    /**
     * attachToRoot is false because RecyclerView adds the row itself; viewType is ignored, since
     * there is only one row layout.
     */
    public TenantViewHolder createTenantViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.am_tenant_list_item_layout, parent, false);
        return new TenantViewHolder(view);
    }

    /**
     * position indexes straight into tenants, so it must be below getItemCount.
     */
    public void bindItem(TenantViewHolder holder, int position) {
        final TenantAuthBean tenant = this.tenants.get(position);
        // This is reset on each bind because holders are recycled. An empty or blank name hides
        // the tag even when avatars are shown.
        holder.tagView.setVisibility(showAvatar?View.VISIBLE:View.GONE);
        if(TextUtils.isEmpty(tenant.getName()) || TextUtils.getTrimmedLength(tenant.getName()) == 0){
            holder.tagView.setVisibility(View.GONE);
        } else {
            holder.tagView.setText(String.valueOf(tenant.getName().trim().charAt(0)));
        }
        // The four backgrounds repeat every four rows: position 5 gives 5 % 4 = 1, the second
        // shape. The background is set even when the tag is hidden.
        int style = position%4;
        if(style == 0){
            holder.tagView.setBackground(ContextCompat.getDrawable(context,R.drawable.merchant_shape_shop_first));
        }else if(style == 1){
            holder.tagView.setBackground(ContextCompat.getDrawable(context,R.drawable.merchant_shape_shop_second));
        }else if(style == 2){
            holder.tagView.setBackground(ContextCompat.getDrawable(context,R.drawable.merchant_shape_shop_third));
        }else {
            holder.tagView.setBackground(ContextCompat.getDrawable(context,R.drawable.merchant_shape_shop_four));
        }
        // The highlight covers the keyword's first occurrence in the name. For example, name
        // "Anna" and keyword "na" give 2 to 4, which colours "na".
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(tenant.getName()) && tenant.getName().indexOf(keyword) != -1 && !KeywordUtil.isExcluded(keyword)) {
            SpannableString textStyle = new SpannableString(tenant.getName());
            int start = tenant.getName().indexOf(keyword);
            int end = start + keyword.length();
            // Keeps the span inside the name.
            if (end > tenant.getName().length()) {
                end = tenant.getName().length();
            }
            // INCLUSIVE_EXCLUSIVE covers start through end - 1, which is exactly the matched
            // characters.
            textStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#2673E4")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.nameView.setText(textStyle);
        }
        else {
            holder.nameView.setText(tenant.getName());
        }

        // The format pattern comes from the string resource, and String.format fills it using the
        // default locale.
        holder.checkInCountView.setText(String.format(context.getString(R.string.am_tenant_checkin_count), tenant.getAuthNum()));

        int recordStatus = tenant.getRecordStatus();
        // The layout's status background must be a GradientDrawable, or this cast throws. It is
        // mutated so that its colour stays this row's own.
        GradientDrawable drawable = (GradientDrawable) holder.statusView.getBackground().mutate();
        // Made visible again on every bind, because a recycled holder may have been hidden by the
        // final else.
        holder.statusView.setVisibility(View.VISIBLE);
        if (recordStatus == 1) {
            //已入住
            holder.statusView.setText(R.string.am_checked_in);
            drawable.setColor(ContextCompat.getColor(context,R.color.color_E5F6EF));
            holder.statusView.setTextColor(ContextCompat.getColor(context,R.color.color_00A860));
        } else if (recordStatus == 2) {
            //未入住
            holder.statusView.setText(R.string.am_not_check_in);
            drawable.setColor(ContextCompat.getColor(context,R.color.color_E5F2FF));
            holder.statusView.setTextColor(ContextCompat.getColor(context,R.color.color_2673E4));
        } else if (recordStatus == 3) {
            //已退房
            holder.statusView.setText(R.string.am_checkout_status);
            drawable.setColor(ContextCompat.getColor(context,R.color.color_f5f6f8));
            holder.statusView.setTextColor(ContextCompat.getColor(context,R.color.color_666666));
        } else if (recordStatus == 4) {
            //退房逾期
            holder.statusView.setText(R.string.am_check_out_overdue);
            drawable.setColor(ContextCompat.getColor(context,R.color.color_fff1ed));
            holder.statusView.setTextColor(ContextCompat.getColor(context,R.color.color_FF4444));
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
        // The click handler is only attached when a listener exists at bind time.
        if (itemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view goes to ViewTrackerAgent first, then the listener receives this
                    // row's tenant, which the final variable captures.
                    ViewTrackerAgent.onClick(v);
                    itemClickListener.onItemClick(tenant);
                }
            });
        }
        // The card style is applied on every bind and uses the same values each time.
        applyCardStyle(holder.cardView);
    }

    @Override
    public int getItemCount() {
        return tenants.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat the
     * findViewById calls.
     */
    static class TenantViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView nameView, checkInCountView, statusView, tagView;

        public TenantViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_tenant);
            nameView = itemView.findViewById(R.id.tv_tenant_name);
            checkInCountView = itemView.findViewById(R.id.tv_check_in_count);
            statusView = itemView.findViewById(R.id.tv_status);
            tagView = itemView.findViewById(R.id.tv_tenant_tag);
        }
    }

    /**
     * Passes white, the card shadow colour and four dimension resources to
     * CardViewHelper.setCardShadow; getDimensionPixelOffset truncates each one to whole pixels.
     */
    private void applyCardStyle(CardView cardView) {
        CardViewHelper.setCardShadow(cardView,  ContextCompat.getColor(context, R.color.white), context.getResources().getDimensionPixelOffset(R.dimen.dp_8), ContextCompat.getColor(context, R.color.dev_card_shadow), context.getResources().getDimensionPixelOffset(R.dimen.dp_6), context.getResources().getDimensionPixelOffset(R.dimen.dp_0), context.getResources().getDimensionPixelOffset(R.dimen.dp_1));
    }

    public void setOnItemClickListener(ListOnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the tenant of the row that was tapped.
     */
    public interface ListOnItemClickListener {
        void onItemClick(TenantAuthBean tenantInfo);
    }

}
