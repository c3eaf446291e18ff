/*
 * Fetches the image at the first URL passed in on a background thread and keeps a copy in the app
 * cache directory, so later runs read the file instead of the network. The decoded bitmap is set
 * on the ImageView on the UI thread. With a null view, the task only fills the cache.
 */
package jxtg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
	ImageView bmImage;
	Context mContext;

	public DownloadImageTask(Context context, ImageView bmImage) {
		this.bmImage = bmImage;
		mContext = context;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		String urldisplay = urls[0];
		System.out.println("urldisplay == " + urldisplay);
		Bitmap icon = null;
		InputStream in = null;
		FileOutputStream out2 = null;
		File cacheDir = mContext.getCacheDir();
		cacheDir.mkdir();
		// The file name is the decimal hash code of the URL string; for example, a URL hashing to
		// -12345 is cached as "-12345".
		File cacheFile = new File(cacheDir, "" + urldisplay.hashCode());
		try {
			if (cacheFile.exists()) {
				in = new FileInputStream(cacheFile);
			} else {
				// The download is written fully to the cache file and then reread from disk, so
				// both branches decode the bitmap from the same file.
				cacheFile.createNewFile();
				in = new URL(urldisplay).openStream();
				out2 = new FileOutputStream(cacheFile);
				byte[] bb = new byte[8096];
				int readBytes = 0;
				while ((readBytes = in.read(bb)) != -1) {
					out2.write(bb, 0, readBytes);
				}
				out2.flush();
				in.close();
				in = new FileInputStream(cacheFile);
			}
			icon = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			Log.e("Error", "" + e.getMessage());
			e.printStackTrace();
			// Deleting on any exception keeps a partial download from being read as a cached copy
			// on the next run.
			cacheFile.delete();
		} finally {
			IoUtils.closeSilently(in);
			IoUtils.closeSilently(out2);
		}
		return icon;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// A null view means this run was a preload, so the bitmap is dropped; result may be null
		// after a failure.
		if (bmImage != null) {
			bmImage.setImageBitmap(result);
		}
	}
}
