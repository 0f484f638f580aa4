/*
 * Search screen for goods: it shows past search terms as wrapping chips and starts a result screen
 * for the typed term. onCreate binds the views and creates the presenter; each onResume reloads
 * the history from the presenter and rebuilds the list. Searching saves the term through the
 * presenter before opening the result screen, and the clear button deletes every stored term and
 * empties the list. Tapping a chip copies its text into the search box.
 */
package com.oblavo.lady.biz.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.search.recycle.GoodsSearchAdapter;
import com.oblavo.lady.biz.search.recycle.GoodsSearchViewHolder;
import com.oblavo.lady.biz.search.result.GoodsSearchResultActivity;
import com.oblavo.lady.database.PonyDBUtils;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;

import java.util.ArrayList;

import tom.hui.ren.core.BaseApplication;

public class GoodsSearchActivity extends AppCompatActivity implements GoodsSearchContacts.View, OnRecycleItemClickListener {
    @BindView(R.id.toolbar_left_img)
    RelativeLayout toolbarLeftImg;
    @BindView(R.id.toolbar_search_edit)
    EditText toolbarSearchEdit;
    @BindView(R.id.toolbar_right_search)
    Button toolbarRightSerach;
    @BindView(R.id.search_history)
    RecyclerView searchHistory;
    @BindView(R.id.btn_clear_history)
    ImageView btnClearHistory;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    /**
     * Shared source for the adapter rows and for onItemClick, so a tapped position indexes the
     * same order the chips were built from.
     */
    private ArrayList<String> searchHistoryStrings = new ArrayList<>();
    private GoodsSearchPresenter goodsSearchPresenter;
    private GoodsSearchAdapter goodsSearchAdapter;
    private Unbinder bind;
    private String searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        bind = ButterKnife.bind(this);
        goodsSearchPresenter = new GoodsSearchPresenter(this);
        goodsSearchPresenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History must load first because initViews hands searchHistoryStrings to the new adapter.
        initDatas();
        initViews();
    }

    @OnClick({R.id.toolbar_left_img, R.id.toolbar_right_search, R.id.btn_clear_history})
    public void whenClick(View view) {
        // The three bound click targets share this handler, so the view id picks the action.
        int i = view.getId();
        if (i == R.id.toolbar_left_img) {
            finish();
        } else if (i == R.id.toolbar_right_search) {
            goToSearchAction();
        } else if (i == R.id.btn_clear_history) {
            clearSearchData();
        }
    }

    @Override
    public void initViews() {
        // Flexbox rows that wrap let history chips of different widths flow across several lines.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        searchHistory.setLayoutManager(layoutManager);
        goodsSearchAdapter = new GoodsSearchAdapter(this);
        searchHistory.setAdapter(goodsSearchAdapter);
        // The clear bar is hidden when there is no history, so it never offers to clear an empty
        // list.
        if (searchHistoryStrings.isEmpty()) {
            rlClear.setVisibility(View.GONE);
        } else {
            rlClear.setVisibility(View.VISIBLE);
        }
        goodsSearchAdapter.updateAll(searchHistoryStrings);
        goodsSearchAdapter.setOnRecycleItemClickListener(this);
    }

    @Override
    public void saveSearchData() {
        goodsSearchPresenter.saveDiffData(searchText);
    }

    @Override
    public void clearSearchData() {

        // Deletes every SearchHistory row, then reloads so the list and clear bar show what
        // remains in storage.
        PonyDBUtils.getHelper().clear(SearchHistory.class);
        initDatas();
        if (searchHistoryStrings.isEmpty()) {
            rlClear.setVisibility(View.GONE);
        } else {
            rlClear.setVisibility(View.VISIBLE);
        }
        goodsSearchAdapter.updateAll(searchHistoryStrings);

    }

    @Override
    public void initDatas() {
        searchHistoryStrings.clear();
        searchHistoryStrings.addAll(goodsSearchPresenter.getSearchHistory());
    }

    @Override
    public void goToSearchAction() {
        // Surrounding spaces are dropped, so a box holding only spaces counts as empty and shows
        // the toast.
        searchText = toolbarSearchEdit.getText().toString().trim();
        if (searchText == null || searchText.equals("")) {
            Toast.makeText(this, R.string.text_search_no_empty, Toast.LENGTH_SHORT).show();
        } else {
            // The term is stored before the result screen opens, so it is in the history when this
            // screen resumes.
            saveSearchData();
            Intent intent = new Intent(this, GoodsSearchResultActivity.class);
            intent.putExtra("goods_search_result", searchText);
            startActivity(intent);

        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder view, int position) {
        if (view instanceof GoodsSearchViewHolder) {
            String s = searchHistoryStrings.get(position);
            toolbarSearchEdit.setText(s);
            // Puts the cursor after the last character so the user can keep typing.
            toolbarSearchEdit.setSelection(s.length());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate.
        bind.unbind();
    }

    @Override
    public GoodsSearchContacts.Presenter getPresenter() {
        return goodsSearchPresenter;
    }

    @Override
    public void setPresenter(GoodsSearchContacts.Presenter presenter) {

    }

    @Override
    public BaseApplication getAppContext() {
        return null;
    }

    @Override
    public int getViewId() {
        return 0;
    }

    /**
     * Returns null, and the presenter stores this value as its context when constructed.
     */
    @Override
    public Context getCtx() {
        return null;
    }
}
