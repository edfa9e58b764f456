/*
 * Shows the post-sending form from fragment_send_dynamic and exposes its views as public fields
 * that ButterKnife binds by id. The fields hold views only after binding has run on the body view,
 * so treat them as null before that. Nothing here reads or sends the inputs. The fields are public
 * so code outside the class can fill and read them.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.baseproject.widget.edittext.CustomEmojiEditText;
import com.evratix.baseproject.widget.imageview.RoundImageView;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.widget.UserInfoInroduceInputView;

/**
 * The send-post form: photos, title, content, topics, circle, toll and forwarded story, as
 * SendDynamicFragment_ViewBinding binds them.
 */
public class SendDynamicFragment extends TSFragment {
    @BindView(R.id.rv_photo_list) public RecyclerView mRvPhotoList;
    @BindView(R.id.rv_topic_list) public RecyclerView mRvTopicList;
    /**
     * The id is spelled line_toipic_bottom while the field is named mLineTopicBottom, so match by
     * id when editing the layout.
     */
    @BindView(R.id.line_toipic_bottom) public View mLineTopicBottom;
    @BindView(R.id.et_dynamic_title) public UserInfoInroduceInputView mEtDynamicTitle;
    @BindView(R.id.v_line_title) public View mVLineTitle;
    @BindView(R.id.et_dynamic_content) public UserInfoInroduceInputView mEtDynamicContent;
    @BindView(R.id.tv_toll) public CombinationButton mTvToll;
    @BindView(R.id.send_dynamic_ll_toll) public LinearLayout mLLToll;
    @BindView(R.id.ll_send_dynamic) public LinearLayout mLlSendDynamic;
    @BindView(R.id.tv_choose_tip) public TextView mTvChooseTip;
    @BindView(R.id.tv_word_limit) public TextView mTvWordsLimit;
    /**
     * These three buttons sit in mRbDaysGroup, whose checked id tells which one is picked.
     */
    @BindView(R.id.rb_one) public RadioButton mRbOne;
    @BindView(R.id.rb_two) public RadioButton mRbTwo;
    @BindView(R.id.rb_three) public RadioButton mRbThree;
    @BindView(R.id.rb_days_group) public RadioGroup mRbDaysGroup;
    @BindView(R.id.et_input) public EditText mEtInput;
    @BindView(R.id.v_line_toll) public View mTollLine;
    @BindView(R.id.tv_custom_money) public TextView mCustomMoney;
    @BindView(R.id.tv_add_topic) public CombinationButton mTvAddTopic;
    @BindView(R.id.tv_at_user) public CombinationButton mTvAtUser;
    /**
     * These three ids are camelCase, unlike the rest, and must match the layout exactly as
     * written.
     */
    @BindView(R.id.circleLayout) public View circleLayout;
    @BindView(R.id.topiclayout) public View topicLayout;
    @BindView(R.id.circleItemLayout) public View circleItemLayout;
    @BindView(R.id.iv_tag_head) public RoundImageView ivTagHead;
    /**
     * The field is spelled cicleItemTextView and binds the id tv_name.
     */
    @BindView(R.id.tv_name) public TextView cicleItemTextView;
    @BindView(R.id.ideaNotice) public View ideaNotice;
    @BindView(R.id.topicTitle) public TextView topicTitle;
    @BindView(R.id.tv_add) public TextView mTvAddCircle;
    @BindView(R.id.v_line_circle_top) public View mVLineCircleTop;
    /**
     * The id is spelled fl_froward_content.
     */
    @BindView(R.id.fl_froward_content) public FrameLayout mFlForwardContainer;
    @BindView(R.id.storyLayout) public View storyLayout;
    @BindView(R.id.iv_story_content) public ImageView storyImg;
    @BindView(R.id.et_story_title) public CustomEmojiEditText storyTitle;

    @Override
    protected int getBodyLayoutId() {
        // Every @BindView id above must exist in this layout, because ButterKnife throws when a
        // required view is missing.
        return R.layout.fragment_send_dynamic;
    }

    @Override
    protected String setCenterTitle() {
        // Read through getString at call time, so the title follows the current locale.
        return getString(R.string.send_dynamic);
    }
}
