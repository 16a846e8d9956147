/*
 * Shows today's date as yyyy.MM.dd and turns a tap on one of three actions into a page type. It
 * then asks for a period through the period dialog and opens the room picker with the period's
 * bounds and that type as extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.manager.homepage.activity.SelectRoomActivity;
import com.tuya.smart.manager.homepage.view.IHomePageView;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

import java.util.Calendar;

/**
 * The Home tab: today's date and the room actions. Each action asks for a period, start then end
 * day from today, and opens the room picker for it with its page type: check in among the empty
 * rooms (777), check out (666) or change the rent date (555) among the let ones.
 */
public class HomeFragment extends BaseFragment implements IHomePageView, View.OnClickListener {

    public static HomeFragment create() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchant_fragment_home, container, false);
        ((TextView) view.findViewById(R.id.tv_home_date)).setText(
                CommonUtils.formatDate(System.currentTimeMillis(), "yyyy.MM.dd"));
        view.findViewById(R.id.tv_home_check_in).setOnClickListener(this);
        view.findViewById(R.id.tv_home_check_out).setOnClickListener(this);
        view.findViewById(R.id.tv_home_rent_date).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any view other than check in or check out maps to 555, so only the three listened views
        // should reach here; the rent date tap, for example, gives 555.
        final int actionType = id == R.id.tv_home_check_in ? 777 : id == R.id.tv_home_check_out ? 666 : 555;
        DialogUtils.pickPeriod(getActivity(), System.currentTimeMillis(), 0, new DialogUtils.PeriodListener() {
            @Override
            public void onPeriod(Calendar startDay, Calendar endDay) {
                // Adds 24 hours less one millisecond, so a day that starts at midnight ends at its
                // last instant: 00:00:00.000 becomes 23:59:59.999 of the same day.
                endDay.add(Calendar.MILLISECOND, 86399999);
                Intent intent = new Intent(getActivity(), SelectRoomActivity.class);
                // Date is Serializable, so both bounds travel as serializable extras under these
                // keys.
                intent.putExtra("merchant_date_start", startDay.getTime());
                intent.putExtra("merchant_date_end", endDay.getTime());
                intent.putExtra("merchant_action_type", actionType);
                startActivity(intent);
            }
        });
    }

    @Override
    public String getPageName() {
        return "HomeFragment";
    }
}
