/*
 * Shows the cart's GoodsWrapper list in a RecyclerView with a single row layout. Per-row behaviour
 * is delegated to a GoodsWrapperRecyclerAdapterHelper kept as a tag on each row's root view. On
 * each bind the adapter creates that helper if needed, sets the quantity text, and marks the row
 * from the set of selected ids read from ACache. It then copies the edit flag and loads the
 * wrapper through the helper's chained calls. onViewRecycled releases the helper, and the adapter
 * mutates the very list passed to its constructor.
 */
package com.oblavo.lady.biz.cart.recycle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.cart.CartContacts;
import com.oblavo.lady.entities.response.GoodsWrapper;
import com.oblavo.lady.utils.ACache;

import java.util.ArrayList;
import java.util.HashSet;

import tom.hui.ren.core.BaseView;

public class GoodsWrapperListRecyclerAdapter extends RecyclerView.Adapter<GoodsListItemViewHolder> {

    /**
     * The only value getItemViewType returns; onCreateViewHolder inflates the row layout for this
     * value only.
     */
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;

    /**
     * Copied into a row's helper at bind time, so a change reaches only rows bound afterwards, for
     * example after notifyDataSetChanged.
     */
    public boolean isEditing;
    /**
     * Reloaded from the cache on every bind rather than kept in sync here.
     */
    private HashSet<Integer> mGoodsWrapperIdsSelected;

    private ArrayList<GoodsWrapper> mGoodsWrappers;
    private CartContacts.View mView;

    public GoodsWrapperListRecyclerAdapter(ArrayList<GoodsWrapper> wrappers, BaseView v) {
        this.mGoodsWrappers = wrappers;
        // A BaseView that is not a CartContacts.View makes this cast throw ClassCastException.
        this.mView = (CartContacts.View) v;
    }

    @Override
    public GoodsListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == ITEM_VIEW_TYPE_NORMAL) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_recycler_layout, parent, false);
        }
        return new GoodsListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsListItemViewHolder holder, final int position) {
        // With an empty list the method returns before binding, and the holder keeps whatever it
        // last showed.
        if (mGoodsWrappers.isEmpty()) {
            return;
        }
        if (holder != null) {
            final GoodsWrapper wrapper = mGoodsWrappers.get(position);

            GoodsWrapperRecyclerAdapterHelper helper = (GoodsWrapperRecyclerAdapterHelper) holder.itemView.getTag(R.id.tag_key_id_cart_list);
            // One helper is created per row view and reused across binds, so its selection and
            // edit flags are reset on every bind below.
            if (helper == null) {
                helper = new GoodsWrapperRecyclerAdapterHelper(mView);

                holder.itemView.setTag(R.id.tag_key_id_cart_list, helper);
            }

            holder.mTvCartItemNumber.setText(wrapper.number);
            holder.mEtGoodsWrapperNum.setText(wrapper.number);

            // If the cache has no entry under this key, the code below treats it as nothing
            // selected.
            mGoodsWrapperIdsSelected = (HashSet<Integer>) ACache.get(mView.getCtx()).getAsObject("user_goods_wrapper_list_selected");
            // 缓存中没有数据时新建空集合
            if (mGoodsWrapperIdsSelected == null) {
                mGoodsWrapperIdsSelected = new HashSet<>();
            }
            // 判断当前位置元素是否选中
            if (mGoodsWrapperIdsSelected.contains(wrapper.id)) {
                helper.isSelected = true;
            } else {
                helper.isSelected = false;
            }

            // 判断当前是否需要重置Agera
            if (helper.isNumberChanging) {
                helper.setUpAgera();
                helper.isNumberChanging = false;
            }

            helper.isEditing = isEditing;

            // load comes last, after with, on, indexOf and inView have supplied the holder, the
            // adapter, the position and the view.
            helper.with(holder).on(this).indexOf(position).inView(mView).load(wrapper);
        }
    }

    @Override
    public void onViewRecycled(@NonNull GoodsListItemViewHolder holder) {
        super.onViewRecycled(holder);
        // 当Holder被复用的时候，把Agera回收掉
        if (holder != null) {
            GoodsWrapperRecyclerAdapterHelper helper = (GoodsWrapperRecyclerAdapterHelper) holder.itemView.getTag(R.id.tag_key_id_cart_list);
            if (helper != null) {
                // A recycled row keeps its tag, so the helper released here is the one reused on
                // that row's next bind.
                helper.release();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_VIEW_TYPE_NORMAL;
    }

    public void executeSelectedUI(HashSet<Integer> selectedIds) {

    }

    public void updateAll(ArrayList<GoodsWrapper> datas) {
        // Clearing and refilling keeps the list object that getGoodsWrappers returns; if datas is
        // that same list, clear empties it first and the adapter ends up empty.
        mGoodsWrappers.clear();
        mGoodsWrappers.addAll(datas);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from the list, and on success
        // every row is rebound, not just the one removed.
        getGoodsWrappers().remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mGoodsWrappers.size();
    }

    public ArrayList<GoodsWrapper> getGoodsWrappers() {
        return mGoodsWrappers;
    }

}
