package com.baidu.trace.api.fence;

// Stand-in for the Baidu trace SDK's MonitoredAction (com.baidu.trace.api.fence): whether a fence was
// entered or left.

public enum MonitoredAction {
    enter, exit
}
