/*
 * Withdrawal form screen that gives TSFragment only its body layout and its title. The bound views
 * are public, so code outside the fragment can read and set them.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.thinksnsplus.R;

/**
 * The withdrawal form: amount, withdrawal style, account and the confirm button, as
 * WithdrawalsFragment_ViewBinding binds them.
 */
public class WithdrawalsFragment extends TSFragment {
    /**
     * ButterKnife fills each field from the body layout; the fields stay null until binding has
     * run, so reading them before the view exists fails.
     */
    @BindView(R.id.et_withdraw_input) public EditText mEtWithdrawInput;
    @BindView(R.id.bt_withdraw_style) public CombinationButton mBtWithdrawStyle;
    @BindView(R.id.et_withdraw_account_input) public EditText mEtWithdrawAccountInput;
    @BindView(R.id.bt_sure) public TextView mBtSure;
    @BindView(R.id.tv_withdraw_dec) public TextView mTvWithdrawDec;
    @BindView(R.id.tv_custom_money) public TextView mCustomMoney;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_withdrawals;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.withdrawals);
    }
}
