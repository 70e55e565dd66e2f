/*
 * Keeps one shared, lazily created stack of open activities so callers can finish one activity,
 * every activity of a class, everything above a target class, or all of them. addActivity pushes,
 * while removeActivity, finishActivity and finishAllActivity take entries off. finishToActivity
 * calls finish without popping entries. isActivityForeground ignores the stack and compares
 * against the system's top activity of the newest task.
 */
package com.bravarex.pda.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActivityStack {

	private static ActivityStack mInstance;

	public static ActivityStack getInstance() {
		if (mInstance == null) {
			mInstance = new ActivityStack();
		}
		return mInstance;
	}

	/**
	 * Static but filled by the private constructor, so getInstance must run before any other
	 * method touches it; the top is the last activity added.
	 */
	private static Stack<Activity> mActivityStack;

	private ActivityStack() {
		mActivityStack = new Stack<Activity>();
	}

	public void addActivity(Activity activity) {
		mActivityStack.push(activity);
	}

	/**
	 * Stack.remove drops only the first equal entry, so an activity pushed twice keeps one entry.
	 */
	public void removeActivity(Activity activity) {
		mActivityStack.remove(activity);
	}

	public void finishAllActivity() {
		// Pops from the top, so the newest activity finishes first; null entries are discarded
		// without a call.
		while (!mActivityStack.empty()) {
			Activity activity = mActivityStack.pop();
			if (activity != null) {
				activity.finish();
			}
		}
	}

	public void finishActivity(Class<?> cls) {
		// iterate over a copy, finishActivity(Activity) removes from the stack
		for (Activity activity : new ArrayList<>(mActivityStack)) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	public boolean checkActivity(Class<?> cls) {
		for (Activity activity : mActivityStack) {
			if (activity.getClass().equals(cls)) {
				return true;
			}
		}
		return false;
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			mActivityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * Scans from the top down to the first entry whose class equals cls or is a supertype of it,
	 * finishing everything above that entry; the top entry counts only when isIncludeSelf is true.
	 * With A,B,C,D (D on top), cls B and isIncludeSelf false, only C finishes. No match returns
	 * false and finishes nothing.
	 */
	public boolean finishToActivity(Class<? extends Activity> cls,
									boolean isIncludeSelf) {
		List<Activity> buf = new ArrayList<>();
		int size = mActivityStack.size();
		for (int i = size - 1; i >= 0; i--) {
			Activity activity = mActivityStack.get(i);
			if (activity.getClass().isAssignableFrom(cls)) {
				for (Activity a : buf) {
					a.finish();
				}
				return true;
			} else if (i == size - 1 && isIncludeSelf) {
				buf.add(activity);
			} else if (i != size - 1) {
				buf.add(activity);
			}
		}
		return false;
	}

	/**
	 * Null context or empty name returns false; otherwise the full class name must equal the top
	 * activity of the single most recent task.
	 */
	public boolean isActivityForeground(Context context, String activityClass) {
		if (context == null || TextUtils.isEmpty(activityClass)) {
			return false;
		}
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(1);
		if (taskList != null && taskList.size() > 0) {
			if (activityClass.equals(taskList
					.get(0).topActivity.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
