// Stand-in for the Kotlin Android Extensions views of layout fragment_shopping_cart (the plugin is
// not served): each view of the layout that the code reads, found by its id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_shopping_cart

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evratix.thinksnsplus.R

/**
 * Each read here looks the view up in the tree again. The Kotlin Android Extensions plugin caches
 * views it has already found.
 */
val Fragment.iv_choose_all: ImageView get() = requireView().findViewById(R.id.iv_choose_all)
val Fragment.tv_choose_all: TextView get() = requireView().findViewById(R.id.tv_choose_all)
val Fragment.tv_delete: TextView get() = requireView().findViewById(R.id.tv_delete)
val Fragment.tv_go_pay: TextView get() = requireView().findViewById(R.id.tv_go_pay)
val Fragment.ll_price: View get() = requireView().findViewById(R.id.ll_price)
val Fragment.tv_price_total: TextView get() = requireView().findViewById(R.id.tv_price_total)
val Fragment.tv_frienght: TextView get() = requireView().findViewById(R.id.tv_frienght)
val Fragment.ll_bottom: View get() = requireView().findViewById(R.id.ll_bottom)
