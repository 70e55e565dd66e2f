package com.baidu.trace.api.track;

// Stand-in for the Baidu trace SDK's OnTrackListener (com.baidu.trace.api.track): receives the answer
// of a history track query.

public interface OnTrackListener {
    void onHistoryTrackCallback(HistoryTrackResponse response);
}
