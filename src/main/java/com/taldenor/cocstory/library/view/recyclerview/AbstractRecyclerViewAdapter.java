package com.taldenor.cocstory.library.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableFooterViewItem;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableHeaderViewItem;
import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;

import java.util.List;

/**
 * 리사이클러뷰를 관리하는 Adapter의 추상클래스.
 *
 * @param <D> DisplayableItem을 상속하는 제네릭
 * @param <VH> RecyclerView.ViewHolder를 상속하는 제네릭
 */
public abstract class AbstractRecyclerViewAdapter<D extends DisplayableItem, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * Kept for subclasses. It is not used here.
     */
    protected LayoutInflater mLayoutInflater;
    /**
     * This list is used directly and shared with the caller of setDataSet. It also holds any
     * header and footer items.
     */
    protected List<D> mDataSet;

    protected ViewBinderListManager<List<D>, VH> mViewBinderManager;

    public AbstractRecyclerViewAdapter(LayoutInflater layoutInflater) {
        // View types and binding are delegated to binders registered by the view type id.
        mViewBinderManager = new ViewBinderListManager<>();
        this.mLayoutInflater = layoutInflater;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return mViewBinderManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The whole list is passed so that each binder can look at the item at the given position.
        mViewBinderManager.onBindViewHolder(mDataSet, position, holder);
    }

    @Override
    public int getItemViewType(int position) {
        // The first registered binder that accepts the position decides the type. If no binder
        // accepts it, an exception is thrown.
        return mViewBinderManager.getItemViewType(mDataSet, position);
    }

    @Override
    public int getItemCount() {
        // A null data set counts as empty. Most mutators still dereference it and fail on null.
        return null == mDataSet ? 0 : mDataSet.size();
    }

    /**
     * Is view binder added boolean.
     *
     * @param viewBinder the view binder
     * @return the boolean
     */
    public boolean existViewBinder(ViewBinder viewBinder) {
        return mViewBinderManager.existViewBinder(viewBinder);
    }


    /**
     * Use footer view.
     *
     * @return the boolean
     */
    protected abstract boolean useFooterView();

    /**
     * Use header view.
     *
     * @return the boolean
     */
    protected abstract boolean useHeaderView();

    /**
     * 데이터셋을 반환
     *
     * @return the t
     */
    public List<D> getDataSet() {
        return mDataSet;
    }

    /**
     * Set data set.
     *
     * @param datas the datas
     */
    public void setDataSet(List<D> datas) {
        // The list is stored without notifying the adapter. Callers must call notifyDataSetChanged
        // themselves.
        mDataSet = datas;
    }

    /**
     * 첫번째에 컬렉션 묶음으로 추가
     *
     * @param dataPiece the data piece
     */
    public void addFirstCollection(List<D> dataPiece) {
        // An empty dataPiece leaves the list unchanged.
        int size = dataPiece.size();

        // Inserting from the end at index 0 keeps the original order. For example, [a,b] added to
        // [x] gives [a,b,x].
        for (int index = size - 1; index >= 0; index--) {
            mDataSet.add(0, dataPiece.get(index));
        }
        // This inserts before any header item, so the header is moved down.
        notifyItemRangeInserted(0, dataPiece.size());
    }

    /**
     * 마지막에 컬렉션 묶음으로 추가
     *
     * @param dataPiece the data piece
     */
    public void addLastCollection(List<D> dataPiece) {
        int targetSize = dataPiece.size();
        int insertPos = getItemCount();
        // When a footer is in use, new items go before the last item so that the footer stays
        // last. For example, with 5 items the insert position is 4.
        if (useFooterView() && getItemCount() > 0) insertPos = getItemCount() - 1;
        mDataSet.addAll(insertPos, dataPiece);
        notifyItemRangeInserted(insertPos, targetSize);
    }

    /**
     * 마지막에 단일 아이템으로 추가
     *
     * @param object the object
     */
    public void addLast(D object) {
        if (!useFooterView()) {
            int insertionPos = getItemCount();
            mDataSet.add(insertionPos, object);
            notifyItemInserted(insertionPos);
        } else {
            // This keeps the footer last. An empty list inserts at 0.
            int insertionPos = getItemCount() == 0 ? 0 : getItemCount() - 1;
            mDataSet.add(insertionPos, object);
            notifyItemInserted(insertionPos);
        }
    }

    /**
     * 첫번째에 단일 아이템으로 추가
     *
     * @param object the object
     */
    public void addFirst(D object) {
        int insertionPos = 0;
        if (!useHeaderView()) {
            mDataSet.add(insertionPos, object);
            notifyItemInserted(insertionPos);
        } else {
            // This keeps the header first. With a header in place the item goes to index 1. An
            // empty list inserts at 0.
            insertionPos = getItemCount() == 0 ? 0 : 1;
            mDataSet.add(insertionPos, object);
            notifyItemInserted(insertionPos);
        }
    }

    /**
     * Add inPosition.
     *
     * @param object   the object
     * @param position the position
     */
    public void addPosition(D object, int position) {
        // The position is not checked. An out-of-range value throws from List.add.
        mDataSet.add(position, object);
        notifyItemInserted(position);
    }

    /**
     * Remove last item.
     */
    public void removeLastItem() {
        // An empty list is a no-op.
        if (getItemCount() == 0) {
            return;
        }
        int removeItemPos = getItemCount() - 1;
        mDataSet.remove(removeItemPos);
        notifyItemRemoved(removeItemPos);
    }

    /**
     * Remove first item.
     */
    public void removeFirstItem() {
        // An empty list is a no-op.
        if (getItemCount() == 0) return;
        mDataSet.remove(0);
        notifyItemRemoved(0);
    }

    /**
     * Clear data set.
     */
    public void clearDataSet() {
        // The size is captured before clearing, because the removal range needs the old count.
        int size = getItemCount();
        mDataSet.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Remove footer view.
     */
    public void removeFooterView() {
        if (!useFooterView())
            throw new IllegalArgumentException("Adapter is not using the footer view");
        if (getItemCount() == 0)
            throw new IndexOutOfBoundsException("There is no items in the dataSet");
        // The last item must be the footer, or nothing is removed.
        if (!(mDataSet.get(getItemCount() - 1) instanceof DisplayableFooterViewItem)) {
            throw new RuntimeException("The last item of DataSet MUST be an instance of DisplayableFooterViewItem");
        }
        removeLastItem();
    }

    /**
     * Remove header view.
     */
    public void removeHeaderView() {
        if (!useHeaderView())
            throw new IllegalArgumentException("Adapter is not using the header view");
        if (getItemCount() == 0)
            throw new IndexOutOfBoundsException("There is no items in the dataSet");
        // The first item must be the header, or nothing is removed.
        if (!(mDataSet.get(0) instanceof DisplayableHeaderViewItem)) {
            throw new RuntimeException("The first item of DataSet MUST be an instance of DisplayableHeaderViewItem");
        }
        removeFirstItem();
    }

    /**
     * 데이터 설정 및 뷰 바인딩
     *
     * @param position the position
     * @param obj      the obj
     */
    public void setData(int position, D obj) {
        // Only existing indices can be replaced. Negative values are left to List.set to reject.
        if (getItemCount() <= position) {
            throw new IllegalArgumentException("Position is invalid");
        }
        mDataSet.set(position, obj);
        notifyItemChanged(position);
    }

}
