/*
 * Holds the views of one cart row and forwards the row's clicks, and focus changes on its quantity
 * field, to a GoodsWrapperRecyclerAdapterHelper. The adapter stores that helper as a tag on the
 * row's root view. ButterKnife fills the fields in the constructor and wires the annotated
 * handlers. Each handler re-reads the tag when the event fires, so it reaches whichever helper is
 * attached to this recycled row at that moment.
 */
package com.oblavo.lady.biz.cart.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.oblavo.lady.R;

public class GoodsListItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Reassigned from the item view's tag at the start of each handler before it is used, so it
     * carries no state from one event to the next.
     */
    private GoodsWrapperRecyclerAdapterHelper helper;

    @BindView(R.id.icon_item_selected)
    ImageView mIconItemSelected;
    @BindView(R.id.goods_img)
    ImageView mGoodsImg;
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.goods_type)
    TextView mGoodsType;
    @BindView(R.id.tv_cart_item_price)
    TextView mTvCartItemPrice;
    @BindView(R.id.tv_cart_item_number)
    TextView mTvCartItemNumber;
    @BindView(R.id.cart_item_pane_ok)
    RelativeLayout mCartItemPaneOk;
    @BindView(R.id.btn_num_minus)
    ImageButton mBtnNumMinus;
    @BindView(R.id.btn_num_plus)
    ImageButton mBtnNumPlus;
    @BindView(R.id.btn_cart_item_delete)
    Button mBtnCartItemDelete;
    @BindView(R.id.cart_item_pane_edit)
    RelativeLayout mCartItemPaneEdit;
    @BindView(R.id.et_goods_wrapper_num)
    EditText mEtGoodsWrapperNum;

    public GoodsListItemViewHolder(final View itemView) {
        super(itemView);

        // Binding runs after super() so that itemView is already set.
        ButterKnife.bind(this, itemView);
    }

    @OnClick({R.id.icon_item_selected, R.id.btn_num_minus, R.id.btn_num_plus, R.id.btn_cart_item_delete})
    public void whenOnClick(View view) {
        // The tag is read here rather than in the constructor because the adapter attaches the
        // helper only in onBindViewHolder, after the holder has been created.
        this.helper = (GoodsWrapperRecyclerAdapterHelper) itemView.getTag(R.id.tag_key_id_cart_list);
        this.helper.onClick(view);
    }

    @OnFocusChange({R.id.et_goods_wrapper_num})
    public void whenFocusChange(View view, boolean hasFocus) {
        this.helper = (GoodsWrapperRecyclerAdapterHelper) itemView.getTag(R.id.tag_key_id_cart_list);
        this.helper.onFocusChange(view, hasFocus);
    }

}
