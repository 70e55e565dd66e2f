/*
 * Wraps a Baidu trace client that opens a trace session for one named entity, gathers positions on
 * a fixed interval, and checks recent history for a device that has stayed in place. startTrace
 * leads to onStartTraceCallback, which starts gathering and sets the shared AppConfig.isTraceOpen
 * flag. stopGather leads to onStopGatherCallback, which stops the trace, and that callback clears
 * the flag again. queryHistoryTrack sends a paged request whose result goes to mHistoryListener.
 * When every returned point matches the first one at four decimals, it reminds the user and posts
 * an alarm to the server through savePdaAlarm.
 */
package com.bravarex.pda.service;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.fence.FenceAlarmPushInfo;
import com.baidu.trace.api.fence.MonitoredAction;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseApp;
import com.bravarex.pda.bean.WorkStatusBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.LogUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.ServiceUtil;
import com.bravarex.pda.utils.ToastUtil;
import com.bravarex.pda.utils.Utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaiDuTraceService {
    private static final String TAG = "track";
    //需要对象存储
    private boolean isNeedObjectStorage = false;

    //设置采集周期
    private int gatherInterval = 60;
    //设置打包周期
    private int packInterval = 60;

    // Trace实例
    private Trace mTrace;

    // 轨迹服务客户端
    private LBSTraceClient mTraceClient;

    /**
     * Builds the client from the application context and applies the 60 second gather and pack
     * intervals before anything is started. It then registers mTraceListener and creates the Trace
     * for trackName with object storage off. mTraceListener is already assigned here because field
     * initializers run before the constructor body.
     */
    public BaiDuTraceService(String trackName) {

        mTraceClient = new LBSTraceClient(Utils.getContext());
        mTraceClient.setInterval(gatherInterval, packInterval);
        //鹰眼服务监听器
        mTraceClient.setOnTraceListener( mTraceListener);
        //实例化开启轨迹服务的轨迹
        mTrace = new Trace(235807L, trackName, isNeedObjectStorage);
    }

    /**
     * 开启鹰眼
     */
    public void startTrace(){
        // The start is skipped while AppConfig.isTraceOpen is set, so a second call on an open
        // session sends nothing. The flag is set only in onStartTraceCallback, so calls made
        // before that callback still go through.
        if (!AppConfig.isTraceOpen) {
            mTraceClient.startTrace(mTrace, null);
        }
    }

    /**
     * 停止鹰眼
     */
    public void stopTrace(){
        mTraceClient.stopTrace(mTrace,null);
    }

    /**
     * 开始收集并上传位置
     */
    public void startGather(){
        mTraceClient.startGather(null);
    }

    /**
     * 停止收集并上传位置
     */
    public void stopGather(){
        // Gathering is stopped only while the shared flag says the trace is open. Because
        // onStopGatherCallback calls stopTrace, this is also the path that ends the whole session.
        if (AppConfig.isTraceOpen) {
            mTraceClient.stopGather(null);
        }
    }

    /**
     * 清除鹰眼客户端
     */
    public void clear(){
        mTraceClient.clear();
    }

    /**
     * 鹰眼监听器
     */
    private OnTraceListener mTraceListener = new OnTraceListener() {

        // 绑定服务回调接口
        @Override
        public void onBindServiceCallback(int errorNo, String message) {
            LogUtil.i(TAG,String.format("onBindServiceCallback, errorNo:%d, message:%s ", errorNo, message));

        }

        // 开启服务回调接口
        @Override
        public void onStartTraceCallback(int errorNo, String message) {

            // 开启采集
            if (0 == errorNo || 10006 == errorNo) {
                // Codes 0 and 10006 both count as an open session: gathering begins and the flag
                // is set, so later startTrace calls are skipped.
                startGather();
                AppConfig.isTraceOpen = true;
            }else if (10007 == errorNo) {
                // On 10007 this client is cleared and the app-wide traceService is replaced by a
                // new instance for AppConfig.trackName. The new instance is not started here, so
                // startTrace must be called on it again.
                clear();
                ((BaseApp)Utils.getContext()).traceService = null;
                ((BaseApp)Utils.getContext()).traceService = new BaiDuTraceService(AppConfig.trackName);
            }
             LogUtil.i(TAG,String.format("onStartTraceCallback, errorNo:%d, message:%s ", errorNo, message));
        }

        // 停止服务回调接口
        @Override
        public void onStopTraceCallback(int errorNo, String message) {
            // 服务停止成功
            if (0 == errorNo || 11004 == errorNo) {
                // Codes 0 and 11004 both clear the flag, which lets startTrace send again.
                AppConfig.isTraceOpen = false;

            }
            LogUtil.i(TAG,String.format("onStopTraceCallback, errorNo:%d, message:%s ", errorNo, message));
        }

        // 开启采集回调接口
        @Override
        public void onStartGatherCallback(int errorNo, String message) {
            LogUtil.i(TAG,String.format("onStartGatherCallback, errorNo:%d, message:%s ", errorNo, message));
        }

        // 停止采集回调接口
        @Override
        public void onStopGatherCallback(int errorNo, String message) {
            // Every stop-gather result goes on to stop the trace, whatever its errorNo.
            stopTrace();
            LogUtil.i(TAG,String.format("onStopGatherCallback, errorNo:%d, message:%s ", errorNo, message));
        }

        // 推送回调接口
        @Override
        public void onPushCallback(byte messageType, PushMessage pushMessage) {

            // Only message types 0x03 and 0x04 are handled as fence alarms; every other type logs
            // its message text and returns.
            if (messageType < 0x03 || messageType > 0x04) {
                LogUtil.i(TAG,pushMessage.getMessage());
                return;
            }

            FenceAlarmPushInfo alarmPushInfo = pushMessage.getFenceAlarmPushInfo();

            if (null == alarmPushInfo) {
                LogUtil.i(TAG,String.format("onPushCallback, messageType:%d, messageContent:%s ", messageType, pushMessage));
                return;
            }

            // The text names entering or leaving, and a cloud fence for 0x03 or a local one for
            // 0x04. The point's loc time is treated as seconds and multiplied by 1000 for getHMS.
            StringBuffer alarmInfo =  new StringBuffer();
            // 获取围栏信息
            alarmInfo.append("您于").append(getHMS(alarmPushInfo.getCurrentPoint().getLocTime() * 1000L))
                    .append(alarmPushInfo.getMonitoredAction() == MonitoredAction.enter ? "进入" : "离开")
                    .append(messageType == 0x03 ? "云端" : "本地").append("围栏：")
                    .append(alarmPushInfo.getFenceName());
        }

        // BOS初始化回调
        @Override
        public void onInitBOSCallback(int errorNo, String message) {
            LogUtil.i(TAG,String.format("onInitBOSCallback, errorNo:%d, message:%s ", errorNo, message));
        }
    };

    /**
     * HH:mm:ss
     */
    public  String getHMS(long time) {
        // Formats milliseconds since the epoch as 24-hour time in the default time zone. If
        // formatting throws, the raw number is returned as text.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            return timeFormat.format(new Timestamp(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(time);
    }

    /**
     * Builds a history request for entityName with the same numeric id as the Trace in the
     * constructor, passing the times and paging through unchanged. The answer arrives
     * asynchronously in mHistoryListener.
     */
    void queryHistoryTrack(String entityName, long startTime, long endTime, int pageSize, int pageIndex){

        // 初始化请求
        HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(1, 235807L, entityName);
        LogUtil.i(TAG,entityName);
        // 设置轨迹查询起止时间
        historyTrackRequest.setStartTime(startTime);
        historyTrackRequest.setEndTime(endTime);
        // 设置分页大小
        historyTrackRequest.setPageSize(pageSize);
        historyTrackRequest.setPageIndex(pageIndex);
        mTraceClient.queryHistoryTrack(historyTrackRequest,mHistoryListener);
    }

    // 历史轨迹监听器
    private OnTrackListener mHistoryListener = new OnTrackListener() {

        // 历史轨迹回调
        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse response) {
            // A non-zero status logs the message, and a zero total logs that nothing was found.
            // Only otherwise are the points checked.
            int total = response.getTotal();
            // 历史轨迹响应状态消息
            if (response.getStatus() != 0) {

                LogUtil.i(TAG,"结果为：" + response.getMessage());
            } else if (total == 0) {
                LogUtil.i(TAG,"未查询到历史轨迹");
            } else {
                List<TrackPoint> points = response.getTrackPoints();
                // Fewer than 10 points end the check without an alarm.
                if(points.size() < 10){
                    LogUtil.i(TAG,"轨迹数据较少："+points.size());
                   return;
                }
                LatLng trackPoint1 = points.get(0).getLocation();
                // Coordinates are compared as strings rounded to four decimals. For example,
                // longitudes 116.40741 and 116.40738 both give "116.4074" and count as the same
                // place.
                String longitude1 = String.format("%.4f", trackPoint1.getLongitude());
                String latitude1 = String.format("%.4f", trackPoint1.getLatitude());
                boolean hasMoved = true;
                // The loop includes the first point itself. The first point that differs returns
                // from the callback, so no alarm is raised and later points are not logged.
                for (TrackPoint trackPoint : points) {
                    LatLng trackPoint2 = trackPoint.getLocation();

                    String longitude2 = String.format("%.4f", trackPoint2.getLongitude());
                    String latitude2 = String.format("%.4f", trackPoint2.getLatitude());

                    LogUtil.i(TAG,"经度 ："+longitude2+",纬度："+latitude2);

                    if(longitude2.equals(longitude1) && latitude2.equals(latitude1)){
                        hasMoved = false;
                    }else{
                        hasMoved = true;
                        return;
                    }
                }
                // Reached only when every point matched the first.
                if(!hasMoved){
                    // The toast appears only in the foreground, but the alarm is posted either
                    // way.
                    if(ServiceUtil.isAppOnForeground()){
                        ToastUtil.showRemindToast(R.layout.view_remind_toast,"您已长时间未移动位置！");
                    }
                    savePdaAlarm(longitude1,latitude1);
                    LogUtil.i(TAG,"您已长时间未移动位置！");
                }
            }
        }
    };
    private void savePdaAlarm(String longitude,String latitude){
        // The user id is read under "id", defaulting to "-1", and the device serial goes in as the
        // model. The coordinates are the rounded strings of the first point.
        JSONObject json = new RequestParams()
                .put("pdaUserId", SPUtil.getStringData("id", "-1"))
                .put("pdaModel", AppConfig.DEVICE_SN)
                .put("longitude",longitude)
                .put("latitude",latitude)
                .getJsonObject();

        // All fields are nested under the single key "parameter".
        RequestBody body = new RequestParams().put("parameter",json).getBody();
        // The call runs on the io scheduler and its results are handled on the main thread, where
        // the toasts below are shown.
        RetrofitManager.getInstance().getDefaultReq().savePdaAlarm(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkStatusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(WorkStatusBean model) {
                        // A non-zero code shows the server's message; code 0 shows nothing.
                        if(model.getCode() != 0){
                            ToastUtil.showShortToast(model.getMessage());
                        }

                    }
                });

    }
}
