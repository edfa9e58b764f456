/*
 * Shows the order for rows chosen at checkout. start packs the rows and the address into the
 * intent, and onCreate reads them back. It fills the address line and lists the rows with
 * ShoppingCartOrderAdapter. The extra keys used in start and in onCreate must stay the same.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean;
import com.evratix.thinksnsplus.modules.shop.goods.address.add.AddGoodsAddressActivity;

import java.util.ArrayList;

/**
 * The order screen for the cart rows chosen at checkout: the delivery address and the rows.
 */
public class ShoppingCartOrderActivity extends AppCompatActivity {
    /**
     * Key of the rows extra; the address uses AddGoodsAddressActivity's key instead.
     */
    private static final String BUNDLE_GOODS = "bundle_goods";

    /**
     * The rows go as a Serializable ArrayList, so the bean must be Serializable; the address goes
     * as a Parcelable and may be null.
     */
    public static void start(Activity activity, ArrayList<ShoppingCartOrderBean> goods, GoodsAddressBean address) {
        activity.startActivity(new Intent(activity, ShoppingCartOrderActivity.class)
                .putExtra(BUNDLE_GOODS, goods)
                .putExtra(AddGoodsAddressActivity.BUNDLE_GOODS_ADDRESS, address));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart_order);
        // The title bar's left button closes the screen.
        findViewById(R.id.tv_ts_left).setOnClickListener(v -> finish());
        // Null when start was given no address; the line then shows the no-address text instead of
        // name, phone, city, county and detail.
        GoodsAddressBean address = getIntent().getParcelableExtra(AddGoodsAddressActivity.BUNDLE_GOODS_ADDRESS);
        ((TextView) findViewById(R.id.tv_address)).setText(address == null ? getString(R.string.shop_no_address)
                : getString(R.string.shop_address_format, address.getName(), address.getPhone(),
                address.getCity(), address.getCounty(), address.getDetail()));
        RecyclerView list = findViewById(R.id.rv_order);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The rows come back through getSerializableExtra, hence the unchecked cast; launching
        // without the extra hands the adapter null.
        list.setAdapter(new ShoppingCartOrderAdapter(this,
                (ArrayList<ShoppingCartOrderBean>) getIntent().getSerializableExtra(BUNDLE_GOODS)));
    }
}
