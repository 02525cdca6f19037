/*
 * Callback that receives one of GetYoutubeTokenInteractor's GET_TOKEN_* result codes when a token
 * query finishes.
 */
package com.taldenor.cocstory.interactors;

public interface QueryYoutubeTokenListener {
    void onTokenQueryCompleted(int result);
}
