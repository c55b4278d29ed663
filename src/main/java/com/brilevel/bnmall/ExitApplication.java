/*
 * Keeps one process-wide list of open activities so they can be finished together. Activities add
 * and remove themselves; appExit finishes each listed activity, then empties the list.
 */
package com.brilevel.bnmall;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedList;
import java.util.List;

/**
 * 保存打开的Activity, 退出应用时全部关闭
 */
public class ExitApplication {

    private static final ExitApplication INSTANCE = new ExitApplication();

    private final List<Activity> activityList = new LinkedList<>();

    public static ExitApplication getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有Activity并退出应用
     */
    public void appExit(Context context) {
        // Loops over a copy, so a removeActivity call made while an activity finishes cannot
        // change the list being iterated.
        for (Activity activity : new LinkedList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
