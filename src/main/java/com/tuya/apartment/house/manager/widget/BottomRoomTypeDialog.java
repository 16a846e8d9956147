/*
 * Bottom dialog for choosing one or both room types and confirming the choice. Either the checkbox
 * itself or its surrounding row can toggle a type, and every change in check state runs
 * updateConfirmState. That method enables the confirm button and makes it bold and dark only while
 * at least one box is checked. Confirm passes both check states to the listener and closes the
 * dialog; cancel just closes it.
 */
package com.tuya.apartment.house.manager.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;

import unnamed.R;

public class BottomRoomTypeDialog extends Dialog implements View.OnClickListener, CheckBoxWithAnim.OnCheckedChangeListener {

    /**
     * Kept for the color lookups in updateConfirmState, which runs long after the constructor.
     */
    private Context context;
    private RelativeLayout normalRoomLayout;
    private RelativeLayout publicRoomLayout;
    private CheckBoxWithAnim normalRoomCheckBox;
    private CheckBoxWithAnim publicRoomCheckBox;
    private TextView confirmView;

    private OnRoomTypeSelectedListener listener;

    public BottomRoomTypeDialog(Context context) {
        super(context, R.style.bottom_dialog);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.merchant_room_type_select_dialog, null);
        // 将layout设置给dialog
        setContentView(contentView);

        confirmView = contentView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        // Starts in the same disabled, normal, grey state that updateConfirmState sets when no box
        // is checked.
        confirmView.setEnabled(false);
        confirmView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        confirmView.setTextColor(ContextCompat.getColor(context, R.color.color_666666));

        TextView cancelView = contentView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);

        normalRoomCheckBox = contentView.findViewById(R.id.cb_normal_room);
        publicRoomCheckBox = contentView.findViewById(R.id.cb_public_room);
        normalRoomCheckBox.setOnCheckedChangeListener(this);
        publicRoomCheckBox.setOnCheckedChangeListener(this);

        normalRoomLayout = contentView.findViewById(R.id.rl_normal);
        publicRoomLayout = contentView.findViewById(R.id.rl_public);
        // Tapping a row toggles its checkbox; the resulting check change fires onCheckedChanged,
        // so the confirm state stays in step without extra calls here.
        normalRoomLayout.setOnClickListener(this);
        publicRoomLayout.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        // 获取窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        ViewTrackerAgent.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            if (null != listener) {
                // Confirm is enabled only while a box is checked and a disabled view does not
                // deliver clicks, so at least one of the two flags is true here.
                listener.onRoomTypeSelected(normalRoomCheckBox.isChecked(), publicRoomCheckBox.isChecked());
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.rl_normal) {
            normalRoomCheckBox.setChecked(!normalRoomCheckBox.isChecked());
        } else if (id == R.id.rl_public) {
            publicRoomCheckBox.setChecked(!publicRoomCheckBox.isChecked());
        }
    }

    @Override
    public void onCheckedChanged(CheckBoxWithAnim checkBox, boolean isChecked) {
        updateConfirmState();
    }

    public interface OnRoomTypeSelectedListener {
        void onRoomTypeSelected(boolean isNormalRoomChecked, boolean isPublicRoomChecked);
    }

    public void setOnRoomTypeSelectedListener(OnRoomTypeSelectedListener listener) {
        this.listener = listener;
    }

    private void updateConfirmState() {
        // For example, checking normal enables confirm; unchecking it again while public stays
        // unchecked disables it.
        if (normalRoomCheckBox.isChecked() || publicRoomCheckBox.isChecked()) {
            confirmView.setEnabled(true);
            confirmView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            confirmView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            confirmView.setEnabled(false);
            confirmView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            confirmView.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        }
    }
}
