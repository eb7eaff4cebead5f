package migi.app.diabetes;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * The media store of a device, which Robolectric lacks: it files pictures as content Uris
 * (for the camera's output Uri the platform makes of a file Uri, and for the gallery), and
 * answers a Uri with its file path (_data). Tests that take photos set it up with install().
 */
public class Media extends ContentProvider {
	static final Map<Uri, String> paths = new HashMap<Uri, String>();

	/** Sets this up as the device's media store, with no pictures filed yet. */
	static void install() {
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		paths.clear();
	}

	@Override
	public Bundle call(String method, String path, Bundle extras) {
		Uri uri = Uri.parse("content://media/external/images/media/" + (paths.size() + 1));
		paths.put(uri, path);
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, uri);
		return out;
	}

	@Override
	public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
		MatrixCursor c = new MatrixCursor(new String[] { MediaStore.MediaColumns.DATA });
		c.addRow(new Object[] { paths.get(uri) });
		return c;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues v) {
		return null;
	}

	@Override
	public int delete(Uri uri, String s, String[] a) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues v, String s, String[] a) {
		return 0;
	}
}
