package com.baidu.trace.model;

// Stand-in for the Baidu trace SDK's OnTraceListener (com.baidu.trace.model): the callbacks of the
// trace service, errorNo 0 meaning success.

public interface OnTraceListener {
    void onBindServiceCallback(int errorNo, String message);

    void onStartTraceCallback(int errorNo, String message);

    void onStopTraceCallback(int errorNo, String message);

    void onStartGatherCallback(int errorNo, String message);

    void onStopGatherCallback(int errorNo, String message);

    void onPushCallback(byte messageType, PushMessage pushMessage);

    void onInitBOSCallback(int errorNo, String message);
}
