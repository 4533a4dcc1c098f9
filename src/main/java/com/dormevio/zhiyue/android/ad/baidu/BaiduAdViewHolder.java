/*
 * Binds one Baidu native feed ad to a row view that has several alternative sections. setData
 * hides the sections, then shows the multi-image section when the ad has picture URLs, or else the
 * large single-image section when it has a main image URL; with neither it hides the whole
 * container. It then records an impression on the root view and sets a BaiduAdClickListener on it.
 * Image sizes are derived from ScreenUtils.width less the activity's horizontal margin on both
 * sides.
 */
package com.dormevio.zhiyue.android.ad.baidu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoaderHelper;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.ScreenUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.CommonItemViews;

import java.util.List;

public class BaiduAdViewHolder extends CommonItemViews.ItemViewHolder {

	/**
	 * Package-visible so BaiduAdClickListener can pass it to handleClick; it is also the view the
	 * impression is recorded on.
	 */
	View root;
	private View container;
	private View moreLayout;
	private TextView moreTitleView;
	private TextView moreDescView;
	private ImageView moreImageOne;
	private ImageView moreImageTwo;
	private ImageView moreImageThree;
	private View moreImagesLayout;
	private View largeLayout;
	private TextView largeTitleView;
	private TextView largeDescView;
	private ImageView largeImageView;
	private View smallLayout;
	private TextView smallTitleView;
	private TextView smallDescView;
	private ImageView smallImageView;
	private Activity activity;

	/**
	 * Child views are found once here, through the three section views, so each section id must
	 * resolve in the inflated layout before its children can be looked up.
	 */
	public BaiduAdViewHolder(View view, Activity activity) {
		root = view;
		this.activity = activity;
		container = root.findViewById(R.id.ll_ibai_container);
		moreLayout = root.findViewById(R.id.ll_ibai_more);
		moreTitleView = moreLayout.findViewById(R.id.tv_ibai_more_title);
		moreDescView = moreLayout.findViewById(R.id.tv_ibai_more_desc);
		moreImageOne = moreLayout.findViewById(R.id.iv_ibai_more_one);
		moreImageTwo = moreLayout.findViewById(R.id.iv_ibai_more_two);
		moreImageThree = moreLayout.findViewById(R.id.iv_ibai_more_three);
		moreImagesLayout = moreLayout.findViewById(R.id.ll_ibai_more_images);

		largeLayout = root.findViewById(R.id.ll_ibai_large);
		largeTitleView = largeLayout.findViewById(R.id.tv_ibai_large_title);
		largeDescView = largeLayout.findViewById(R.id.tv_ibai_large_desc);
		largeImageView = largeLayout.findViewById(R.id.iv_ibai_large);

		smallLayout = root.findViewById(R.id.ll_ibai_small);
		smallTitleView = smallLayout.findViewById(R.id.tv_ibai_small_title);
		smallDescView = smallLayout.findViewById(R.id.tv_ibai_small_desc);
		smallImageView = smallLayout.findViewById(R.id.iv_ibai_small);
	}

