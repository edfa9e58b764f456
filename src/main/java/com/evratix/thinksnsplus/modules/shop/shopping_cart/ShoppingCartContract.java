/*
 * Contract between the cart fragment and its presenter. The presenter loads rows and changes or
 * deletes them. It then reports back through the View callbacks. The view keeps the list and the
 * current address, and the presenter reads them back through getListDatas and getDefaultAddress.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean;

import java.util.List;

/**
 * The shopping cart screen and its presenter.
 */
public interface ShoppingCartContract {
    interface View {
        GoodsAddressBean getDefaultAddress();

        /** Keeps the address; with showUI the header shows it (or the add-address link). */
        void updateAddressUI(GoodsAddressBean address, boolean showUI);

        /**
         * Shorthand for the common case that always shows the address in the header.
         */
        default void updateAddressUI(GoodsAddressBean address) {
            updateAddressUI(address, true);
        }

        void updateGoodsNumSuccess();

        void deleteChoosedSuccess();

        List<ShoppingCartOrderBean> getListDatas();

        void onNetResponseSuccess(List<ShoppingCartOrderBean> data, boolean isLoadMore);

        void onResponseError(Throwable throwable, boolean isLoadMore);

        void onCacheResponseSuccess(List<ShoppingCartOrderBean> data, boolean isLoadMore);

        void showSnackErrorMessage(String message);
    }

    /**
     * Extends the shared list presenter, so loading and paging come from ITSListPresenter; this
     * interface adds the cart's own actions.
     */
    interface Presenter extends ITSListPresenter<ShoppingCartOrderBean> {
        boolean insertOrUpdateData(List<ShoppingCartOrderBean> data, boolean isLoadMore);

        /** Sends the row's new quantity; 0 removes the row. */
        void updateGoodsNum(int num, int position);

        /** Deletes the chosen rows. */
        void deleteChoosed();

        void setUserVisibleHint(boolean isVisibleToUser);
    }
}
