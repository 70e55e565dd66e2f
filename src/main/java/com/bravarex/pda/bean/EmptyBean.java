/*
 * Declares a class with no fields or methods, so instances carry no state.
 */
package com.bravarex.pda.bean;

public class EmptyBean {
}
