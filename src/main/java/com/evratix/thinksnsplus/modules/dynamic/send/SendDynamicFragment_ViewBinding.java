/*
 * Binds the views of the story-sending layout to the fields of SendDynamicFragment and clears them
 * again. The constructor looks up each field in the root view passed in and casts it to its
 * declared type. Some ids come from com.viowo.plus.R and the rest from com.evratix.thinksnsplus.R,
 * so both resource sets must hold the ids used here. unbind may run only once after binding, and
 * it nulls every field so the fragment holds no views after it.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viowo.plus.R;
import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.baseproject.widget.edittext.CustomEmojiEditText;
import com.evratix.baseproject.widget.imageview.RoundImageView;
import com.evratix.thinksnsplus.widget.UserInfoInroduceInputView;

public class SendDynamicFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null after unbind, which is how a second unbind is detected.
   */
  public SendDynamicFragment target;

  @UiThread
  public SendDynamicFragment_ViewBinding(SendDynamicFragment target, View source) {
    this.target = target;

    // This id resolves through com.viowo.plus.R, as do the ids for tv_choose_tip, rb_days_group,
    // et_input, tv_custom_money, tv_name and tv_add.
    target.mRvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'mRvPhotoList'", RecyclerView.class);
    target.mRvTopicList = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.rv_topic_list, "field 'mRvTopicList'", RecyclerView.class);
    target.mLineTopicBottom = Utils.findRequiredView(source, com.evratix.thinksnsplus.R.id.line_toipic_bottom, "field 'mLineTopicBottom'");
    target.mEtDynamicTitle = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.et_dynamic_title, "field 'mEtDynamicTitle'", UserInfoInroduceInputView.class);
    target.mVLineTitle = Utils.findRequiredView(source, com.evratix.thinksnsplus.R.id.v_line_title, "field 'mVLineTitle'");
    target.mEtDynamicContent = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.et_dynamic_content, "field 'mEtDynamicContent'", UserInfoInroduceInputView.class);
    // The toll button and the topic and at-user buttons below are CombinationButton, so the layout
    // must declare that class at these ids.
    target.mTvToll = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.tv_toll, "field 'mTvToll'", CombinationButton.class);
    target.mLLToll = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.send_dynamic_ll_toll, "field 'mLLToll'", LinearLayout.class);
    target.mLlSendDynamic = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.ll_send_dynamic, "field 'mLlSendDynamic'", LinearLayout.class);
    target.mTvChooseTip = Utils.findRequiredViewAsType(source, R.id.tv_choose_tip, "field 'mTvChooseTip'", TextView.class);
    target.mTvWordsLimit = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.tv_word_limit, "field 'mTvWordsLimit'", TextView.class);
    // The three radio buttons and their group are bound as separate fields; this code does not
    // link them.
    target.mRbOne = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    target.mRbTwo = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    target.mRbThree = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.rb_three, "field 'mRbThree'", RadioButton.class);
    target.mRbDaysGroup = Utils.findRequiredViewAsType(source, R.id.rb_days_group, "field 'mRbDaysGroup'", RadioGroup.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mTollLine = Utils.findRequiredView(source, com.evratix.thinksnsplus.R.id.v_line_toll, "field 'mTollLine'");
    target.mCustomMoney = Utils.findRequiredViewAsType(source, R.id.tv_custom_money, "field 'mCustomMoney'", TextView.class);
    target.mTvAddTopic = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.tv_add_topic, "field 'mTvAddTopic'", CombinationButton.class);
    target.mTvAtUser = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.tv_at_user, "field 'mTvAtUser'", CombinationButton.class);
    // Fields bound with findRequiredView without a type keep the plain View type.
    target.circleLayout = Utils.findRequiredView(source, com.evratix.thinksnsplus.R.id.circleLayout, "field 'circleLayout'");
    target.topicLayout = Utils.findRequiredView(source, com.evratix.thinksnsplus.R.id.topiclayout, "field 'topicLayout'");
    target.circleItemLayout = Utils.findRequiredView(source, com.evratix.thinksnsplus.R.id.circleItemLayout, "field 'circleItemLayout'");
    target.ivTagHead = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.iv_tag_head, "field 'ivTagHead'", RoundImageView.class);
    // The field cicleItemTextView is bound to the tv_name id.
    target.cicleItemTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'cicleItemTextView'", TextView.class);
    target.ideaNotice = Utils.findRequiredView(source, com.evratix.thinksnsplus.R.id.ideaNotice, "field 'ideaNotice'");
    target.topicTitle = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.topicTitle, "field 'topicTitle'", TextView.class);
    // The field mTvAddCircle is bound to the tv_add id.
    target.mTvAddCircle = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAddCircle'", TextView.class);
    target.mVLineCircleTop = Utils.findRequiredView(source, com.evratix.thinksnsplus.R.id.v_line_circle_top, "field 'mVLineCircleTop'");
    target.mFlForwardContainer = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.fl_froward_content, "field 'mFlForwardContainer'", FrameLayout.class);
    target.storyLayout = Utils.findRequiredView(source, com.evratix.thinksnsplus.R.id.storyLayout, "field 'storyLayout'");
    target.storyImg = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.iv_story_content, "field 'storyImg'", ImageView.class);
    // The story title is bound as a CustomEmojiEditText.
    target.storyTitle = Utils.findRequiredViewAsType(source, com.evratix.thinksnsplus.R.id.et_story_title, "field 'storyTitle'", CustomEmojiEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendDynamicFragment target = this.target;
    // A second unbind, or an unbind after clearing, fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the reference is already gone before any view
    // field is nulled.
    this.target = null;

    // Every field set in the constructor is nulled, in the same order as it was bound.
    target.mRvPhotoList = null;
    target.mRvTopicList = null;
    target.mLineTopicBottom = null;
    target.mEtDynamicTitle = null;
    target.mVLineTitle = null;
    target.mEtDynamicContent = null;
    target.mTvToll = null;
    target.mLLToll = null;
    target.mLlSendDynamic = null;
    target.mTvChooseTip = null;
    target.mTvWordsLimit = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRbThree = null;
    target.mRbDaysGroup = null;
    target.mEtInput = null;
    target.mTollLine = null;
    target.mCustomMoney = null;
    target.mTvAddTopic = null;
    target.mTvAtUser = null;
    target.circleLayout = null;
    target.topicLayout = null;
    target.circleItemLayout = null;
    target.ivTagHead = null;
    target.cicleItemTextView = null;
    target.ideaNotice = null;
    target.topicTitle = null;
    target.mTvAddCircle = null;
    target.mVLineCircleTop = null;
    target.mFlForwardContainer = null;
    target.storyLayout = null;
    target.storyImg = null;
    target.storyTitle = null;
  }
}
