package com.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.provider.CustomDescriptor;
import com.android.provider.ImageLink;
import com.android.provider.Images;
import com.android.util.ImageFetcher;
import com.android.util.ImageWorker;

import java.util.ArrayList;

import migi.app.diabetes.R;

/**
 * The pictures of one food or exercise category, as a grid of thumbnails with their titles. The
 * pictures are those FoodExercise put in Images.arrayList before starting this screen, with the
 * extras "Tag" (0 food, 1 exercise) and "title" (the category name). A tap on a picture shows it
 * large in a dialog with its descriptions.
 */
public class ImageGridActivity extends Activity {

	private ImageWorker.ImageGridAdapter mGridData = Images.imageThumbWorkerUrlsAdapter;
	private ImageWorker.ImageDetailAdapter mDetailData = Images.imageDetailAdapter;
	private ImageFetcher mThumbFetcher;
	private ImageFetcher mDetailFetcher;
	private GridAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_grid_fragment_new);

		mThumbFetcher = new ImageFetcher(this, getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size));
		mDetailFetcher = new ImageFetcher(this, getResources().getDisplayMetrics().widthPixels);

		String section = getString(getIntent().getIntExtra("Tag", 0) == 0 ? R.string.image_tab_food : R.string.image_tab_exercise);
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.grid_title)).setText(getString(R.string.image_grid_header, section, title));

		GridView gridView = (GridView) findViewById(R.id.gridView);
		mAdapter = new GridAdapter();
		gridView.setAdapter(mAdapter);
		gridView.setEmptyView(findViewById(R.id.grid_empty));
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showDetail(position);
			}
		});
		setFilter();
	}

	/**
	 * Offers a choice of subcategory when the pictures carry more than one subcategory name. The
	 * first entry shows them all.
	 */
	private void setFilter() {
		// getSize also keeps the unfiltered copy that the filter reads.
		if (mGridData.getSize() < 0 || Images.originalList == null) {
			return;
		}
		final ArrayList<String> names = new ArrayList<String>();
		for (ImageLink link : Images.originalList) {
			// The filter in Images cannot match a picture without a name, so it is offered only
			// when every picture has one.
			if (link.getCatagories() == null) {
				return;
			}
			if (!names.contains(link.getCatagories())) {
				names.add(link.getCatagories());
			}
		}
		if (names.size() < 2) {
			return;
		}
		names.add(0, getString(R.string.image_filter_all));

		Spinner spinner = (Spinner) findViewById(R.id.grid_filter);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setVisibility(View.VISIBLE);
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mGridData.SetCatagories(position == 0 ? "all" : names.get(position));
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Shows the picture at position full width in a dialog, with its title and descriptions.
	 */
	private void showDetail(int position) {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.image_detail_fragment_new);
		dialog.setCanceledOnTouchOutside(true);

		((TextView) dialog.findViewById(R.id.detail_title)).setText(mDetailData.getImageTitle(position));
		mDetailFetcher.loadUrlImage(mDetailData.getImagelink(position), (ImageView) dialog.findViewById(R.id.detail_image));

		StringBuilder text = new StringBuilder();
		ArrayList<CustomDescriptor> descriptors = mDetailData.getDesciptor(position);
		if (descriptors != null) {
			for (CustomDescriptor descriptor : descriptors) {
				if (text.length() > 0) {
					text.append("\n\n");
				}
				if (descriptor.getDescriptorHeader() != null) {
					text.append(descriptor.getDescriptorHeader()).append('\n');
				}
				if (descriptor.getDescriptorDetail() != null) {
					text.append(descriptor.getDescriptorDetail());
				}
			}
		}
		((TextView) dialog.findViewById(R.id.detail_text)).setText(text.toString());
		dialog.show();
	}

	/**
	 * The grid's cells. The grid data's getSize gives the last index, so the count is one more.
	 */
	private class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mGridData.getSize() + 1;
		}

		@Override
		public Object getItem(int position) {
			return mGridData.getImagelink(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.gridview_items, parent, false);
			}
			((TextView) view.findViewById(R.id.grid_text)).setText(mGridData.getImageTitle(position));
			mThumbFetcher.loadUrlImage(mGridData.getImagelink(position), (ImageView) view.findViewById(R.id.grid_image));
			return view;
		}
	}
}
