/*
 * Sets up and drives a keep-alive scheme around one shared manager. It stores process info and a
 * debug flag in SharePrefs and registers a screen-state listener. startKeeper and stopKeeper set a
 * persisted running flag and start or stop two services. When the screen turns off while
 * protection is on, the listener asks ScreenManager to start its activity, and finishes it when
 * the screen turns back on. A list of activity names to restart is kept in SharePrefs and can be
 * relaunched on demand. initWithApplicationContext must run before startKeeper, stopKeeper or any
 * restart-list method, or they throw.
 */
package com.bravarex.keepappalive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.bravarex.keepappalive.receiver.ScreenReceiverUtil;
import com.bravarex.keepappalive.service.DaemonService;
import com.bravarex.keepappalive.service.PlayerMusicService;
import com.bravarex.keepappalive.utils.JobSchedulerManager;
import com.bravarex.keepappalive.utils.ScreenManager;
import com.bravarex.keepappalive.utils.SharePrefs;
import com.bravarex.keepappalive.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 保活管理：启动守护服务与音乐服务，监听屏幕状态。
 **/
public class KeepAliveManager {

    private static String TAG = "KeepAliveManager";
    /**
     * Created when the class is first loaded, so the no-argument Handler binds to that thread's
     * Looper.
     */
    private static Handler h = new Handler();
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static KeepAliveManager instance = null;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    private static Context applicationContext;
    /**
     * Replaced on every getInstance call, even when the instance already exists; each service
     * start or stop and each activity relaunch goes through the latest value.
     */
    private static Context startActivityContext;
    private static ScreenReceiverUtil mScreenReceiverUtil;

    private static ScreenManager mScreenManager;
    private static JobSchedulerManager mJobManager;

    private static KeepAliveManagerStatusListener listener;
    private static boolean hasInit = false;
    /**
     * Read by the screen-off callback, so screen-off launches happen only between startKeeper and
     * stopKeeper.
     */
    private static boolean isProtectActivity = false;

    public static void initWithApplicationContext(Context applicationContext, boolean isDebug) {
        // A second call throws only if the first one stored a non-null context; a first call with
        // null lets a later call go through.
        if (hasInit && KeepAliveManager.applicationContext != null) {
            Log.e(TAG, "KeepAliveManager.init() can be invoked only once !");
            throw new RuntimeException("KeepAliveManager.init() can be invoked only once !");
        }
        hasInit = true;
        KeepAliveManager.applicationContext = applicationContext;
        // The process name and debug flag are persisted for code that reads them by these keys.
        String processName = SystemUtils.getAppProcessName(applicationContext);
        SharePrefs.get().put("key_package_name", processName);
        SharePrefs.get().put("key_is_debug", isDebug);
        mScreenReceiverUtil = new ScreenReceiverUtil(KeepAliveManager.applicationContext);
        mScreenManager = ScreenManager.getScreenManagerInstance(KeepAliveManager.applicationContext);
        mScreenReceiverUtil.setScreenReceiverListener(mScreenStateListener);
        // The job manager is created only when isBelowLOLLIPOP returns false; otherwise it stays
        // null.
        if (!JobSchedulerManager.isBelowLOLLIPOP()) {
            mJobManager = JobSchedulerManager.getJobSchedulerInstance(KeepAliveManager.applicationContext);
        }
    }

    public void setKeepAliveManagerStatusListener(KeepAliveManagerStatusListener listener) {
        this.listener = listener;
    }

    public static KeepAliveManager getInstance(Context startActivityContext) {
        KeepAliveManager.startActivityContext = startActivityContext;
        if (instance == null) {
            synchronized (KeepAliveManager.class) {
                if (instance == null) {
                    // The running flag is reset to false only when the instance is first created,
                    // not on later calls.
                    SharePrefs.get().put("key_is_runing_keep_alive", false);
                    instance = new KeepAliveManager();
                }
            }
        }
        return instance;
    }


    public void startKeeper() {
        if (!hasInit) {
            throw new RuntimeException("KeepAliveManager.init() should be invoked once firstly");
        }
        // The flags are set before the services start, so they change even when
        // startActivityContext is null and no service is actually started.
        SharePrefs.get().put("key_is_runing_keep_alive", true);
        isProtectActivity = true;
        startDaemonService();
        startPlayMusicService();
    }

