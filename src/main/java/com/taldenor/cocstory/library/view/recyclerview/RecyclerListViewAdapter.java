package com.taldenor.cocstory.library.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.taldenor.cocstory.library.view.recyclerview.model.DisplayableItem;
import com.taldenor.cocstory.ui.viewbinders.CommonViewBinder;

/**
 * 리사이클러뷰를 관리하는 Adapter 구현클래스.
 *
 * @param <D> DisplayableItem을 상속하는 제네릭
 */
public abstract class RecyclerListViewAdapter<D extends DisplayableItem>
        extends AbstractRecyclerViewAdapter<D, RecyclerView.ViewHolder> {

    /**
     * Read by the base class to keep single inserts clear of the footer and header positions.
     */
    private boolean useFooter;
    private boolean useHeader;

    // Indicates whether header/footer has been added directly
    private boolean addedHeader;
    private boolean addedFooter;

    public RecyclerListViewAdapter(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    @Override
    protected boolean useFooterView() {
        return useFooter;
    }

    @Override
    protected boolean useHeaderView() {
        return useHeader;
    }

    /**
     * Clear data set.
     */
    @Override
    public void clearDataSet() {
        // Clearing the list also drops the header and footer items, so the flags are reset so they
        // can be added again.
        super.clearDataSet();
        // Remove the header & footer
        addedHeader = false;
        addedFooter = false;
    }

    /**
     * 푸터 뷰 사용
     */
    public void setUsingFooterView(boolean useFooter) {
        // Passing false only changes this flag. A footer item that is already in the list stays
        // there.
        this.useFooter = useFooter;
        if (useFooter) {
            // Calling with true twice without clearing throws.
            if (addedFooter) {
                throw new IllegalArgumentException("Footer item is inserted already.");
            }

            CommonViewBinder cvb = getFooterViewBinder();
            if (null == cvb) {
                throw new NullPointerException("Footer View Binder is null. " +
                        "You must override getFooterViewBinder()");
            }

            // Registering the binder is skipped if its view type is already registered, which
            // allows reuse after clearDataSet.
            if (!existViewBinder(cvb)) {
                this.mViewBinderManager.addViewBinder(cvb);
            }

            D footerItem = getFooterItem();
            if (null == footerItem) {
                throw new NullPointerException("Footer View item is null. " +
                        "You must override getFooterItem()");
            }

            // The footer is appended at the current end, so it is the last item at this moment.
            int position = getItemCount();
            this.addPosition(footerItem, position);

            addedFooter = true;
        }
    }

    /**
     * 헤더 뷰 사용
     */
    public void setUsingHeaderView(boolean useHeader) {
        // Passing false only changes this flag. A header item that is already in the list stays
        // there.
        this.useHeader = useHeader;
        if (useHeader) {
            if (addedHeader) {
                throw new IllegalArgumentException("Header item is inserted already.");
            }

            CommonViewBinder cvb = getHeaderViewBinder();
            if (null == cvb) {
                throw new NullPointerException("Header View Binder is null. " +
                        "You must override getHeaderViewBinder()");
            }
            // Registering the binder is skipped if its view type is already registered.
            if (!existViewBinder(cvb)) {
                this.mViewBinderManager.addViewBinder(cvb);
            }

            D headerItem = getHeaderItem();
            if (null == headerItem) {
                throw new NullPointerException("Header View Item is null. " +
                        "You must override getHeaderItem()");
            }

            // The header always goes to index 0.
            this.addPosition(headerItem, 0);

            addedHeader = true;
        }
    }

    /**
     * recyclerview의 footerViewBinder.
     * 클래스를 반둥으로 구현하여야 한다.
     * Return null if the adapter does not use the footer view
     *
     * @return the footer view binder
     */
    protected CommonViewBinder getFooterViewBinder() {
        // Subclasses that enable the footer must override this, or setUsingFooterView throws.
        return null;
    }

    /**
     * recyclerview의 footerViewBinder 아이템.
     * 여기서는 재사용할 변수를 반환한다.
     * ex) 로딩 프로그레스바, 페이징 로딩
     * Return  null if the adapter does not use the footer view
     *
     * @return the footer item
     */
    protected D getFooterItem() {
        // Subclasses that enable the footer must override this, or setUsingFooterView throws.
        return null;
    }

    /**
     * recyclerview의 HeaderViewBinder.
     * 클래스를 반둥으로 구현하여야 한다.
     * Return null if the adapter does not use the header view
     *
     * @return the header view binder
     */
    protected CommonViewBinder getHeaderViewBinder() {
        // Subclasses that enable the header must override this, or setUsingHeaderView throws.
        return null;
    }

    /**
     * recyclerview의 HeaderViewBinder 아이템.
     * 여기서는 재사용할 변수를 반환한다.
     * ex) 로딩 프로그레스바, 페이징 로딩
     * Return  null if the adapter does not use the header view
     *
     * @return the header item
     */
    protected D getHeaderItem() {
        // Subclasses that enable the header must override this, or setUsingHeaderView throws.
        return null;
    }

}
