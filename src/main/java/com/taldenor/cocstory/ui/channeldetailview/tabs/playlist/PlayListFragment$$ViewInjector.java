/*
 * Binds the two views PlayListFragment needs by id and clears them again. inject looks up the list
 * and empty-text views and casts them into the fragment's fields, and reset sets both fields back
 * to null.
 */
package com.taldenor.cocstory.ui.channeldetailview.tabs.playlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldenor.cocstory.R;

// 클래스명 이뒤 $$가 붙으면 자동 생성
public class PlayListFragment$$ViewInjector<T extends com.taldenor.cocstory.ui.channeldetailview.tabs.playlist.PlayListFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // listview로 바인딩된 id값의 객체와 PlayListFragment클래스의 mListView와 바인딩
        View view;
        // findRequiredView fails with the given field description when the layout lacks the id, so
        // a layout missing either view breaks injection.
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
        // empty_text로 바인딩된 id값의 객체와 PlayListFragment클래스의 mEmptyText와 바인딩
        view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
        target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    }

    @Override
    public void reset(T target) {
        target.mListView = null;
        target.mEmptyText = null;
    }

}
