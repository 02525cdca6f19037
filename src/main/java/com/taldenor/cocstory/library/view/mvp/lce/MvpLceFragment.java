package com.taldenor.cocstory.library.view.mvp.lce;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.mvp.base.MvpFragment;
import com.taldenor.cocstory.library.view.mvp.common.MvpLceView;
import com.taldenor.cocstory.library.view.mvp.common.MvpPresenter;

/**
 * Fragment that switches between a loading view, a content view and an error view.
 * The layout must contain R.id.loadingView, R.id.contentView and R.id.errorView.
 *
 * @param <CV> the type of the content view
 * @param <M>  the model shown
 * @param <V>  MvpLceView
 * @param <P>  MvpPresenter
 */
public abstract class MvpLceFragment<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends MvpFragment<V, P> implements MvpLceView<M> {

    protected View loadingView;
    protected CV contentView;
    protected TextView errorView;

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(R.id.loadingView);
        contentView = (CV) view.findViewById(R.id.contentView);
        errorView = (TextView) view.findViewById(R.id.errorView);
    }

    /**
     * The message shown for the given error.
     */
    protected abstract String getErrorMessage(Throwable e, boolean pullToRefresh);

    @Override
    public void showLoading(boolean pullToRefresh) {
        // On a pull the content stays visible; the subclass shows its own refresh indicator.
        if (!pullToRefresh) {
            loadingView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        String errorMsg = getErrorMessage(e, pullToRefresh);
        if (pullToRefresh) {
            // The content stays on screen, so the error only appears as a toast.
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        } else {
            errorView.setText(errorMsg);
            errorView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }
}
