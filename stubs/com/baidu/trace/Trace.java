/*
 * Keeps only the entity name; serviceId and isNeedObjectStorage are ignored in this stub.
 */
package com.baidu.trace;

// Stand-in for the Baidu trace SDK's Trace (com.baidu.trace): the entity (device) a trace is started
// for, within a trace service.

public class Trace {
    private final String entityName;

    public Trace(long serviceId, String entityName, boolean isNeedObjectStorage) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }
}
