/*
 * Holds the views of one crowd list row, which CrowdCollectListAdapter fills in onBindViewHolder.
 */
package com.oblavo.lady.biz.crowdcollect.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;

public class CrowdCollectViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_crowd_image)
    public ImageView ivCrowdImage;
    @BindView(R.id.tv_crowd_title)
    public TextView tvCrowdTitle;
    @BindView(R.id.pb_prograss)
    public ProgressBar pbPrograss;
    @BindView(R.id.tv_crowd_prograss)
    public TextView tvCrowdPrograss;
    @BindView(R.id.tv_crowd_percent)
    public TextView tvCrowdPercent;
    @BindView(R.id.tv_haved_money_num)
    public TextView tvHavedMoneyNum;
    @BindView(R.id.tv_haved_people_num)
    public TextView tvHavedPeopleNum;

    public CrowdCollectViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills each @BindView field with the child of itemView that has that id; it
        // runs here so the fields are set before the adapter reads them.
        ButterKnife.bind(this, itemView);
    }

}
