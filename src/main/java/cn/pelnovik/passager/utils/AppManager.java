/*
 * Keeps every registered Activity on one static stack, so any code can reach the latest screen or
 * close all screens of a class. The singleton instance holds no state of its own; the stack is
 * created lazily on the first add.
 */
package cn.pelnovik.passager.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理: BaseActivity adds each screen when it starts and removes it when destroyed.
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 移除Activity（不结束）
     */
    public void removeActivity(Activity activity) {
        if (activity != null && activityStack != null) {
            // Removes only the first occurrence of this reference; an activity that was never
            // added is ignored.
            activityStack.remove(activity);
        }
    }

    /**
     * 当前Activity（栈中最后压入的），栈为空时为null
     */
    public Activity currentActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        // The most recently added activity still on the stack.
        return activityStack.lastElement();
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        if (activityStack == null) {
            return;
        }
        // Iterates over a copy so removing from the stack inside the loop cannot throw
        // ConcurrentModificationException; the class must match exactly, so subclasses of cls are
        // left open.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }
}
