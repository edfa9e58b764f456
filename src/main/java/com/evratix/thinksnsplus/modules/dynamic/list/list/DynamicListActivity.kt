/*
 * Opens a screen that shows a dynamic list filtered by a type string. start() puts the type into
 * the intent extras under "dynamic_type". getFragment() reads that extra back when it builds the
 * list fragment. On back, the container fragment is asked first and can keep the screen open.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.list

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment
import com.evratix.thinksnsplus.modules.shop.goods.list.GoodsListPresenter

class DynamicListActivity : TSActivity<GoodsListPresenter, DynamicFragment>() {
    override fun componentInject() {

    }

    /**
     * A false result from the fragment's backPressed consumes the press and the activity stays.
     * Only a true result, or a missing container, reaches super and closes the screen.
     */
    override fun onBackPressed() {
        if (mContanierFragment != null) {//如果 fragmen 的不响应返回键
            if (!mContanierFragment.backPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun getFragment(): DynamicListFragment {
        // If the activity was launched without extras, the type passed here is null.
        return DynamicListFragment.newInstance(intent?.extras?.getString("dynamic_type"), "",true)
    }
    companion object {
        fun start(context: Context, dynamicType: String,title:String) {
            // Any exception from building or starting the intent is printed and swallowed, so the
            // caller gets no sign that the launch failed.
            try {
                val intent = Intent(context, DynamicListActivity::class.java)
                val bundle = Bundle()
                bundle.putString("dynamic_type", dynamicType)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }
    }
}
