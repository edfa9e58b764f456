package com.evratix.thinksnsplus.modules.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Opens a screen through its start-screen entry, and lists the view fields a fragment holds unset. */
public class BoundViews {
    public static <A extends Activity> ActivityController<A> openFromHome(int titleRes, Class<A> type) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeEntries.click(home, titleRes);
        return Robolectric.buildActivity(type, shadowOf(home).getNextStartedActivity()).setup();
    }

    public static List<String> unset(Object fragment) throws IllegalAccessException {
        List<String> names = new ArrayList<>();
        for (Field field : fragment.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType()) && field.get(fragment) == null) {
                names.add(field.getName());
            }
        }
        return names;
    }
}
