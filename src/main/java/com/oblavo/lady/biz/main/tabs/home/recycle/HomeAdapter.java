/*
 * Lays out the home tab as one RecyclerView list built from a HomeInfo: a banner at position 0,
 * then one cell per goods type, then one cell per goods entry, then a final permission cell.
 * updateAll stores the HomeInfo and its three lists and refreshes the list. getItemCount and
 * getItemViewType map each position onto those sections, and onBindViewHolder repeats the same
 * mapping to turn a position into an index within its list. Goods with a non-empty video string
 * get a video-player cell, and the others get an image cell.
 */
package com.oblavo.lady.biz.main.tabs.home.recycle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblavo.lady.R;
import com.oblavo.lady.biz.goodsdetail.GoodsDetailActivity;
import com.oblavo.lady.biz.main.tabs.home.HomeContacts;
import com.oblavo.lady.entities.response.HomeInfo;
import com.oblavo.lady.widgets.OnRecycleItemClickListener;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import tom.hui.ren.core.BaseView;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder, so they
     * must stay distinct.
     */
    private static final int ITEM_VIEW_TYPE_BANNER = 0x00;
    private static final int ITEM_VIEW_TYPE_GOODSTYPE = 0x01;
    private static final int ITEM_VIEW_TYPE_GOODS = 0x02;
    private static final int ITEM_VIEW_TYPE_PLAYER = 0x03;
    private static final int ITEM_VIEW_TYPE_PERMISSION = 0x04;

    private OnRecycleItemClickListener mOnItemClickListener;
    /**
     * Null until updateAll runs; each callback checks it first and behaves as if the list were
     * empty.
     */
    private HomeInfo homeInfo;
    private List<HomeInfo.BannerBean> banner;
    private List<HomeInfo.GoodsTypesBean> goodsTypes;
    private List<HomeInfo.GoodsBean> goods;
    private ArrayList<String> bannerImages;

    private HomeContacts.View mView;
    private Context mContext;

    /**
     * The view is cast to HomeContacts.View, so any other BaseView fails here with a
     * ClassCastException. The context is used later to start activities and open the fullscreen
     * player.
     */
    public HomeAdapter(BaseView view, Context context) {
        this.mView = (HomeContacts.View) view;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (homeInfo == null) {
            return null;
        }
        if (viewType == ITEM_VIEW_TYPE_BANNER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false);
            return new HomeBannerHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE_GOODSTYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_goodstype, parent, false);
            return new HomeGoodsTypeHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE_GOODS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_goods, parent, false);
            return new HomeGoodsHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE_PLAYER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_player, parent, false);
            return new HomePlayerHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE_PERMISSION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_permission, parent, false);
            return new HomePermissionHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (homeInfo == null) {
            return;
        }
        // Index within the section being bound. It stays 0 for the banner and for the trailing
        // permission cell, and 0 is what the click listener reports for them.
        int holderPosition = 0;

        //轮播图
        if (position == 0) {
            initBanner(holder, position);
        } else if (position > 0 && position <= goodsTypes.size()) {//商品分类
            holderPosition = position - 1;
            initGoodsTypeView(holder, holderPosition);
        } else if (position > goodsTypes.size() && position <= goodsTypes.size() + goods.size()) {//商品
            // Shift past the banner and the type cells. With 4 types and 3 goods, positions 5 to 7
            // become goods indexes 0 to 2, and position 8 falls through to the permission cell,
            // which gets no binding.
            holderPosition = position - goodsTypes.size() - 1;
            initGoodsView(holder, holderPosition);
        }

        // Copied into a final local so the anonymous listener can capture it; the listener reports
        // the index within the section, not the adapter position.
        final int finalHolderPosition = holderPosition;
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder, finalHolderPosition);
                }
            });
        }
    }

    /**
     * Builds the image list from each banner entry in order and gives the widget Picasso loading,
     * an accordion transition and auto-play every 3000 ms before starting it. The holder must be a
     * HomeBannerHolder or the cast fails.
     */
    private void initBanner(RecyclerView.ViewHolder holder, int position) {
        Banner homeBanner = ((HomeBannerHolder) holder).homeBanner;
        bannerImages = new ArrayList<>();
        for (int i = 0; i < banner.size(); i++) {
            bannerImages.add(banner.get(i).image);
        }

        homeBanner.setImages(bannerImages);
        homeBanner.setImageLoader(new PicassoImageLoader());
        homeBanner.setBannerAnimation(Transformer.Accordion);
        homeBanner.isAutoPlay(true);
        homeBanner.setDelayTime(3000);
        homeBanner.start();
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goods_info", banner.get(position).id);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Loads the type's image scaled to fit the cell, showing a placeholder while it loads, and
     * shows the type's name.
     */
    private void initGoodsTypeView(RecyclerView.ViewHolder holder, int holderPosition) {
        HomeGoodsTypeHolder homeGoodsTypeHolder = (HomeGoodsTypeHolder) holder;
        Picasso.get()
                .load(goodsTypes.get(holderPosition).image)
                .fit()
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.good_default)
                .into(homeGoodsTypeHolder.ivGoodImage);
        homeGoodsTypeHolder.tvGoodTitle.setText(goodsTypes.get(holderPosition).name);
    }

    private void initGoodsView(RecyclerView.ViewHolder holder, int holderPosition) {
        // Image cells and video cells share one position range, so the holder's class, fixed
        // earlier by getItemViewType, decides which binding runs.
        if (holder instanceof HomeGoodsHolder) {
            HomeGoodsHolder homeGoodsHolder = (HomeGoodsHolder) holder;
            Picasso.get()
                    .load(goods.get(holderPosition).image)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.good_default)
                    .into(homeGoodsHolder.ivGoodImage);
            homeGoodsHolder.tvGoodTitle.setText("—— " + goods.get(holderPosition).name + " ——");
        } else if (holder instanceof HomePlayerHolder) {
            initPlayer((HomePlayerHolder) holder, holderPosition);
        }
    }

    /**
     * Sets the title and cover image, prepares the video lazily, hides the player's own title and
     * back button, and makes the fullscreen button open a fullscreen window.
     */
    private void initPlayer(final HomePlayerHolder homePlayerHolder, int holderPosition) {
        HomeInfo.GoodsBean goodsBean = goods.get(holderPosition);
        homePlayerHolder.tvGoodTitle.setText("—— " + goodsBean.name + " ——");

        //增加封面
        homePlayerHolder.homePlayer.loadCoverImage(goodsBean.image, R.drawable.good_default);

        homePlayerHolder.homePlayer.setUpLazy(goodsBean.video, true, null, null, goodsBean.name);

        homePlayerHolder.homePlayer.getTitleTextView().setVisibility(View.GONE);
        homePlayerHolder.homePlayer.getBackButton().setVisibility(View.GONE);

        //增加全屏缩放
        homePlayerHolder.homePlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePlayerHolder.homePlayer.startWindowFullscreen(mContext, false, true);
            }
        });

        homePlayerHolder.homePlayer.setPlayPosition(holderPosition);
        //自动全屏
        homePlayerHolder.homePlayer.setAutoFullWithSize(true);
        //音频焦点冲突时是否释放
        homePlayerHolder.homePlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        homePlayerHolder.homePlayer.setShowFullAnimation(true);
        //是否可以滑动调整
        homePlayerHolder.homePlayer.setIsTouchWiget(false);
    }

    /**
     * homeInfo and its goodsTypes and goods lists must be non-null, because getItemCount and
     * getItemViewType call size on them. The lists are held by reference, so changes made to them
     * later show up only after another refresh.
     */
    public void updateAll(HomeInfo homeInfo) {
        this.homeInfo = homeInfo;
        this.banner = homeInfo.banner;
        this.goodsTypes = homeInfo.goodsTypes;
        this.goods = homeInfo.goods;
        notifyDataSetChanged();
    }

    /**
     * The constant 2 counts the banner cell and the trailing permission cell; for example, 4 types
     * and 3 goods give 9 items.
     */
    @Override
    public int getItemCount() {
        if (homeInfo == null) {
            return 0;
        }

        return 2 + goodsTypes.size() + goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (homeInfo != null) {
            if (position == 0) {
                return ITEM_VIEW_TYPE_BANNER;
            } else if (position > 0 && position <= goodsTypes.size()) {
                return ITEM_VIEW_TYPE_GOODSTYPE;
            } else if (position > goodsTypes.size() && position <= (goodsTypes.size() + goods.size())) {
                // Same offset as in onBindViewHolder, so goods index 0 sits at position
                // goodsTypes.size() + 1.
                int holderPosition = position - goodsTypes.size() - 1;

                //是否是视频类型 不是则显示图片类型
                String video = goods.get(holderPosition).video;
                if (video != null && !video.equals("")) {
                    return ITEM_VIEW_TYPE_PLAYER;
                }
                return ITEM_VIEW_TYPE_GOODS;
            } else {
                // Only the last position, goodsTypes.size() + goods.size() + 1, lands here.
                return ITEM_VIEW_TYPE_PERMISSION;
            }
        } else {
            return 0;
        }
    }

    /**
     * Must be set before items are bound; rows bound earlier get no listener until they are bound
     * again.
     */
    public void setOnRecycleItemClickListener(OnRecycleItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
