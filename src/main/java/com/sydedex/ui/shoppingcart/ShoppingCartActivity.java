/*
 * Runs the shopping cart screen: it sets up the title bar with an edit toggle, puts the cart list
 * fragment into the container, and passes bottom-bar clicks (select all, collect, delete, pay) on
 * to that fragment. The fragment calls back into setTotalAmount, selectAllItems and cancelALlItems
 * to keep the total and the select-all icon in step with its list. currentMode and isSelectAll are
 * the state the two share, and the fragment reads the mode through getCurrentMode when it selects
 * all.
 */
package com.sydedex.ui.shoppingcart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ShoppingCartBinding;
import com.sydedex.bean.ArtDetail;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.ui.order.OrderAddActivity;
import com.sydedex.ui.user.UserLoginActivity;

import java.util.ArrayList;

public class ShoppingCartActivity extends BaseActivity<ShoppingCartBinding> {
    public static final int MODE_EDIT = 0;
    public static final int MODE_COMPLETED = 1;
    private TextView tvRight;
    /**
     * Starts in MODE_COMPLETED to match the "编辑" label set in initViews; setCurrentMode is the
     * only place that switches it.
     */
    private int currentMode = MODE_COMPLETED;
    /**
     * Tracks what the select-all icon shows. Both clicks here and the fragment (through
     * selectAllItems and cancelALlItems) update it, so the next click toggles in the right
     * direction.
     */
    private boolean isSelectAll = false;
    private Fragment fragment;

    public ShoppingCartActivity() {
        // Created in the constructor, so the field is non-null for the casts in onClick and for
        // the transaction in initViews.
        fragment = ShoppingCartFragment.newInstance();
    }

    public static void launch(Context context) {
        // The activity starts only when checkLogin returns true; otherwise nothing is launched
        // from here.
        if (UserLoginActivity.checkLogin(context, true)) {
            Intent intent = new Intent(context, ShoppingCartActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart_layout;
    }


    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void initViews() {
        super.initViews();
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_title_right);
        if (tvTitle != null) {
            tvTitle.setText("购物车");
        }

        if (tvRight != null) {
            tvRight.setText("编辑");
            tvRight.setOnClickListener(this);
        }

        ImageView ivLeft = (ImageView) findViewById(R.id.iv_title_left);
        if (ivLeft != null) {
            ivLeft.setOnClickListener(this);
        }

        binding.ivSelectAll.setOnClickListener(this);
        binding.tvPayment.setOnClickListener(this);
        binding.tvCollect.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace puts the single cart fragment into fl_container.
        transaction.replace(R.id.fl_container, fragment).commit();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                setCurrentMode();
                break;
            case R.id.iv_select_all:
                // The icon and flag are changed first, and then the fragment marks its items. Its
                // selectedAll may skip items with zero stock in completed mode.
                if (!isSelectAll) {
                    binding.ivSelectAll.setImageResource(R.mipmap.ic_check_blue);
                    isSelectAll = true;
                    ((ShoppingCartFragment) fragment).selectedAll();
                } else {
                    binding.ivSelectAll.setImageResource(R.mipmap.ic_check_outline);
                    isSelectAll = false;
                    ((ShoppingCartFragment) fragment).cancelAll();
                }
                break;
            case R.id.tv_collect:
                ((ShoppingCartFragment) fragment).collectArts();
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
            case R.id.tv_payment:
                // getArtList shows a toast and returns null when nothing is selected, so the order
                // screen only opens with at least one selected item.
                ArrayList<ArtDetail> artList = ((ShoppingCartFragment) fragment).getArtList();
                if (artList != null) {
                    OrderAddActivity.launch(this, artList);
                }
                break;


        }
    }

    /**
     * Going from completed to edit hides the total and checkout bars and shows the edit bar. Going
     * back reverses this and calls changeMode, so the fragment drops selections on items whose art
     * qty is 0, which completed mode does not allow.
     */
    private void setCurrentMode() {
        if (currentMode == MODE_COMPLETED) {
            binding.llCompleted.setVisibility(View.GONE);
            binding.llTotalAmount.setVisibility(View.GONE);
            binding.llEdit.setVisibility(View.VISIBLE);
            tvRight.setText("完成");
            currentMode = MODE_EDIT;
        } else if (currentMode == MODE_EDIT) {
            binding.llCompleted.setVisibility(View.VISIBLE);
            binding.llTotalAmount.setVisibility(View.VISIBLE);
            binding.llEdit.setVisibility(View.GONE);
            tvRight.setText("编辑");
            currentMode = MODE_COMPLETED;
            ((ShoppingCartFragment) fragment).changeMode();
        }
    }

    /**
     * price is the sum from getTotalPrice, e.g. 300 shows "¥ 300.0".
     */
    public void setTotalAmount(float price) {
        binding.tvTotal.setText("¥ " + price + "");
    }

    /**
     * Only the icon and flag change here, with no call back into the fragment. This lets the
     * fragment report its selection state without causing another pass over the items.
     */
    public void selectAllItems() {
        binding.ivSelectAll.setImageResource(R.mipmap.ic_check_blue);
        isSelectAll = true;
    }

    public void cancelALlItems() {
        binding.ivSelectAll.setImageResource(R.mipmap.ic_check_outline);
        isSelectAll = false;
    }

    /**
     * Read by the fragment's selectedAll to decide whether items with zero stock may be selected.
     */
    public int getCurrentMode() {
        return currentMode;
    }

    private void showDeleteDialog() {
        // isArtSelected shows a toast when nothing is selected, so the confirmation dialog appears
        // only when there is something to delete.
        if (((ShoppingCartFragment) fragment).isArtSelected()) {
            new AlertDialog.Builder(this).setTitle("确认提示").setMessage("确定要删除吗?")
                    .setNegativeButton("否", null)
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        // The delete request is sent only after the user confirms with "是"; "否"
                        // just closes the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((ShoppingCartFragment) fragment).deleteItems();
                        }
                    })
                    .show();
        }
    }
}