    public void stopKeeper() {
        if (!hasInit) {
            throw new RuntimeException("KeepAliveManager.init() should be invoked once firstly");
        }
        SharePrefs.get().put("key_is_runing_keep_alive", false);
        isProtectActivity = false;
        stopDaemonService();
        stopPlayMusicService();
    }

    private KeepAliveManager() {

    }

    /**
     * Static, so one listener serves the shared ScreenReceiverUtil; onUserPresent reads whichever
     * status listener was set last.
     */
    private static ScreenReceiverUtil.SreenStateListener mScreenStateListener = new ScreenReceiverUtil.SreenStateListener() {
        @Override
        public void onSreenOn() {
            mScreenManager.finishActivity();
        }

        @Override
        public void onSreenOff() {
            if (isProtectActivity) {
                mScreenManager.startActivity();
            }
        }

        @Override
        public void onUserPresent() {
            if (listener != null) {
                listener.onUserPresent();
            }
        }
    };

    /**
     * Only unregisters the receiver; the init flag stays set, so initWithApplicationContext still
     * cannot be called again.
     */
    public void stopScreenListenerOnDestroy() {
        if (mScreenReceiverUtil != null) {
            mScreenReceiverUtil.stopScreenReceiverListener();
        }
    }

    public interface KeepAliveManagerStatusListener {
        void onUserPresent();
    }


    //=====================启动/停止服务=====================
    private void stopPlayMusicService() {
        // Each start/stop helper silently does nothing when getInstance was given a null context.
        if (startActivityContext != null) {
            Intent i = new Intent(startActivityContext, PlayerMusicService.class);
            startActivityContext.stopService(i);
        }
    }

    private void startPlayMusicService() {
        if (startActivityContext != null) {
            Intent i = new Intent(startActivityContext, PlayerMusicService.class);
            startActivityContext.startService(i);
        }
    }

    private void startDaemonService() {
        if (startActivityContext != null) {
            Intent i = new Intent(startActivityContext, DaemonService.class);
            startActivityContext.startService(i);
        }
    }

    private void stopDaemonService() {
        if (startActivityContext != null) {
            Intent i = new Intent(startActivityContext, DaemonService.class);
            startActivityContext.stopService(i);
        }
    }

    //==========================重启Activity==========================

    List<Class<? extends Activity>> ACTIVITY_CLAZZ_LIST = new ArrayList<>();
    /**
     * Instance-level buffers that the getEmpty* methods clear and hand back, so a list returned by
     * one call is emptied by the next call.
     */
    List<String> ACTIVITY_CANONICALNAME_LIST = new ArrayList<>();


    /**
     * 添加Activity的className到集合
     */
    public void addRestartActivity(Class<? extends Activity> activityClazz) {
        if (!hasInit) {
            throw new RuntimeException("KeepAliveManager.init() should be invoked once firstly");
        }
        if (activityClazz == null) return;
        // The name buffer is cleared first, then refilled from the stored list, deduplicated and
        // with unresolved entries skipped. Example: stored [a.Main, a.Second]; adding a.Second
        // keeps two names, and adding a.Third saves three.
        List<String> canonicalNameList = getEmptyActivityCanonicalNameList();
        List<Class<? extends Activity>> clazzList = getRestartActivities();

        for (Class<? extends Activity> clazz : clazzList) {
            if (clazz == null) continue;
            String canonicalName = clazz.getCanonicalName();
            if (!canonicalNameList.contains(canonicalName)) {
                canonicalNameList.add(canonicalName);
            }
        }
        String newCanonicalName = activityClazz.getCanonicalName();
        if (!canonicalNameList.contains(newCanonicalName)) {
            canonicalNameList.add(newCanonicalName);
        }
        // The whole list is written back under one key, which replaces the previous value.
        SharePrefs.get().put("key_restart_activity_list", canonicalNameList);
    }

