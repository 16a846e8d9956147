/*
 * Shows a JSON object of parameters as plain text. newInstance stores the JSON string in the
 * arguments, and onCreateView parses it and builds one TextView with a line for each top-level
 * entry.
 */
package com.tuya.smart.tracker.tool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * The business parameters of a tracked view, one "key: value" line each.
 */
public class BusinessChooseFragment extends Fragment {

    /**
     * Passing the string through the arguments, not a field, lets it survive when the system
     * recreates the fragment.
     */
    public static BusinessChooseFragment newInstance(String params) {
        BusinessChooseFragment fragment = new BusinessChooseFragment();
        Bundle args = new Bundle();
        args.putString("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        // Converts 16 dp to pixels; at density 2 that is 32 px on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        String params = requireArguments().getString("params");
        if (params != null) {
            StringBuilder lines = new StringBuilder();
            for (Map.Entry<String, Object> entry : JSON.parseObject(params).entrySet()) {
                lines.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
            }
            // trim drops the newline after the last entry; with null params the view stays empty.
            text.setText(lines.toString().trim());
        }
        return text;
    }
}
