/*
 * Keeps its own copy of the persons and makes a PersonFragment per position, handing each its
 * person and the presenter through fields. getItemPosition returning POSITION_NONE makes the pager
 * drop and rebuild every page on notifyDataSetChanged, so setPersons always shows fresh data. Each
 * page fills its texts, wires its taps to the presenter and maps the person's passwords to open
 * modes for a read-only list.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.apartment.merchant.api.bean.AmPersonBean;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.addtenant.adapter.OpenModeAdapter;
import com.tuya.smart.manager.addtenant.presenter.AddTenantPresenter;
import com.tuya.smart.manager.bean.OpenModeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The persons of a check-in record, a page each: name and ID number (a tap edits them), mobile,
 * the open modes issued to them, and deleting the person.
 */
public class CheckInPersonAdapter extends FragmentStatePagerAdapter {

    private final List<AmPersonBean> persons = new ArrayList<>();
    private CheckInDetailPresenter presenter;

    public CheckInPersonAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPresenter(CheckInDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void setPersons(List<AmPersonBean> persons) {
        this.persons.clear();
        // Copied into the adapter's own list, so later changes to the caller's list show only
        // after setPersons is called again.
        this.persons.addAll(persons);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        PersonFragment fragment = new PersonFragment();
        // Person and presenter go in by field, not by arguments, so a page the system recreates
        // from saved state has both null and shows only the bare layout.
        fragment.person = persons.get(position);
        fragment.presenter = presenter;
        return fragment;
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    /** Every page is made anew when the persons change. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void onDestroy() {
        // Pages made after this get a null presenter.
        presenter = null;
    }

    /** One person's page. */
    public static class PersonFragment extends Fragment {

        private AmPersonBean person;
        private CheckInDetailPresenter presenter;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.am_check_in_person_page, container, false);
            // A page without a person keeps its layout empty and wires no taps.
            if (person == null) {
                return view;
            }
            ((TextView) view.findViewById(R.id.tv_person_name)).setText(person.getName());
            ((TextView) view.findViewById(R.id.tv_person_id_card)).setText(person.getIdCard());
            ((TextView) view.findViewById(R.id.tv_person_mobile)).setText(person.getMobile());
            view.findViewById(R.id.ll_person_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.changePersonInfo(person, 1);
                }
            });
            view.findViewById(R.id.ll_person_id_card).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.changePersonInfo(person, 2);
                }
            });
            view.findViewById(R.id.tv_delete_person).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.deletePerson(person);
                }
            });
            List<OpenModeBean> modes = new ArrayList<>();
            // A person without passwords gets an empty list.
            if (person.getAuthPwd() != null) {
                for (AmPersonBean.AuthPwdBean pwd : person.getAuthPwd()) {
                    // A password type with no open mode gives null and is left out, so three
                    // passwords of which one type is unknown show two rows.
                    OpenModeBean mode = AddTenantPresenter.openMode(pwd.getPwdType());
                    if (mode != null) {
                        // The mode carries the issued password's status, so its row can show it.
                        mode.setPwdStatus(pwd.getPwdStatus());
                        modes.add(mode);
                    }
                }
            }
            RecyclerView modeList = view.findViewById(R.id.rv_person_open_modes);
            modeList.setLayoutManager(new LinearLayoutManager(getContext()));
            OpenModeAdapter adapter = new OpenModeAdapter(getContext());
            // the modes issued are shown, not picked: no arrows
            adapter.setDataWithSelection(modes, 3);
            modeList.setAdapter(adapter);
            return view;
        }
    }
}
