/*
 * A video player for list items that installs a centre-cropped ImageView as the player's cover
 * through setThumbImageView. Both constructors build the cover, and loadCoverImage fills it either
 * from a drawable resource or from a URL through Picasso.
 */
package com.oblavo.lady.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.squareup.picasso.Picasso;

/**
 * 带封面的视频播放器（首页列表中使用）
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private ImageView mCoverImage;

    public SampleCoverVideo(Context context) {
        super(context);
        initCover(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover(context);
    }

    private void initCover(Context context) {
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);
    }

    /**
     * 加载封面
     */
    public void loadCoverImage(String url, int placeholderRes) {
        // A null or empty URL shows the placeholder resource directly, because Picasso rejects an
        // empty path.
        if (TextUtils.isEmpty(url)) {
            mCoverImage.setImageResource(placeholderRes);
            return;
        }
        // Picasso shows the placeholder while loading and cancels any earlier request into the
        // same ImageView, so a reused list item does not end up with a stale cover.
        Picasso.get().load(url).placeholder(placeholderRes).into(mCoverImage);
    }
}
