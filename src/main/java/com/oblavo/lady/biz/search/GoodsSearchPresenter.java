/*
 * Stores and reads search terms in the local database for the goods search screen. saveDiffData
 * writes one row per call, even for a repeated term, and getSearchHistory removes duplicates when
 * reading. The view is held from construction; the lifecycle methods only log or do nothing.
 */
package com.oblavo.lady.biz.search;

import android.content.Context;
import android.util.Log;

import com.oblavo.lady.database.PonyDBUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class GoodsSearchPresenter implements GoodsSearchContacts.Presenter {

    private static final String TAG = "GoodsSearchPresenter";
    private GoodsSearchContacts.View mView;
    private Context mContext;
    /**
     * Reused by every getSearchHistory call, which clears and refills it and returns this same
     * list.
     */
    private ArrayList<String> searchHistoryStrings = new ArrayList<>();

    public GoodsSearchPresenter(GoodsSearchContacts.View view) {
        this.setView(view);
        mContext = mView.getCtx();
    }

    @Override
    public void resume() {
        Log.d(TAG, "resume...");
    }

    @Override
    public void pause() {
        Log.d(TAG, "pause...");
    }

    @Override
    public void setView(BaseView v) {
        mView = (GoodsSearchContacts.View) v;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BasePersistence getPersistence() {
        return null;
    }

    @Override
    public BaseSupplier getSupplier() {
        return null;
    }

    @Override
    public void start() {

    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @Override
    public void saveDiffData(String saveText) {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.searchText = saveText;
        PonyDBUtils.getHelper().save(searchHistory);
    }

    @Override
    public ArrayList<String> getSearchHistory() {
        // A null result is treated as no history.
        List<SearchHistory> searchHistories = PonyDBUtils.getHelper().queryAll(SearchHistory.class);
        List<String> stringList = new ArrayList<>();
        if (searchHistories != null) {
            for (int i = 0; i < searchHistories.size(); i++) {
                stringList.add(searchHistories.get(i).searchText);
            }
        }
        searchHistoryStrings.clear();
        //    去除重复数据，并且保持原有的顺序（即不排序）。
        ArrayList<String> strings = new ArrayList<>(new LinkedHashSet<String>(stringList));
        // Example: stored rows a, b, a, c in the order queryAll returns them become a, b, c after
        // the set keeps each first occurrence, then c, b, a after the reverse.
        Collections.reverse(strings);
        searchHistoryStrings.addAll(strings);
        return searchHistoryStrings;
    }
}
