package com.bravarex.pda.bean;

/**
 * Answer of the custom car-out receipt; only logged, its content is not read.
 */
public class CustomCarOutReceiptBean {
}
