package com.taldenor.cocstory.ui.myspec.event;

/**
 * 一键满级事件
 */
public class AllMaxLevelEvent {
    // intential no code because use as event
}
