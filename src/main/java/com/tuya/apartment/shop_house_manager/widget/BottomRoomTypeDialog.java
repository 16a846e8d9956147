/*
 * Bottom dialog for choosing normal rooms, public rooms or both. Tapping a row flips its check
 * box, and each check change goes through onCheckedChanged to updateConfirmState, which enables
 * the confirm text only while at least one box is checked. Confirm reports both box states to the
 * optional listener and closes; cancel closes without reporting.
 */
package com.tuya.apartment.shop_house_manager.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;

public class BottomRoomTypeDialog extends Dialog implements View.OnClickListener, CheckBoxWithAnim.OnCheckedChangeListener {

    public interface OnRoomTypeSelectedListener {
        void onRoomTypeSelected(boolean isNormal, boolean isPublic);
    }

    private TextView confirmView;
    private CheckBoxWithAnim normalRoomBox;
    private CheckBoxWithAnim publicRoomBox;
    private RelativeLayout normalRoomLayout;
    private RelativeLayout publicRoomLayout;
    private OnRoomTypeSelectedListener listener;
    /**
     * Kept for the colour lookups in updateConfirmState, which runs long after construction.
     */
    private Context context;

    public BottomRoomTypeDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.merchant_room_type_select_dialog, null);
        setContentView(view);
        confirmView = view.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        // Confirm starts in the same disabled, normal-weight look that updateConfirmState gives
        // when neither box is checked.
        confirmView.setEnabled(false);
        confirmView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        confirmView.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        normalRoomBox = view.findViewById(R.id.cb_normal_room);
        publicRoomBox = view.findViewById(R.id.cb_public_room);
        normalRoomBox.setOnCheckedChangeListener(this);
        publicRoomBox.setOnCheckedChangeListener(this);
        normalRoomLayout = view.findViewById(R.id.rl_normal);
        publicRoomLayout = view.findViewById(R.id.rl_public);
        // The whole row is tappable, not only the box; onClick turns a row tap into toggling that
        // row's box.
        normalRoomLayout.setOnClickListener(this);
        publicRoomLayout.setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * One handler serves confirm, cancel and both rows, told apart by view id; any other id does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            if (listener != null) {
                // Both flags are read at confirm time, so only the public box checked gives
                // (false, true); a disabled view gets no clicks, so both false is not expected
                // here.
                listener.onRoomTypeSelected(normalRoomBox.isChecked(), publicRoomBox.isChecked());
            }
            // Closes even when no listener is set.
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.rl_normal) {
            normalRoomBox.setChecked(!normalRoomBox.isChecked());
        } else if (id == R.id.rl_public) {
            publicRoomBox.setChecked(!publicRoomBox.isChecked());
        }
    }

    public void setOnRoomTypeSelectedListener(OnRoomTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only two looks: none checked gives disabled, normal weight and color_666666; any checked
     * gives enabled, bold and color_333333.
     */
    private void updateConfirmState() {
        if (!normalRoomBox.isChecked() && !publicRoomBox.isChecked()) {
            confirmView.setEnabled(false);
            confirmView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            confirmView.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        } else {
            confirmView.setEnabled(true);
            confirmView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            confirmView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void onCheckedChanged(CheckBoxWithAnim checkBox, boolean isChecked) {
        updateConfirmState();
    }
}
