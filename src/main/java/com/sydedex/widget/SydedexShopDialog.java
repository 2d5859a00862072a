/*
 * A title-less dialog that shows a product's image, name, description and price, with a button
 * that opens the shopping cart and then closes the dialog. The constructor has
 * HYUIAnnotationParser.parserDialog fill the HYView fields, so showDialog works only after
 * construction. showDialog writes all its values before calling show().
 */
package com.sydedex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYUIAnnotationParser;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.user.cart.ShopCartActivity;

@HYLayout(R.layout.dialog_goods_buy_layout)
public class SydedexShopDialog extends Dialog {

    @HYView(R.id.iv_goods)
    ImageView iv_goods;
    @HYView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @HYView(R.id.tv_goods_info)
    TextView tv_goods_info;
    @HYView(R.id.tv_money)
    TextView tv_money;
    @HYView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @HYView(R.id.btn_shop)
    Button btn_shop;

    public SydedexShopDialog(Context context) {
        super(context);
        // This runs before the parser, because Android requires window features to be requested
        // before any content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        HYUIAnnotationParser.parserDialog(this);
    }

    /**
     * headUrl goes to SydedexImageManager for iv_goods. The texts are set before show() so the
     * dialog never appears with stale values.
     */
    public void showDialog(String headUrl, String name, String info, String money) {
        SydedexImageManager.getInstance().request(headUrl, iv_goods);
        tv_goods_name.setText(name);
        tv_goods_info.setText(info);
        tv_money.setText(money);
        show();
    }

    /**
     * The only handled id is btn_shop. The dialog starts the cart screen from its own context and
     * then dismisses itself.
     */
    @HYOnClick(R.id.btn_shop)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_shop:
                ShopCartActivity.launch(getContext());
                dismiss();
                break;
        }
    }

}
