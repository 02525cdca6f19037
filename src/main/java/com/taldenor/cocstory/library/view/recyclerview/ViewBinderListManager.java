/*
 * Routes RecyclerView adapter calls to ViewBinders registered by view type. Binders go into a
 * sparse array keyed by the type each reports. getItemViewType asks them in turn which one claims
 * a position, and the type it returns later selects the same binder to create and to bind that
 * row's view holder. Binders must be registered before the adapter asks for types, or those calls
 * throw.
 */
package com.taldenor.cocstory.library.view.recyclerview;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Recycler뷰 리스트를 관리하는 Manager.
 */
public class ViewBinderListManager<T, VH extends RecyclerView.ViewHolder> {

    // ViewBinder 리스트
    private SparseArrayCompat<ViewBinder<T, VH>> mViewBinderList = new SparseArrayCompat<>();

    /**
     * AdapterDelegate 추가.
     * 클래스 구분 겹치면 Exception
     */
    public ViewBinderListManager<T, VH> addViewBinder(@NonNull ViewBinder<T, VH> viewBinder) {
        if (null == viewBinder) {
            throw new NullPointerException("ViewBinder is null!");
        }

        int viewType = viewBinder.getItemViewType();

        // Duplicates are judged by view type alone, so a different binder with a type already in
        // use is rejected.
        if (existViewBinder(viewBinder)) {
            throw new IllegalArgumentException("A viewbinder is already registered. mViewType : " + viewType);
        }

        mViewBinderList.put(viewType, viewBinder);
        return this;
    }

    /**
     * ViewBinder가 추가되어있는지 확인
     */
    public boolean existViewBinder(ViewBinder<T, VH> viewBinder) {
        if (viewBinder == null) {
            throw new NullPointerException("ViewBinder is null");
        }
        int viewType = viewBinder.getItemViewType();

        // True whenever any binder holds this type, even if it is a different object.
        return mViewBinderList.get(viewType) != null;
    }

    /**
     * ViewType을 반환.
     * DataSet의 해당 Index의 ViewType을 확인
     */
    public int getItemViewType(@NonNull T dataSet, int position) {
        if (null == dataSet) {
            throw new NullPointerException("DataSet is null!");
        }
        int delegatesCount = mViewBinderList.size();
        // SparseArrayCompat keeps keys sorted, so binders are asked in ascending type order and
        // the first match wins; with types 1 and 2 both claiming a position, 1 is returned.
        for (int i = 0; i < delegatesCount; i++) {
            ViewBinder<T, VH> delegate = mViewBinderList.valueAt(i);
            if (delegate.isForViewType(dataSet, position)) {
                return delegate.getItemViewType();
            }
        }
        throw new IllegalArgumentException(
                "No AdapterDelegate added that matches position=" + position + " in data source");
    }

    /**
     * Create ViewHolder.
     * RecyclerView.Adapter 의 CreatVIewHolder 실행시 매핑할 클래스를 찾아서 실행.
     */
    @NonNull
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewBinder<T, VH> viewBinder = mViewBinderList.get(viewType);
        if (null == viewBinder) {
            throw new NullPointerException("No ViewBinder added for ViewType " + viewType);
        }

        VH vh = viewBinder.onCreateViewHolder(parent);
        if (null == vh) {
            throw new NullPointerException("ViewHolder returned from AdapterDelegate " + viewBinder + " for ViewType ="
                    + viewType + " is null!");
        }

        return vh;
    }

    /**
     * Bind ViewHolder.
     */
    public void onBindViewHolder(@NonNull T items, int position, @NonNull VH viewHolder) {
        // The holder's type is the one RecyclerView passed to onCreateViewHolder, so the binder
        // that created it also binds it.
        ViewBinder<T, VH> viewBinder = mViewBinderList.get(viewHolder.getItemViewType());
        if (null == viewBinder) {
            throw new NullPointerException(
                    "No viewBinder added for ViewType " + viewHolder.getItemViewType());
        }
        viewBinder.onBindViewHolder(items, position, viewHolder);
    }

}
