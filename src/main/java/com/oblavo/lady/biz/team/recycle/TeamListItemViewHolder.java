/*
 * Holds the three text cells of one team list row; ButterKnife fills them from the row view so the
 * adapter can set their text directly.
 */
package com.oblavo.lady.biz.team.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblavo.lady.R;

public class TeamListItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.column_member_num)
    TextView mColumnMemberNum;

    @BindView(R.id.column_level)
    TextView mColumnLevel;

    @BindView(R.id.column_operation)
    TextView mColumnOperation;

    public TeamListItemViewHolder(View itemView) {
        super(itemView);

        // The fields stay null until this call binds them from itemView.
        ButterKnife.bind(this, itemView);
    }
}
