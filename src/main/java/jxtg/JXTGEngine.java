/*
 * Builds a recommended-apps feature and an exit dialog on top of Umeng online configuration. init
 * registers the singleton as the config listener and requests an update. When data arrives, the
 * recommendAppList parameter is parsed into RecommendApp entries, installed apps are dropped, and
 * their icons are preloaded into the image cache. The exit dialog shows the remaining apps in a
 * grid with Exit, Rate and More buttons, and duplicates are blocked through isShowing and the
 * weakly held activity. mContext is shared static state set by init and getRecommendAppList, and
 * isNeedRecommend reads it.
 */
package jxtg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JXTGEngine implements UmengOnlineConfigureListener {
	public static final String DEFAULT_RECOMMEND_APP = "market://details?id=com.example.recommendedapp";
	private static Context mContext;
	private static JXTGEngine sInstance = new JXTGEngine();
    /**
     * Holds the dialog to run later when showExitIntersistial reports that an ad was shown; the
     * runnable clears this field once the dialog appears.
     */
    public Runnable pendingExitRunnable = null;
    public boolean isShowing = false;
    /** The activity the exit dialog was shown on; a destroyed or recreated one no longer blocks it. */
    private WeakReference<Activity> exitDialogActivity = new WeakReference<Activity>(null);

    public static class RecommendApp {
		public String url;
		public String iconUrl;
		public String title;
		
		/**
		 * Expects a JSON array of objects with url, iconUrl and title keys, and missing keys
		 * become null. Any exception, including one from malformed content, ends the loop and
		 * returns the entries collected so far, which is an empty list if the array itself cannot
		 * be parsed.
		 */
		public static List<RecommendApp> parse(String content) {
			List<RecommendApp> lst = new ArrayList<RecommendApp>();
			try {
				JSONArray jsonArray = new JSONArray(content);
				int len = jsonArray.length();
				for (int i = 0; i < len; i++) {
					RecommendApp app = new RecommendApp();
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					app.url = jsonObj.optString("url", null);
					app.iconUrl = jsonObj.optString("iconUrl", null);
					app.title = jsonObj.optString("title", null);
					
					boolean needRecommend = isNeedRecommend(app.url);
					if (needRecommend)
						lst.add(app);
					else
						System.out.println("installed = " + app.url);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return lst;
		}
	}

	public static void preLoadRecommendIcon(Context context) {
		List<RecommendApp> appList = getRecommendAppList(context);
		for (RecommendApp app : appList) {
			if (!TextUtils.isEmpty(app.iconUrl)) {
				// With a null ImageView the task only downloads into the cache, so grid cells
				// built later can read the icons from disk.
				new DownloadImageTask(context, null).execute(new String[] { app.iconUrl });
			}
		}
	}
	
	public static boolean isNeedRecommend(String url) {
		boolean needRecommend = false;
		// A null or empty url is never recommended.
		if (!TextUtils.isEmpty(url)) {
			int pos = url.indexOf("id=");
			if (pos == -1) { //just recommend market://
				needRecommend = true;
			} else {
				// The package id ends at the next query parameter.
				String pkgName = url.replaceAll(".*\\bid=", "").replaceAll("&.*", "");
				// recommended unless the package is already installed
				needRecommend = true;
				try {
					PackageManager pm = mContext.getPackageManager();
					PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_META_DATA);
					if (pi != null) {
						needRecommend = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return needRecommend;
	}

	public static JXTGEngine getInstance() {
		return sInstance;
	}

	private JXTGEngine() {
		
	}

	public static List<RecommendApp> getRecommendAppList(Context context) {
		// The application context is stored so that isNeedRecommend, which runs during parsing,
		// can query installed packages.
		mContext = context.getApplicationContext();
		String remote = MobclickAgent.getConfigParams(context, "recommendAppList");
		List<RecommendApp> list = RecommendApp.parse(remote);
		return list;
	}
	
	public void init(Context context) {
		// Keeps the given context itself, not its application context, until getRecommendAppList
		// replaces it.
		mContext = context;
		MobclickAgent.setOnlineConfigureListener(this);
		// When this update delivers data, onDataReceived runs and preloads the icons.
		MobclickAgent.updateOnlineConfig(context);
	}
	
	public static void share(Context context, String quote) {
		Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Puts the caller's quote, a colon, and the store page link for this app's own package
        // into one text string.
        String quoteFinal = String.format("%s : https://play.google.com/store/apps/details?id=%s", quote, context.getPackageName());
        intent.putExtra(Intent.EXTRA_TEXT, quoteFinal);
        // The NEW_TASK flag lets a non-activity context start the share chooser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public GridView createGridView(final Activity activity) {
		final List<RecommendApp> appList = getRecommendAppList(activity);
		GridView view = null;
		// Returns null when nothing is left to recommend; showExitDialog then shows a text message
		// instead of the grid.
		if (appList != null && !appList.isEmpty()) {
			view = new GridView(activity);
			view.setNumColumns(4);
			// The transparent selector hides the default tap highlight on cells.
			view.setSelector(new ColorDrawable(0));
			view.setAdapter(new JxtgListAdapter(activity, appList));
			view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
					// Position indexes the same list that the adapter displays, so the tapped cell
					// maps to its app.
					RecommendApp app = appList.get(position);
					Uri uri = Uri.parse(app.url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					try {
						activity.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(activity, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
		return view;
	}

	/**
	 * Reports whether an exit interstitial was shown. As written it returns false, so the dialog
	 * shows at once and More falls through to showRecommend.
	 */
	public boolean showExitIntersistial(Activity mActivity) {
		return false;
	}
	
	public void showExitDialog(final Activity activity) {
		// isShowing guards against stacking a second dialog on the same activity; each button and
		// cancel path clears it.
		if (isShowing && exitDialogActivity.get() == activity) {
			return;
		}
		isShowing = true;
		exitDialogActivity = new WeakReference<Activity>(activity);
		Runnable dialogRunnable = new Runnable() {
			public void run() {
				final Context context = activity;
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("Are you sure to exit?");
				GridView gv = createGridView(activity);
				if (gv != null) {
					builder.setView(gv);
				} else {
					builder.setMessage("Do you enjoy this free app? Let us know how many stars this app should receive.");
				}
		
				builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						android.os.Process.killProcess(android.os.Process.myPid());
						System.exit(0);
						isShowing = false;
					}
				});
		
				builder.setNegativeButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Rate opens the market page of this app's own package.
						Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						try {
							context.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(context, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
						}
						isShowing = false;
					}
				});
		
				builder.setNeutralButton("More", new DialogInterface.OnClickListener() {
		
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// More opens a recommendation only when no exit interstitial took its
						// place.
						if (!showExitIntersistial(activity)) {
							showRecommend(activity);
						};
						isShowing = false;
					}
				});
		
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
		
					@Override
					public void onCancel(DialogInterface dialog) {
						isShowing = false;
					}
				});
		
				builder.setCancelable(true);
		
				AlertDialog dialog = builder.show();
				// Back still cancels the dialog because it is cancelable, and that path reaches
				// the cancel listener that clears isShowing; touching outside does nothing.
				dialog.setCanceledOnTouchOutside(false);
				// Clearing the field after showing keeps a deferred dialog from being run a second
				// time.
				pendingExitRunnable = null;
			}
		};
		// The dialog is deferred only when an interstitial is showing, so it appears after the ad
		// instead of under it.
		if (showExitIntersistial(activity)) {
			pendingExitRunnable = dialogRunnable;
		} else {
			dialogRunnable.run();
		}
	}
	
	
	public static void showRecommend(Context context) {
		String uriString = DEFAULT_RECOMMEND_APP;
		List<RecommendApp> recommendList = getRecommendAppList(context);
		if (recommendList != null && recommendList.size() > 0) {
			// The first app that is not installed wins; if there are none, DEFAULT_RECOMMEND_APP
			// is opened.
			uriString = recommendList.get(0).url;
		}
		Uri uri = Uri.parse(uriString);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onDataReceived(JSONObject data) {
		// Relies on the static context stored by init, so init must have run before the config
		// data arrives.
		preLoadRecommendIcon(mContext);
	}
	
	
}
