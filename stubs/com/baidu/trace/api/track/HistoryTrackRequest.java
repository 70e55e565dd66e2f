package com.baidu.trace.api.track;

// Stand-in for the Baidu trace SDK's HistoryTrackRequest (com.baidu.trace.api.track): which entity's
// points to fetch, between which times (seconds), and which page of what size (pages count from 1).

public class HistoryTrackRequest {
    private final String entityName;
    private long startTime;
    private long endTime;
    private int pageSize;
    private int pageIndex;

    /**
     * tag and serviceId are dropped in this stub, unlike the Baidu trace SDK's request, which
     * keeps both.
     */
    public HistoryTrackRequest(int tag, long serviceId, String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
