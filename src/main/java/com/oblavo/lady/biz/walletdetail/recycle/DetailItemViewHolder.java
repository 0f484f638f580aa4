/*
 * Holds the four text views of one wallet detail row, so an adapter can fill a recycled row
 * without looking the views up again each time.
 */
package com.oblavo.lady.biz.walletdetail.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;

public class DetailItemViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.tv_balance_detail_content)
    TextView mTvBalanceDetailContent;
    @BindView(R.id.tv_balance_detail_balance_label)
    TextView mTvBalanceDetailBalanceLabel;
    @BindView(R.id.tv_balance_detail_balance_content)
    TextView mTvBalanceDetailBalanceContent;
    @BindView(R.id.tv_balance_detail_time)
    TextView mTvBalanceDetailTime;

    public DetailItemViewHolder(View view) {
        super(view);
        // Runs after super so the row view is already stored as itemView; this call fills the four
        // annotated fields from that view.
        ButterKnife.bind(this, view);
    }

}
