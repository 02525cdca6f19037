/*
 * Declares a single callback for when a connection has completed.
 */
package com.taldenor.cocstory.ui.login;

public interface LoginActivityInteractor {

    void onConnectionCompleted();

}
