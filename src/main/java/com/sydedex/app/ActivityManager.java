package com.sydedex.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, in the order they were created. An activity is pushed in its onCreate and
 * removed by name when it finishes.
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes the newest activity of that simple class name; called from its finish(), so it is
     * not finished again here.
     */
    public void finishActivity(String simpleName) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().getSimpleName().equals(simpleName)) {
                activities.remove(i);
                return;
            }
        }
    }

    /**
     * Finishes every activity still open, newest first.
     */
    public void finishAll() {
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
