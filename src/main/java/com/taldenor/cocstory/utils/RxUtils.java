/*
 * Hands back a CompositeSubscription that can still take subscriptions, replacing a null or
 * already unsubscribed one.
 */
package com.taldenor.cocstory.utils;

import rx.subscriptions.CompositeSubscription;

public class RxUtils {

    public static CompositeSubscription getNewCompositeSubIfUnsubscribed(CompositeSubscription compositeSubscription) {
        // An unsubscribed composite unsubscribes anything added to it at once, so it cannot be
        // reused.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            return new CompositeSubscription();
        }

        return compositeSubscription;
    }

}
