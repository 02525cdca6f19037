/*
 * Empty event with no data; its class alone is the message.
 */
package com.taldenor.cocstory.ui.bus;

public class GetYoutubeTokenSuccessfullyEvent {

    // region ( Constructor )
    public GetYoutubeTokenSuccessfullyEvent() {
    }

    //endregion
}
