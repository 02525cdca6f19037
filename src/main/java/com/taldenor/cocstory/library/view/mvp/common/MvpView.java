/*
 * Marker interface with no methods that bounds the presenter's view type.
 */
package com.taldenor.cocstory.library.view.mvp.common;

public interface MvpView {

}
