/*
 * Ties a presenter to its view at construction and sends request errors back to that view. Every
 * error is logged, and when the view is a TSFragment and the throwable is non-null, its message
 * appears in a long snackbar.
 */
package com.evratix.thinksnsplus.base;

import android.util.Log;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base presenter: keeps its view, hands itself to it as the view's presenter, collects its
 * requests' subscriptions and shows request errors on the view.
 */
public class AppBasePresenter<V> {
    protected V mRootView;
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    @Inject
    public UserInfoRepository userInfoRepository;

    @SuppressWarnings("unchecked")
    public AppBasePresenter(V rootView) {
        mRootView = rootView;
        // Views of other types are stored but are not given the presenter.
        if (rootView instanceof TSFragment) {
            ((TSFragment<Object>) rootView).setPresenter(this);
        }
    }

    protected void addSubscrebe(Subscription subscription) {
        // Collected in the composite so that all of them can be unsubscribed together.
        mCompositeSubscription.add(subscription);
    }

    protected void handleError(Throwable throwable) {
        Log.w("AppBasePresenter", "request failed", throwable);
        if (mRootView instanceof TSFragment && throwable != null) {
            ((TSFragment<?>) mRootView).showSnackErrorMessage(throwable.getMessage());
        }
    }
}
