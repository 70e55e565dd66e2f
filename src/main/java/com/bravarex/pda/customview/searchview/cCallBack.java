/*
 * Callback SearchView invokes with the full text after each edit.
 */
package com.bravarex.pda.customview.searchview;

/**
 * The search text changed; it is handed over as typed.
 */
public interface cCallBack {
    void ChoiceAciton(String string);
}
