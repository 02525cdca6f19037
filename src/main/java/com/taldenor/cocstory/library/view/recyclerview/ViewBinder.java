package com.taldenor.cocstory.library.view.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Recycler 뷰를 관리하는 Interface.
 */
public interface ViewBinder<T, VH extends RecyclerView.ViewHolder> {

    /**
     * View가 Binding되었는지 확인
     *
     * @param items    the items
     * @param position the position
     * @return the boolean
     */
    boolean isForViewType(@NonNull T items, int position);

    /**
     * 레이아웃 생성.
     * Called when RecyclerView needs a new ViewHolder of the given type to represent an item.
     *
     * @param parent 부모 ViewGroup.
     * @return ViewHolder 인스턴스
     */
    @NonNull
    VH onCreateViewHolder(ViewGroup parent);

    /**
     * position에 대응하는 데이터를 포함하기 위해 주어진 ViewHolder를 업데이트 한다.
     * RecyclerView는 항목이 화면에서 움직일때 이 메소드를 발행한다.
     *
     * @param items    the items
     * @param position the position
     * @param holder   the holder
     */
    void onBindViewHolder(@NonNull T items, int position, @NonNull VH holder);

    /**
     * ViewType 반환 맨 처음 부모뷰 레이아웃 xml 설정할 때 바인딩
     *
     * @return the item view type
     */
    int getItemViewType();

}
