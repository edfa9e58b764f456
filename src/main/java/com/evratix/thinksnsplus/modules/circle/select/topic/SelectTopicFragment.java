/*
 * Lets the user pick at most one topic from a tag flow filled by BaseDynamicRepository, and
 * returns it to the caller under BUNDLE_KEY_TOPIC as the activity result. initView reads a topic
 * passed in under that key and shows its title. initData injects the repository and starts the
 * load. On success the fragment builds a TopicInfoTagsAdapter, marks the passed-in topic's
 * position by id, and installs a select listener that moves the adapter's highlight and updates
 * selectedTopic and the title. Back or the left title button writes the result.
 */
package com.evratix.thinksnsplus.modules.circle.select.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.SimpleTopicBean;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectTopicFragment extends TSFragment {
    @BindView(R.id.topic_title)
    public TextView topicTitle;
    @BindView(R.id.tagLayout)
    public TagFlowLayout tagLayout;

    @Inject
    public BaseDynamicRepository topicRepository;
    public static final int REQUEST_CODE = 8022;
    //将选择的话题id和名称返回即可
    public static final String BUNDLE_KEY_TOPIC = "bundle_topic";

    public Subscription subscription;
    /**
     * Starts as the passed-in topic and afterwards follows the adapter's highlight; null means no
     * topic is chosen.
     */
    public SimpleTopicBean selectedTopic;

    public static SelectTopicFragment newInstance(Bundle arguments) {
        SelectTopicFragment fragment = new SelectTopicFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.select_topic_layout;
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        readArguments(getArguments());
    }

    private void loadTopics() {
        Observable<List<SimpleTopicBean>> listObservable = topicRepository.getSimpleQATopicList();

        if (listObservable != null) {
            // Results arrive on the main thread because the callback changes tagLayout and
            // topicTitle.
            subscription = listObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn (Schedulers.io ())
                    .subscribe(new BaseSubscribeForV2<List<SimpleTopicBean>>() {
                        @Override
                        public void onSuccess(List<SimpleTopicBean> simpleTopicBeans) {
                            // A null or empty list leaves the tag layout empty and installs no
                            // select listener.
                            if (simpleTopicBeans != null && simpleTopicBeans.size() > 0) {
                                TopicInfoTagsAdapter adapter = new TopicInfoTagsAdapter
                                        (simpleTopicBeans, mActivity);
                                if (selectedTopic != null) {
                                    // Finds the passed-in topic by id. If no id matches,
                                    // selectedPosition stays -1 and no tag is highlighted, yet
                                    // selectedTopic keeps the passed-in topic until the user taps
                                    // a tag.
                                    int i = 0;
                                    for (SimpleTopicBean topicBean : simpleTopicBeans) {
                                        if (topicBean.getId() == selectedTopic.getId()) {
                                            adapter.selectedPosition = i;
                                            break;
                                        }
                                        i++;
                                    }
                                }
                                tagLayout.setMaxSelectCount(1);
                                tagLayout.setAdapter(adapter);
                                tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                                    @Override
                                    public void onSelected(Set<Integer> selectPosSet) {
                                        // Reads the tapped position from the set. Tapping the
                                        // highlighted tag clears the selection, and any other tag
                                        // moves it there. For example, with position 2
                                        // highlighted, {2} gives -1 and an empty title, while {4}
                                        // gives 4 and the title "#<title of topic 4>#".
                                        int selectPos = selectPosSet.iterator().next();
                                        if (adapter.selectedPosition == selectPos) {
                                            adapter.selectedPosition = -1;
                                        } else {
                                            adapter.selectedPosition = selectPos;
                                        }
                                        // Redraws the tags so that getView recolours them for the
                                        // new selectedPosition.
                                        adapter.notifyDataChanged();
                                        selectedTopic = adapter.getSelectedTopic();
                                        if (selectedTopic != null) {
                                            // The title here is wrapped in '#', while
                                            // readArguments shows the passed-in title as it is.
                                            topicTitle.setText("#" + selectedTopic.getTitle() + "#");
                                        } else {
                                            topicTitle.setText("");
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String message, int code) {
                            super.onFailure(message, code);
                        }

                        @Override
                        public void onException(Throwable e) {
                            super.onException(e);
                        }
                    });
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Injection must come before loadTopics, because loadTopics calls topicRepository right
        // away.
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
        loadTopics();
    }

    @Override
    public String setCenterTitle() {
        return "添加话题";
    }

    @Override
    public void setPresenter(Object presenter) {

    }


    @Override
    public void setLeftClick() {
        returnSelectedTopic();
        super.setLeftClick();
    }

    /**
     * With no topic chosen, the result is RESULT_OK with an empty bundle, so the caller finds no
     * BUNDLE_KEY_TOPIC. This only sets the result and leaves closing the screen to the caller.
     */
    private void returnSelectedTopic() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (selectedTopic != null) {
            bundle.putParcelable(BUNDLE_KEY_TOPIC, selectedTopic);
        }
        intent.putExtras(bundle);
        mActivity.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending load so its callback does not touch tagLayout after the fragment is
        // destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * TopicSelectActivity calls this before its own super.onBackPressed, so the result is set
     * before the screen closes.
     */
    @Override
    public void onBackPressed() {
        returnSelectedTopic();
    }

    /**
     * Needs topicTitle to be bound already, which is why initView calls it after super.initView.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            if (arguments.containsKey(BUNDLE_KEY_TOPIC)) {
                selectedTopic = arguments.getParcelable(BUNDLE_KEY_TOPIC);
            }
        }
        if (selectedTopic != null) {
            topicTitle.setText(selectedTopic.getTitle());
        }
    }
}
