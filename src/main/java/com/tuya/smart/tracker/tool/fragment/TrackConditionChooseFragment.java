/*
 * Builds a vertical list of check boxes, one for each TrackConditionObj held by
 * ConditionViewModel. Each toggle is written straight back into that object.
 */
package com.tuya.smart.tracker.tool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tuya.smart.tracker.tool.bean.TrackConditionObj;

import unnamed.ConditionViewModel;

/**
 * The conditions that identify a tracked view (path, image, text), each checked on or off; the
 * choice is kept in the container's view model.
 */
public class TrackConditionChooseFragment extends Fragment {

    public static TrackConditionChooseFragment newInstance() {
        return new TrackConditionChooseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // The view model is scoped to the activity, so every fragment of the same activity sees
        // the same conditions, and the choices outlive this fragment's view.
        ConditionViewModel viewModel = new ViewModelProvider(requireActivity()).get(ConditionViewModel.class);
        for (TrackConditionObj condition : viewModel.getConditions()) {
            CheckBox box = new CheckBox(getContext());
            box.setText(condition.getConditionDes());
            // The state is set before the listener is attached, so the initial state does not
            // trigger a write.
            box.setChecked(condition.isChecked());
            // The condition object itself is changed, with no copy, so readers of the view model
            // see the new state at once.
            box.setOnCheckedChangeListener((button, checked) -> condition.setChecked(checked));
            list.addView(box);
        }
        return list;
    }
}
