/*
 * Callback SearchView invokes with the current text on a search request.
 */
package com.bravarex.pda.customview.searchview;

/**
 * Search asked for (search key or button) with the text typed.
 */
public interface ICallBack {
    void SearchAciton(String string);
}
