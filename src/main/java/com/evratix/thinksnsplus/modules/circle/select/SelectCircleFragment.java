/*
 * Lets the user pick at most one circle from a grid of circles loaded from BaseCircleRepository,
 * and hands the pick back to the caller as an activity result under the key "topic". initView
 * reads a circle passed in under "topic", adds it to the list and the selection, and sets up the
 * adapter, layout manager and spacing. initData injects the repository and starts the load. The
 * load callback refills the same list and refreshes the adapter, so it relies on initCircleList
 * having already created the circles list and the adapter. Taps change selectedCircles, and back
 * or the left title button writes the result.
 */
package com.evratix.thinksnsplus.modules.circle.select;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.recycleviewdecoration.CircleGridDecoration;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.CircleListBean;
import com.evratix.thinksnsplus.data.source.repository.BaseCircleRepository;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SelectCircleFragment extends TSFragment {

    public static final int REQUEST_CODE = 8021;
    public static final int MAX_SELECT_COUNT = 1;
    @BindView (R.id.rv_topic_list)
    public RecyclerView mRvTopicList;


    /**
     * Backing list handed to the adapter; the load callback clears and refills this same list and
     * then notifies the adapter, rather than assigning a new list.
     */
    public List<CircleListBean> circles;
    /**
     * Circle passed in under "topic", or null when none was given.
     */
    public CircleListBean selectedCircle;
    /**
     * Current selection, holding zero or one entries; whether a row's bean is in it decides how
     * that row is drawn.
     */
    public List<CircleListBean> selectedCircles;
    public CommonAdapter adapter;
    @Inject
    public BaseCircleRepository circleRepository;
    /**
     * Load subscription, kept so onDestroy can cancel it.
     */
    public Subscription subscription;


    public SelectCircleFragment () {

    }

    /**
     * Puts only the first selected circle under "topic". With an empty selection the result is
     * still RESULT_OK, but the bundle has no "topic" key. This only sets the result; closing the
     * screen is left to the caller.
     */
    private void returnSelectedCircles () {
        Intent intent = new Intent ();
        Bundle bundle = new Bundle ();
        if (selectedCircles.size () > 0) {
            bundle.putParcelable ("topic", selectedCircles.get (0));
        }
        intent.putExtras (bundle);
        mActivity.setResult (Activity.RESULT_OK, intent);
    }

    public static SelectCircleFragment newInstance (Bundle bundle) {
        SelectCircleFragment fragment = new SelectCircleFragment ();
        fragment.setArguments (bundle);
        return fragment;
    }


    @Override
    public int getBodyLayoutId () {
        return R.layout.select_circle_layout;
    }


    @Override
    public void initData () {
        super.initData ();
        // Injection must come before loadCircles, because loadCircles calls circleRepository right
        // away.
        AppApplication.AppComponentHolder.getAppComponent ().inject (this);
        loadCircles ();


    }


    @Override
    public void initView (View rootView) {
        super.initView (rootView);
        initCircleList (getArguments ());
    }


    /**
     * Seeds the grid with the passed-in circle so it shows as selected before the load returns.
     * For example, arguments holding circle A give circles=[A] and selectedCircles=[A].
     */
    private void initCircleList (Bundle arguments) {
        if (circles == null) {
            circles = new ArrayList<> ();
        }
        if (arguments != null) {
            if (arguments.containsKey ("topic")) selectedCircle = arguments.getParcelable
                    ("topic");
        }
        // Recreated on every call, so any earlier selection is dropped and only the passed-in
        // circle is selected again.
        selectedCircles = new ArrayList<> ();
        if (selectedCircle != null) {
            circles.add (selectedCircle);
            selectedCircles.add (selectedCircle);
        }
        adapter = createAdapter ();
        mRvTopicList.setAdapter (adapter);
        mRvTopicList.setLayoutManager (createLayoutManager ());
        mRvTopicList.addItemDecoration (createItemDecoration ());
    }

    public CommonAdapter createAdapter () {
        // One ColorMatrix is shared by every row, so its saturation is set just before each filter
        // is built from it: 1 gives the logo full colour and 0 gives grey.
        final ColorMatrix saturationMatrix = new ColorMatrix ();
        return new CommonAdapter<CircleListBean> (mActivity, R.layout.item_circle_tag,
                circles) {
            @Override
            public void convert (ViewHolder holder, CircleListBean bean, int position) {
                ImageView imageViwe = holder.getImageViwe (R.id.iv_tag_head);
                // Selected rows get the selected background, a full-colour logo and the important
                // text colour; all other rows get the plain background, a grey logo and the normal
                // text colour.
                if (selectedCircles.contains (bean)) {
                    holder.itemView.setBackgroundResource (R.drawable
                            .shape_bg_circle_tag_selected);
                    saturationMatrix.setSaturation (1);
                    imageViwe.setColorFilter (new ColorMatrixColorFilter (saturationMatrix));
                    holder.setTextColor (com.viowo.plus.R.id.tv_name, ContextCompat.getColor
                            (mActivity,
                                    R
                                    .color.important_for_content));
                } else {
                    holder.itemView.setBackgroundResource (R.drawable
                            .shape_circle_tag);
                    saturationMatrix.setSaturation (0);
                    imageViwe.setColorFilter (new ColorMatrixColorFilter (saturationMatrix));
                    holder.setTextColor (com.viowo.plus.R.id.tv_name, ContextCompat.getColor
                            (mActivity,
                                    R
                                            .color.normal_for_dynamic_list_content));
                }
                holder.setText (com.viowo.plus.R.id.tv_name, bean.getName ());
                // Loads the logo URL when the bean has a logo; otherwise it loads the default
                // image drawable.
                Glide.with (mActivity).load (bean.getLogo () != null ? bean
                        .getLogo().getUrl() :
                        R.drawable.shape_default_image).into (imageViwe);


                // Tapping the selected row clears the selection, and tapping any other row
                // replaces it, so at most one row is ever selected. For example, with [A]
                // selected, tapping B gives [B], and tapping B again gives []. The whole list is
                // refreshed because the row that lost the selection must be redrawn too.
                holder.itemView.setOnClickListener (v -> {
                    if (selectedCircles.contains (bean)) {
                        selectedCircles.remove (bean);
                    } else {
                        selectedCircles.clear ();
                        selectedCircles.add (bean);
                    }
                    adapter.notifyDataSetChanged ();
                });
            }
        };
    }

    public RecyclerView.ItemDecoration createItemDecoration () {
        // Converts spacings of 9dp and 18dp to pixels for the grid decoration.
        return new CircleGridDecoration (ConvertUtils.dp2px (mActivity, 9f),
                ConvertUtils.dp2px (mActivity, 18f), false);
    }

    public RecyclerView.LayoutManager createLayoutManager () {

        // Uses 3 columns when the reported screen width is at least 1080, and 2 columns otherwise.
        return new GridLayoutManager (mActivity, DeviceUtils.getScreenWidth
                (getContext()) >= 1080 ? 3 : 2);

    }

    @Override
    public String setCenterTitle () {
        return "关联圈子";
    }


    @Override
    public void setLeftClick () {
        // The result is written before super.setLeftClick runs, so it is already set when the base
        // class handles the click.
        returnSelectedCircles ();
        super.setLeftClick ();
    }


    /**
     * Only writes the result; CircleSelectActivity calls this and then runs its own
     * super.onBackPressed.
     */
    @Override
    public void onBackPressed () {
        returnSelectedCircles ();
    }

    private void loadCircles () {
        Observable<List<CircleListBean>> listObservable = circleRepository
                .getCircleListBean (null, null, null, 100, null, 0);
        // If the repository returns no observable, nothing is loaded and the grid keeps only the
        // seeded circle.
        if (listObservable != null) {
            subscription = listObservable
                    .observeOn (AndroidSchedulers.mainThread ())
                    .subscribe (new BaseSubscribeForV2<List<CircleListBean>> () {
                        @Override
                        public void onSuccess (List<CircleListBean> circleListBeans) {

                            // This also drops the seeded circle. If the loaded list has no circle
                            // with its id, that circle leaves the grid but stays in
                            // selectedCircles and is still returned. For example, a passed-in A
                            // with id 5 and a loaded list [B, C] give circles=[B, C] and
                            // selectedCircles=[A].
                            circles.clear ();
                            if (circleListBeans != null && selectedCircle != null) {
                                // keep the passed-in instance so the selection check matches it
                                List<CircleListBean> withSelected = new ArrayList<> ();
                                for (CircleListBean bean : circleListBeans) {
                                    if (bean.getId ().equals (selectedCircle.getId ())) {
                                        withSelected.add (selectedCircle);
                                    } else {
                                        withSelected.add (bean);
                                    }
                                }
                                circleListBeans = withSelected;
                            }
                            if (circleListBeans != null) {
                                circles.addAll (circleListBeans);
                            }
                            adapter.notifyDataSetChanged ();
                        }

                        @Override
                        public void onFailure (String message, int code) {
                            // Failures and exceptions are left to the base subscriber, and the
                            // list keeps its seeded contents.
                            super.onFailure (message, code);
                        }

                        @Override
                        public void onException (Throwable e) {
                            super.onException (e);
                        }
                    });

        }


    }

    @Override
    public void onDestroy () {
        super.onDestroy ();
        // Cancels a pending load so its callback does not touch the adapter after the fragment is
        // destroyed.
        if (subscription != null && !subscription.isUnsubscribed ()) {
            subscription.unsubscribe ();
        }
    }

}