    public List<Class<? extends Activity>> getRestartActivities() {
        if (!hasInit) {
            throw new RuntimeException("KeepAliveManager.init() should be invoked once firstly");
        }
        List<Class<? extends Activity>> ACTIVITY_CLAZZ_LIST = getEmptyActivityClazzList();
        // A missing key yields an empty list rather than null.
        List<String> ACTIVITY_CANONICALNAME_LIST = (List<String>) SharePrefs.get().getObj("key_restart_activity_list");
        if (ACTIVITY_CANONICALNAME_LIST == null) return ACTIVITY_CLAZZ_LIST;
        for (String nameClass : ACTIVITY_CANONICALNAME_LIST) {
            Class<? extends Activity> activityClass = null;
            try {
                activityClass = (Class<? extends Activity>) Class.forName(nameClass);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // The entry is added even when resolution failed, so the returned list can hold nulls
            // in stored order.
            ACTIVITY_CLAZZ_LIST.add(activityClass);
        }
        return ACTIVITY_CLAZZ_LIST;
    }

    /**
     * 移除已存在的Class
     */
    public void removeRestartActivity(Class<? extends Activity> activityClazz) {
        if (!hasInit) {
            throw new RuntimeException("KeepAliveManager.init() should be invoked once firstly");
        }
        if (activityClazz == null) return;
        String canonicalName = activityClazz.getCanonicalName();
        // This clears the shared name buffer before the classes are reloaded, so the saved list is
        // rebuilt only from classes that resolve and do not match. Example: stored [a.Main,
        // a.Second]; removing a.Main saves [a.Second].
        ACTIVITY_CANONICALNAME_LIST = getEmptyActivityCanonicalNameList();
        List<Class<? extends Activity>> clazzList = getRestartActivities();
        Iterator<Class<? extends Activity>> iterator = clazzList.iterator();
        while (iterator.hasNext()) {
            Class<? extends Activity> oldClazz = iterator.next();
            // Names that could not be resolved come back as null entries and are dropped here.
            if (oldClazz == null) {
                iterator.remove();
                continue;
            }
            String oldCanonicalName = oldClazz.getCanonicalName();
            if (canonicalName.equals(oldCanonicalName)) {
                iterator.remove();
            }
        }

        // The list holds no nulls at this point, because the loop above removed them.
        for (Class<? extends Activity> clazz : clazzList) {
            String oldCanonicalName = clazz.getCanonicalName();
            if (!ACTIVITY_CANONICALNAME_LIST.contains(oldCanonicalName)) {
                ACTIVITY_CANONICALNAME_LIST.add(oldCanonicalName);
            }
        }

        // Saved even when nothing matched, which also drops any names that no longer resolve.
        SharePrefs.get().put("key_restart_activity_list", ACTIVITY_CANONICALNAME_LIST);

    }

    /**
     * Returns the shared field cleared in place, or a new list if the field is null.
     */
    public List<Class<? extends Activity>> getEmptyActivityClazzList() {
        if (ACTIVITY_CLAZZ_LIST != null) {
            ACTIVITY_CLAZZ_LIST.clear();
        } else {
            ACTIVITY_CLAZZ_LIST = new ArrayList<>();
        }
        return ACTIVITY_CLAZZ_LIST;

    }

    /**
     * Same clearing rule as getEmptyActivityClazzList, applied to the name buffer.
     */
    public List<String> getEmptyActivityCanonicalNameList() {

        if (ACTIVITY_CANONICALNAME_LIST != null) {
            ACTIVITY_CANONICALNAME_LIST.clear();
        } else {
            ACTIVITY_CANONICALNAME_LIST = new ArrayList<>();
        }
        return ACTIVITY_CANONICALNAME_LIST;

    }

    /**
     * Unlike the other restart-list methods this does not check init itself, but
     * getRestartActivities throws if init has not run.
     */
    public void doRestartActivities() {
        List<Class<? extends Activity>> activities = getRestartActivities();

        // Nothing starts if the list is empty or its first entry did not resolve.
        if (activities == null || activities.size() == 0 || activities.get(0) == null) return;
        for (Class<? extends Activity> activity : activities) {
            // Returns at the first null entry, so activities after an unresolved name are not
            // started.
            if (activity == null) return;
            if (startActivityContext == null) return;
            Intent intent = new Intent(startActivityContext, activity);
            // FLAG_ACTIVITY_NEW_TASK is needed because startActivityContext need not be an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityContext.startActivity(intent);
            Log.e(TAG, "正在重启 CanonicalName = " + activity.getCanonicalName());
        }
    }

    public Handler getHandler() {
        // Falls back to a new Handler on the calling thread when the static one is null.
        return h == null ? new Handler() : h;
    }

}
