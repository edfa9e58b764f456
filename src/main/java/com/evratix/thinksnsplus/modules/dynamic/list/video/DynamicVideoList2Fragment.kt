/*
 * Provides a video list meant to be embedded in another screen. It has no pull-to-refresh gesture,
 * no toolbar and no status bar, and it does not refresh on entry, but it still fetches from the
 * network when the cache is empty. When a first-page refresh ends, whether it succeeded or failed,
 * it notifies the OnRefreshStateChangeLisenler supplied at creation, so the host can manage its
 * own indicator. The host starts refreshes through refreshDataWithNoAnimation.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video

import android.os.Bundle
import android.view.View

import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment

class DynamicVideoList2Fragment : DynamicVideoListFragment() {

    companion object {
        const val VIDEO_TYPE = 2

        /**
         * The listener is set before the arguments are attached. The bundle may be null, in which
         * case the fragment has no arguments.
         */
        fun newInstance(
            bundle: Bundle?,
            onRefreshStateChangeLisenler: DynamicFragment.OnRefreshStateChangeLisenler
        ): DynamicVideoList2Fragment {
            val fragment = DynamicVideoList2Fragment()
            fragment.setRefreshStateChangeListener(onRefreshStateChangeLisenler)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null if no listener was given, in which case refresh completion is silently ignored.
     */
    private var refreshStateListener: DynamicFragment.OnRefreshStateChangeLisenler? = null

    override fun initView(rootView: View?) {
        super.initView(rootView)
        // With the gesture disabled, a refresh can only start from code, such as
        // refreshDataWithNoAnimation.
        mRefreshlayout.setEnableRefresh(false)
        // Adds padding on the left edge only.
        mRvList.setPadding(resources.getDimensionPixelOffset(R.dimen.spacing_mid), 0,0,0)
        setFooterViewBackgroundColorRes(R.color.transparent)
    }

    fun setRefreshStateListener(listener: DynamicFragment.OnRefreshStateChangeLisenler?) {
        refreshStateListener = listener
    }
    /**
     * Writes the same field as setRefreshStateListener, so whichever setter is called last wins.
     */
    fun setRefreshStateChangeListener(listener: DynamicFragment.OnRefreshStateChangeLisenler?) {
        refreshStateListener = listener
    }

    override  fun hideRefreshState(isLoadMore: Boolean, success: Boolean) {
        super.hideRefreshState(isLoadMore, success)
        // Load-more completions are not reported; only first-page refreshes close the host's
        // indicator.
        if (!isLoadMore) {
           refreshStateListener?.onRefreshClosed()
        }
    }

    override fun isNeedRequestNetDataWhenCacheDataNull(): Boolean = true


    override fun sethasFixedSize(): Boolean = false

    override fun isNeedRefreshDataWhenComeIn() = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUseSatusbar(): Boolean  = false
    override fun onNetResponseSuccess(
        data: MutableList<DynamicDetailBean>,
        isLoadMore: Boolean
    ) {
        // A first-page response with no items clears the rows already shown before the base class
        // handles the response, so stale items from an earlier load do not remain.
        if (!isLoadMore && data.isEmpty()) {
            mListDatas.clear()
        }
        super.onNetResponseSuccess(data, isLoadMore)
    }

    override fun showToolBarDivider() = false

    override fun showToolbar() = false

    override fun setUseStatusView() = true
    override fun setStatusbarGrey()=false
    fun getRefreshStateListener(): DynamicFragment.OnRefreshStateChangeLisenler? {
        return refreshStateListener
    }

    /**
     * Calls onRefresh directly, which works even though the refresh gesture is disabled.
     */
    override fun refreshDataWithNoAnimation() {
        onRefresh(mRefreshlayout)
    }

}
