/*
 * Builds a non-cancelable dialog that asks for a Wi-Fi name and password. show() creates the
 * dialog itself so that it can swap in its own positive-button handler once the dialog is visible.
 * That handler validates both fields, shows an error on the first rule that fails, and keeps the
 * dialog open. Only valid input reaches the listener, after which the dialog is dismissed.
 */
package com.selvitia.camera.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.selvitia.camera.R;

/**
 * 相机Wifi设置的Dialog
 */

public class CamWifiSettingDialog extends AlertDialog.Builder {
    public final TextInputLayout mNameInput, mPasswordInput;

    public OnInputValueListener mListener;

    public CamWifiSettingDialog(@NonNull Context context) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_set_cam_wifi, null);
        setView(view);
        mNameInput = view.findViewById(R.id.til_name);
        mPasswordInput = view.findViewById(R.id.til_password);
        // Back press and outside taps do not close it; only the two buttons do.
        setCancelable(false);
        setNegativeButton(R.string.dialog_cancel, null);
        // A null listener here would let AlertDialog dismiss on every click; show() replaces it so
        // that validation can keep the dialog open.
        setPositiveButton(R.string.dialog_ok, null);
    }

    public void setOnInputValueListener(OnInputValueListener listener) {
        mListener = listener;
    }

    private void onClickPositive(AlertDialog dialog) {
        // getEditText is assumed non-null, so both TextInputLayouts must wrap an EditText in the
        // layout.
        String name = mNameInput.getEditText().getText().toString();
        String password = mPasswordInput.getEditText().getText().toString();
        // Rules are checked in order and the first failure returns: the name must be 1 to 32
        // characters and the password 8 to 26. For example, name "cam" with password "1234567"
        // passes the name check and then fails on length.
        if (TextUtils.isEmpty(name)) {
            mNameInput.setError(getContext().getString(R.string.camcore_wifi_tip_name_is_required));
            return;
        } else if (name.length() > 32) {
            mNameInput.setError(getContext().getString(R.string.camcore_wifi_tip_wrong_format));
            return;
        }
        // The name error is cleared only once the name passes, so a stale password error can stay
        // while the name is being fixed.
        mNameInput.setErrorEnabled(false);
        if (TextUtils.isEmpty(password)) {
            mPasswordInput.setError(getContext().getString(R.string.camcore_wifi_tip_password_is_required));
            return;
        } else if (password.length() < 8) {
            mPasswordInput.setError(getContext().getString(R.string.camcore_wifi_password_length_wrong));
            return;
        } else if (password.length() > 26) {
            mPasswordInput.setError(getContext().getString(R.string.camcore_wifi_tip_wrong_format));
            return;
        }
        mPasswordInput.setErrorEnabled(false);
        if (mListener != null) {
            mListener.onInputValue(name, password);
        }
        // Dismissed only after the listener has received the values.
        dialog.dismiss();
    }

    @Override
    public AlertDialog show() {
        // getButton returns the button only after the dialog is shown, which is why the click
        // handler is attached inside OnShowListener.
        final AlertDialog alertDialog = create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickPositive(alertDialog);
                    }
                });
            }
        });
        alertDialog.show();
        return alertDialog;
    }

    public interface OnInputValueListener {
        void onInputValue(String name, String password);
    }
}
