/*
 * Finds six required views in the given root view and stores them in the fields of a
 * WithdrawalsFragment. The constructor binds all six fields. unbind() sets each of them back to
 * null. unbind() works only once: a second call throws because the target reference is already
 * cleared.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.thinksnsplus.R;

public class WithdrawalsFragment_ViewBinding implements Unbinder {
  public WithdrawalsFragment target;

  @UiThread
  public WithdrawalsFragment_ViewBinding(WithdrawalsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view has the wrong
    // type; the quoted field name is used in that error message.
    target.mEtWithdrawInput = Utils.findRequiredViewAsType(source, R.id.et_withdraw_input, "field 'mEtWithdrawInput'", EditText.class);
    target.mBtWithdrawStyle = Utils.findRequiredViewAsType(source, R.id.bt_withdraw_style, "field 'mBtWithdrawStyle'", CombinationButton.class);
    target.mEtWithdrawAccountInput = Utils.findRequiredViewAsType(source, R.id.et_withdraw_account_input, "field 'mEtWithdrawAccountInput'", EditText.class);
    target.mBtSure = Utils.findRequiredViewAsType(source, com.viowo.plus.R.id.bt_sure, "field 'mBtSure'", TextView.class);
    target.mTvWithdrawDec = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_dec, "field 'mTvWithdrawDec'", TextView.class);
    target.mCustomMoney = Utils.findRequiredViewAsType(source, com.viowo.plus.R.id.tv_custom_money, "field 'mCustomMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsFragment target = this.target;
    // A null target means unbind() already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a later call takes the failing path
    // above.
    this.target = null;

    target.mEtWithdrawInput = null;
    target.mBtWithdrawStyle = null;
    target.mEtWithdrawAccountInput = null;
    target.mBtSure = null;
    target.mTvWithdrawDec = null;
    target.mCustomMoney = null;
  }
}
