package com.taldenor.cocstory.ui.bus;

/**
 * Bus event that carries no data; its type alone signals the fab button event.
 */
public class FabButtonEvent {
    // region ( Constructor )
    public FabButtonEvent() {
    }
    // endregion
}
