/*
 * Checks that two ViewModelProvider lookups on one activity give the same SharedViewModel, so a
 * refresh state set through one reaches an observer registered through the other.
 */
package com.calverex.security.armed.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedViewModelTest {

    @Test
    public void screensOfOneActivityShareTheRefreshState() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SharedViewModel watching = new ViewModelProvider(activity).get(SharedViewModel.class);
        List<Boolean> seen = new ArrayList<>();
        // The state starts unset, so observing does not call the observer at once; seen therefore
        // gets only the value set below.
        assertNull(watching.getRefreshState().getValue());
        watching.getRefreshState().observe(activity, seen::add);

        new ViewModelProvider(activity).get(SharedViewModel.class).setRefreshState(true);

        assertEquals(Collections.singletonList(true), seen);
    }
}
