/*
 * Holds one order row's views: ButterKnife.bind in the constructor fills each annotated field from
 * the row view by id. The fields are package-private so the binding class, the adapter and the
 * helper in this package can read and assign them.
 */
package com.oblavo.lady.biz.orders.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;

public class OrderListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.order_detail_list_recycler)
    RecyclerView mOrderDetailListRecycler;
    @BindView(R.id.btn_order_to_pay)
    Button mBtnOrderToPay;
    @BindView(R.id.btn_order_cancle)
    Button mBtnOrderCancel;
    @BindView(R.id.btn_order_to_confirm)
    Button mBtnOrderToConfirm;
    @BindView(R.id.btn_order_search_wuliu)
    Button mBtnOrderSearchWuLiu;

    public OrderListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
