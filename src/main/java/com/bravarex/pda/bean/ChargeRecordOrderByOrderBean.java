package com.bravarex.pda.bean;

/**
 * Answer of getLastPayRecordId; nothing reads its content.
 */
public class ChargeRecordOrderByOrderBean {
}
