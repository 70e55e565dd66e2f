/*
 * Receives broadcasts from the push SDK and one alarm action, logs them, and turns custom push
 * messages into app events. onReceive picks a branch by intent action. Custom messages go to
 * processCustomMessage, which parses the JSON into JpushMessageBean and dispatches on its string
 * code: it posts EventBus events, shows a login dialog, plays sound and vibration, and for several
 * codes reports the message back to the server through jpushMessageRecord. Any exception thrown
 * inside onReceive is caught and dropped, so a malformed message or missing extras end handling
 * silently.
 */
package com.bravarex.pda.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bravarex.pda.bean.EventBusContentBean;
import com.bravarex.pda.bean.JpushMessageBean;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.SpaceBean;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.dialog.SingleLoginDialog;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.LogUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.ServiceUtil;

import java.util.Iterator;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "jpush";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // If the intent has no extras, printBundle throws on the null bundle and the catch
            // below ends handling before any branch runs.
            Bundle bundle = intent.getExtras();
            LogUtil.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + MyReceiver.printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged and is not stored.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户点击打开了通知");

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else if ("org.campass.action.setalarm".equals(intent.getAction())) {
                    LogUtil.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
                    // The alarm action carries JSON under "message". It is parsed into a
                    // parking-space record and posted with CODE_ALARM, and a parse failure falls
                    // to the catch below.
                    String content = intent.getStringExtra("message");
                    Gson gson = new Gson();
                    SpaceBean.ResultBean.PageBean.RecordsBean detailBean = gson.fromJson(content, SpaceBean.ResultBean.PageBean.RecordsBean.class);
                    EventBusUtil.sendEvent(new MessageEvent(CodeConfig.CODE_ALARM, detailBean));
            }  else {
                LogUtil.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }
    /**
     * 响铃并震动
     *
     * @param context
     */
    public void getPlayRoleAndVibrate(Context context) {
        // Used by codes 8001 to 8004, 12001 and 13001. The sound starts first, then the vibration.
        playRingTone(context);
        playVibrate(context);
    }

    /**
     * 播放提示音
     */
    public static void playRingTone(Context context) {
        // Plays the device's current default notification sound once.
        Ringtone rt = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        rt.play();
    }

    /**
     * 震动
     *
     * @param context
     */
    public static void playVibrate(Context context) {
        // The Android pattern alternates off and on times in milliseconds: wait 0, vibrate 180,
        // pause 80, vibrate 120.
        long pattern[] = {0, 180, 80, 120};
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A repeat index of -1 plays the pattern once without looping.
        vibrator.vibrate(pattern, -1);
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds log text only. Each key is read with its known type, the notification id as int
        // and the connection flag as boolean.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {

                if (key.equals("cn.jpush.android.EXTRA")) {
                    // An empty EXTRA is logged and adds no line.
                    if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                        LogUtil.i(TAG, "This message has no Extra data");
                        continue;
                    }
                    try {
                        // Each JSON member becomes its own line. For example, an EXTRA of
                        // {"a":"1"} yields "\nkey:cn.jpush.android.EXTRA, value: [a - 1]".
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String myKey = it.next();
                            sb.append("\nkey:" + key + ", value: [" +
                                    myKey + " - " + json.optString(myKey) + "]");
                        }
                    } catch (JSONException e) {
                        // On a JSON error, lines already appended for other keys are kept.
                        LogUtil.e(TAG, "Get message extra JSON error!");
                    }
                } else {
                    // Any other key is printed through the value's string form.
                    sb.append("\nkey:" + key + ", value:" + bundle.get(key));
                }
            }
        }
        return sb.toString();
    }

    // 按消息码分发自定义消息
    private void processCustomMessage(Context context, Bundle bundle) {
        // Gson returns null for a null message, and the switch on getCode then throws into
        // onReceive's catch.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        LogUtil.i(TAG, message);
        Gson gson = new Gson();
        JpushMessageBean mJpushMessageBean = gson.fromJson(message, JpushMessageBean.class);
        // Codes are compared as strings, and codes not listed here do nothing.
        switch (mJpushMessageBean.getCode()) {
            //其他用户登录
            case "2009":
                singleLogin(mJpushMessageBean, context);
                break;
            // Codes 2010 and 2011 show the pushed message text in the dialog, but only while the
            // app is in the foreground, and without the key check in singleLogin.
            case "2010":
            case "2011":
                if (ServiceUtil.isAppOnForeground()) {
                    SingleLoginDialog.showDialog(context, (mJpushMessageBean).getMessage());
                }
                break;
            // These codes post event -1006 first and then report the message to the server.
            case "11001":
            case "6001":
            case "6002":
            case "6003":
                EventBusUtil.sendEvent(new MessageEvent(-1006));
                jpushMessageRecord(mJpushMessageBean);
                break;
            case "9001":
            case "9002":
                EventBusUtil.sendEvent(new MessageEvent(-1007));
                jpushMessageRecord(mJpushMessageBean);
                break;
            //生成支付记录
            case "8001":
            // Payment codes alert the user and copy the ids, amount and pay time into the event
            // payload. The message's cph becomes hphm.
            case "8002":
            case "8003":
                getPlayRoleAndVibrate(context);
                EventBusContentBean busContentBean = new EventBusContentBean();
                busContentBean.setTsjlid(mJpushMessageBean.getTsjlid());
                busContentBean.setHphm(mJpushMessageBean.getCph());
                busContentBean.setPaymentAmount(mJpushMessageBean.getPaymentAmount());
                busContentBean.setPayTime(mJpushMessageBean.getPayTime());
                busContentBean.setPayRcdId(mJpushMessageBean.getPayRcdId());
                EventBusUtil.sendEvent(new MessageEvent(CodeConfig.JPUSH_PAYMENT_SUCCESS, busContentBean));
                jpushMessageRecord(mJpushMessageBean);
                break;
            // Code 8004 alerts the user and reports the message but posts no event.
            case "8004":
                getPlayRoleAndVibrate(context);
                jpushMessageRecord(mJpushMessageBean);
                break;
            case "9003":
                // Code 9003 only posts the exit notice and sends no report.
                EventBusUtil.sendEvent(new MessageEvent(CodeConfig.JPUSH_CAROUT_NOTICE));
                break;
            // Codes 12001 and 13001 are handled the same way: alert the user and post -1010, with
            // no report.
            case "12001":
                getPlayRoleAndVibrate(context);
                EventBusUtil.sendEvent(new MessageEvent(-1010));
                break;
            case "13001":
                getPlayRoleAndVibrate(context);
                EventBusUtil.sendEvent(new MessageEvent(-1010));
                break;
        }
    }

    /**
     * 单点登陆处理：推送的authkey与本地保存的不一致且应用在前台时弹出提示
     */
    private void singleLogin(JpushMessageBean mJpushMessageBean, Context context) {
        // The pushed key comes from result. If it or the stored key is empty, the check ends with
        // no dialog. Two non-empty, different keys while the app is in the foreground show the
        // dialog, and identical keys do nothing.
        String authkey = mJpushMessageBean.getResult();
        String myKey = SPUtil.getStringData("authkey", "");
        if (TextUtils.isEmpty(authkey) || TextUtils.isEmpty(myKey)) {
            return;
        }
        if (!authkey.equals(myKey) && ServiceUtil.isAppOnForeground()) {
            SingleLoginDialog.showDialog(context);
        }
    }


    private void jpushMessageRecord(JpushMessageBean jpushMessageBean) {

        // params wraps the record built below under "parameter". A second RequestParams builds the
        // record itself.
        RequestParams params = new RequestParams();
        // The stored id and glybh fall back to "-1" when absent, and the message's tsjlid is sent
        // under tcjlid.
        JSONObject jsonObject = new RequestParams()
                .put("tpdz", jpushMessageBean.getTpdz())
                .put("ccmc", jpushMessageBean.getCcmc())
                .put("ccid", jpushMessageBean.getCcid())
                .put("tcjlid", jpushMessageBean.getTsjlid())
                .put("xxbt", jpushMessageBean.getXxbt())
                .put("xxnr", jpushMessageBean.getXxnr())
                .put("xxlx", jpushMessageBean.getXxlx())
                .put("tssj", jpushMessageBean.getTssj())
                .put("yhid", SPUtil.getStringData("id", "-1"))
                .put("glybh", SPUtil.getStringData("glybh", "-1"))
                .put("cph", jpushMessageBean.getCph())
                .put("cpys", jpushMessageBean.getCpys())
                .put("cwbh", jpushMessageBean.getCwbh())
                .getJsonObject();
        params.put("parameter", jsonObject);
        RequestBody body = params.getBody();
        // The request runs on the IO scheduler and its result is delivered on the main thread.
        // Only a successful response is logged, and completion and errors are ignored.
        RetrofitManager.getInstance().getDefaultReq()
                .savePushRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JpushMessageBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JpushMessageBean message) {
                        LogUtil.i(TAG, message.getMessage());
                    }
                });

    }

}
