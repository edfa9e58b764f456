/*
 * Opens the form the way a user does, by clicking its home entry and launching the intent that the
 * click started. It then runs the form through pause, stop and destroy, keeping a reference to its
 * fragment so the fragment can be inspected afterwards.
 */
package com.evratix.thinksnsplus.modules.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opens a form through its start-screen entry, checks that its fragment holds every view field
 * bound, closes it and checks that all of them (viewCount) are let go.
 */
public class BoundViews {
    public static <A extends TSActivity<?, ?>> void checkOpenAndClose(int titleRes, Class<A> type, int viewCount)
            throws IllegalAccessException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeEntries.click(home, titleRes);
        ActivityController<A> screen = Robolectric.buildActivity(type, shadowOf(home).getNextStartedActivity()).setup();
        Fragment form = screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_ts_container);
        // Before closing, no view field may be null; comparing against an empty list makes a
        // failure name the fields that are null.
        assertEquals(Collections.emptyList(), unset(form));

        screen.pause().stop().destroy();
        // After destroy, exactly viewCount view fields must be null, so a field that is not
        // released, or a new field that is not counted, changes the number.
        assertEquals(viewCount, unset(form).size());
    }

    private static List<String> unset(Object fragment) throws IllegalAccessException {
        List<String> names = new ArrayList<>();
        // Only fields declared by the fragment's own class are read, not inherited ones; a field
        // counts when its type is View or a subtype of View.
        for (Field field : fragment.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType()) && field.get(fragment) == null) {
                names.add(field.getName());
            }
        }
        return names;
    }
}
