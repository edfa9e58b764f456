/*
 * Provides a video list variant for a standalone page. It refreshes as soon as it is shown and
 * fetches from the network when the cache is empty. It uses the status bar but hides both the
 * toolbar and the status view.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video

import android.os.Bundle

import com.evratix.thinksnsplus.data.beans.DynamicDetailBean

class DynamicVideoList3Fragment : DynamicVideoListFragment() {

    companion object {
        const val LIST_TYPE = 2

        fun newInstance(
            bundle: Bundle?
        ): DynamicVideoList3Fragment {
            val fragment = DynamicVideoList3Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun sethasFixedSize(): Boolean = false

    override fun isNeedRefreshDataWhenComeIn() = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUseSatusbar(): Boolean = true
    override fun onNetResponseSuccess(
        data: MutableList<DynamicDetailBean>,
        isLoadMore: Boolean
    ) {
        // A refresh that returns no items clears the current rows before the base class handles
        // the response, so an empty result shows an empty list.
        if (!isLoadMore && data.isEmpty()) {
            mListDatas.clear()
        }
        super.onNetResponseSuccess(data, isLoadMore)
    }

    override fun showToolBarDivider() = false

    override fun showToolbar() = false

    override fun setUseStatusView() = false

    override fun isNeedRequestNetDataWhenCacheDataNull(): Boolean = true
}
