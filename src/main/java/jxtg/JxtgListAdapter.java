/*
 * Adapter for the recommended-apps grid. Each cell is a horizontal LinearLayout holding one square
 * icon, sized and spaced in pixels converted from dp, and DownloadImageTask fills the icon
 * asynchronously from the cache or the network.
 */
package jxtg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class JxtgListAdapter extends BaseAdapter {
	public static final int ICON_SIZE_DP = 50;
	/**
	 * Both starting values are replaced in the constructor by the dip2px conversions of 50 and 10.
	 */
	int mIconSize = 40;
	int mMargin = 6;
	private Context mContext;
	private List<JXTGEngine.RecommendApp> mList;

	public JxtgListAdapter(Context context, List<JXTGEngine.RecommendApp> list) {
		mList = list;
		mContext = context;
		mIconSize = DensityUtil.dip2px(mContext, ICON_SIZE_DP);
		mMargin = DensityUtil.dip2px(mContext, 10.0F);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply list positions; the list is fixed for the adapter's lifetime.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a new cell and starts a new download task;
		// redrawn cells read the icon again from the cache file.
		Context context = mContext;

		LinearLayout lnrLayout = new LinearLayout(context);
		lnrLayout.setOrientation(LinearLayout.HORIZONTAL);

		ImageView imgview = new ImageView(context);
		LinearLayout.LayoutParams imgllp = new LinearLayout.LayoutParams(mIconSize, mIconSize);
		imgllp.setMargins(mMargin, mMargin, mMargin, mMargin);
		lnrLayout.addView(imgview, imgllp);

		JXTGEngine.RecommendApp recommendApp = mList.get(position);
		if (!TextUtils.isEmpty(recommendApp.iconUrl)) {
			new DownloadImageTask(context, imgview).execute(new String[] { recommendApp.iconUrl });
		}

		return lnrLayout;
	}
}
