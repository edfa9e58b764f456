/*
 * Collects the form's text fields and default check box into a GoodsAddressBean when save is
 * tapped, and sends it through UserInfoRepository. One of three callbacks handles the outcome:
 * success sets the result and closes the screen, while a refusal or an error leaves the form open
 * with a toast. The title bar's back closes without setting a result, so the caller gets
 * RESULT_CANCELED.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.add;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository;

/**
 * The add-address form: saves the address on the server and returns it under
 * "bundle_goods_address"; a refused address shows the server's message.
 */
public class AddGoodsAddressActivity extends AppCompatActivity {
    /**
     * The address stored under this key is the bean the server returns, not the one built from the
     * form.
     */
    public static final String BUNDLE_GOODS_ADDRESS = "bundle_goods_address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods_address);
        findViewById(R.id.tv_ts_left).setOnClickListener(v -> finish());
        findViewById(R.id.bt_save).setOnClickListener(v -> save());
    }

    private String text(int id) {
        // The id must belong to an EditText or the cast throws. Values are trimmed, so a field
        // holding only spaces becomes an empty string.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void save() {
        // Nothing is checked here; empty values are sent as they are.
        GoodsAddressBean address = new GoodsAddressBean(text(R.id.et_name), text(R.id.et_phone), text(R.id.et_city),
                text(R.id.et_county), text(R.id.et_detail), ((CheckBox) findViewById(R.id.cb_default)).isChecked());
        // A new repository is made on each tap. No observeOn is set here, so the callbacks run on
        // whatever thread the repository's observable delivers on.
        new UserInfoRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager())
                .addGoodsAddress(address)
                .subscribe(new BaseSubscribeForV2<GoodsAddressBean>() {
                    @Override
                    protected void onSuccess(GoodsAddressBean data) {
                        setResult(RESULT_OK, new Intent().putExtra(BUNDLE_GOODS_ADDRESS, data));
                        finish();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // Shows the server's message as it is, and the form stays open for another
                        // try.
                        Toast.makeText(AddGoodsAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        // The base class handles the error first; the toast then shows a fixed
                        // text rather than the exception's message.
                        super.onException(throwable);
                        Toast.makeText(AddGoodsAddressActivity.this, R.string.shop_request_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
