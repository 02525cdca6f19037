package com.taldenor.cocstory.ui.myspec.event;

/**
 * 一键最低级事件
 */
public class AllMinLevelEvent {
    // intential no code because use as event
}
