/*
 * Observable subclass that only passes an OnSubscribe to Observable's constructor.
 */
package com.bravarex.pda.http;

import rx.Observable;

public class CustomObserver<T> extends Observable<T> {
    protected CustomObserver(final OnSubscribe f) {
        super(f);
    }
}
