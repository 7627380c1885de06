/*
 * Supplies full-size image views to an AdapterView. For each position, Universal Image Loader
 * loads the URL from imageUrlList. Unless the matching listData row has "不显示" in its show field, a
 * click opens the shop description screen with that row's fields as extras. imageUrlList and
 * listData are read at the same index, so they must have the same length and order. In
 * infinite-loop mode the adapter reports Integer.MAX_VALUE items and folds each position back into
 * range with modulo size.
 */
package com.evtalia.app.viewflow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evtalia.app.activity.R;
import com.evtalia.app.shopdesc.activity.MLCShopDescAct;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImagePagerAdapter extends BaseAdapter {
	private List<String> imageUrlList;
	/**
	 * List length cached for the modulo in getPosition. It stays 0 when the list is null and is
	 * not updated if the list changes later.
	 */
	private int size;
	private boolean isInfiniteLoop;
	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ArrayList<HashMap<String, String>> listData;

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	/**
	 * Returns this, so the call can be chained after the constructor.
	 */
	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	public ImagePagerAdapter(Context context, List<String> imageUrlList,
			ArrayList<HashMap<String, String>> listData) {
		this.context = context;
		this.imageUrlList = imageUrlList;
		// 判断是否为空
		if (imageUrlList != null) {
			this.size = imageUrlList.size();
		}
		this.listData = listData;
		isInfiniteLoop = false;

		imageLoader = ImageLoader.getInstance();
		// init runs on the shared ImageLoader singleton every time an adapter is created.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

		// 图片显示选项
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.jiazaitu)
				.showImageForEmptyUri(R.drawable.jiazaitu)
				.showImageOnFail(R.drawable.jiazaitu).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		// 无限大的（主要目的就是到了没有出的地方又会重新开始）
		return isInfiniteLoop ? Integer.MAX_VALUE : imageUrlList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw position, not the data row.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * 让其回来 % (对一个数进行求余）
	 * 
	 * @return
	 */
	private int getPosition(int position) {
		// Example: with size 4, position 9 gives 9 % 4 = 1. size must be non-zero whenever looping
		// is on.
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup container) {
		ViewHolder holder;
		// A recycled view reuses its holder from the tag; a new ImageView and holder are built
		// only when no view is passed in.
		if (view == null) {
			holder = new ViewHolder();
			holder.imageView = new ImageView(context);
			holder.imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// FIT_XY stretches the image to fill the view and ignores its aspect ratio.
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			view = holder.imageView;
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		imageLoader.displayImage(imageUrlList.get(getPosition(position)),
				holder.imageView, options);
		// A listener is set or cleared on every call, because a recycled view may still carry the
		// listener for an earlier row.
		if (!listData.get(getPosition(position)).get("show").trim().equals("不显示")) {
			holder.imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 获取点中的商家部分的信息
					String name = listData.get(getPosition(position)).get("name");
					String id = listData.get(getPosition(position)).get("id");
					String info = listData.get(getPosition(position)).get("info");
					String image = listData.get(getPosition(position)).get("image");
					String images = listData.get(getPosition(position)).get("images");
					String shop_desc = listData.get(getPosition(position)).get("shop_desc");
					String sort_order = listData.get(getPosition(position)).get("sort_order");
					String gh_rebate = listData.get(getPosition(position)).get("gh_rebate");
					String telephone = listData.get(getPosition(position)).get("telephone");
					String shop_longitude = listData.get(getPosition(position)).get("shop_longitude");
					String shop_latitude = listData.get(getPosition(position)).get("shop_latitude");
					String shop_address = listData.get(getPosition(position)).get("shop_address");
					String business_id = listData.get(getPosition(position)).get("business_id");
					Intent intent = new Intent();
					intent.putExtra("activity_Desc", listData.get(getPosition(position)).get("activity_Desc"));
					intent.putExtra("shop_activity", listData.get(getPosition(position)).get("shop_activity"));
					intent.putExtra("shop_image", listData.get(getPosition(position)).get("shop_image"));
					intent.putExtra("count", listData.get(getPosition(position)).get("count"));
					intent.putExtra("baifenbi", listData.get(getPosition(position)).get("baifenbi"));
					intent.putExtra("business_id", business_id);
					intent.putExtra("image", image);
					intent.putExtra("id", id);
					intent.putExtra("name", name);
					intent.putExtra("info", info);
					intent.putExtra("images", images);
					intent.putExtra("shop_desc", shop_desc);
					intent.putExtra("sort_order", sort_order);
					intent.putExtra("gh_rebate", gh_rebate);
					intent.putExtra("telephone", telephone);
					intent.putExtra("shop_longitude", shop_longitude);
					intent.putExtra("shop_latitude", shop_latitude);
					intent.putExtra("shop_address", shop_address);
					// The target activity is started from the adapter's context. The row's fields
					// travel as extras under their own key names.
					intent.setClass(context, MLCShopDescAct.class);// 跳转到商家描述的界面
					context.startActivity(intent);
					
				}
			});
		} else {
			holder.imageView.setOnClickListener(null);
		}
		return view;
	}

	private static class ViewHolder {
		ImageView imageView;
	}
}