	public void setData(MixFeedItemBvo mixFeedItemBvo) {

		if (mixFeedItemBvo == null)
			return;

		NativeResponse ad = mixFeedItemBvo.getBdFeedAd();
		if (ad == null)
			return;

		String title = ad.getTitle();
		String desc = ad.getDesc();
		List<String> imgs = ad.getMultiPicUrls();

		// Every section is hidden first so that, when the holder is bound again, only the section
		// chosen for this ad stays visible.
		moreLayout.setVisibility(View.GONE);
		smallLayout.setVisibility(View.GONE);
		largeLayout.setVisibility(View.GONE);

		int horizontalMargin = activity.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
		if (imgs != null && imgs.size() > 0) {
			container.setVisibility(View.VISIBLE);
			moreLayout.setVisibility(View.VISIBLE);

			if (!StringUtils.isNotBlank(desc))
				desc = "";
			moreDescView.setText(desc);

			if (!StringUtils.isNotBlank(title))
				title = "";
			moreTitleView.setText(title);

			// The slots start INVISIBLE rather than GONE, so they keep their space; only slots
			// with a non-blank URL are shown, and two URLs leave the third slot as an empty gap.
			moreImageOne.setVisibility(View.INVISIBLE);
			moreImageTwo.setVisibility(View.INVISIBLE);
			moreImageThree.setVisibility(View.INVISIBLE);

			if (imgs != null && imgs.size() != 0) {
				moreImagesLayout.setVisibility(View.VISIBLE);

				if (imgs.size() > 0 && StringUtils.isNotBlank(imgs.get(0))) {
					ImageLoaderHelper.getImageLoader().displayImage(imgs.get(0), moreImageOne, ImageLoaderHelper.getDefaultImageOptions());
					moreImageOne.setVisibility(View.VISIBLE);
				}
				if (imgs.size() > 1 && StringUtils.isNotBlank(imgs.get(1))) {
					ImageLoaderHelper.getImageLoader().displayImage(imgs.get(1), moreImageTwo, ImageLoaderHelper.getDefaultImageOptions());
					moreImageTwo.setVisibility(View.VISIBLE);
				}
				if (imgs.size() > 2 && StringUtils.isNotBlank(imgs.get(2))) {
					ImageLoaderHelper.getImageLoader().displayImage(imgs.get(2), moreImageThree, ImageLoaderHelper.getDefaultImageOptions());
					moreImageThree.setVisibility(View.VISIBLE);
				}

				// The width is the screen width less both margins and 10 dp, split three ways for
				// square thumbnails: on a 1080 px screen with 48 px margins, and 10 dp converted
				// to 30 px, imagesWidth is 954 and each image is 318 px square.
				int imagesWidth = ScreenUtils.width - horizontalMargin * 2 - ScreenUtils.dp2px(activity, 10);
				// more大图
				LinearLayout.LayoutParams moreLp = (LinearLayout.LayoutParams) moreImageOne.getLayoutParams();
				moreLp.width = imagesWidth / 3;
				moreLp.height = imagesWidth / 3;
				// more大图
				LinearLayout.LayoutParams moreTwoLp = (LinearLayout.LayoutParams) moreImageTwo.getLayoutParams();
				moreTwoLp.width = imagesWidth / 3;
				moreTwoLp.height = imagesWidth / 3;
				// more大图
				LinearLayout.LayoutParams moreThreeLp = (LinearLayout.LayoutParams) moreImageThree.getLayoutParams();
				moreThreeLp.width = imagesWidth / 3;
				moreThreeLp.height = imagesWidth / 3;
			} else {
				moreImagesLayout.setVisibility(View.GONE);
			}

		} else {
			String imgpath = ad.getImageUrl();
			if (StringUtils.isNotBlank(imgpath)) {
				container.setVisibility(View.VISIBLE);
				largeLayout.setVisibility(View.VISIBLE);

				// A placeholder is set first so the view does not show an earlier image while the
				// new one loads.
				largeImageView.setImageResource(R.drawable.image_loading_square);

				if (!StringUtils.isNotBlank(desc))
					desc = "";
				largeDescView.setText(desc);

				if (!StringUtils.isNotBlank(title))
					title = "";
				largeTitleView.setText(title);
				
				// large大图
				int mainPicWidth = ad.getMainPicWidth();
				int mainPicHeight = ad.getMainPicHeight();
				// The height keeps the reported aspect ratio at full content width: a 1000 by 500
				// picture on a 1080 px screen with 48 px margins gets 984 * 0.5 = 492 px. A zero
				// dimension leaves the height unchanged and avoids dividing by zero.
				if (mainPicHeight != 0 && mainPicWidth != 0) {
					LinearLayout.LayoutParams largeLp = (LinearLayout.LayoutParams) largeImageView.getLayoutParams();
					largeLp.height = (int)((ScreenUtils.width - horizontalMargin * 2) * (1.0*mainPicHeight / mainPicWidth));
				}

				ImageLoaderHelper.getImageLoader().displayImage(imgpath, largeImageView, ImageLoaderHelper.getDefaultImageOptions());
			} else {
				// With no image at all the whole ad row is hidden, though the impression and click
				// listener below are still applied.
				container.setVisibility(View.GONE);
			}
		}
			
		// The impression is recorded on every bind, on the same root view that the click listener
		// passes to handleClick.
		ad.recordImpression(root);
		
		// A new listener is created on each bind, so clicks go to the ad bound last rather than an
		// earlier one.
		root.setOnClickListener(new BaiduAdClickListener(this, ad));
	}
}
