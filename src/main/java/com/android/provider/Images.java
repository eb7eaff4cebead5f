/*
 * Exposes static lists of ImageLink entries to ImageWorker's grid and detail views through two
 * adapters. The grid adapter reads thumbnail links and can filter arrayList in place by category,
 * rebuilding it from originalList. The detail adapter reads full-size links and descriptors from
 * the same arrayList, so both views see the current filter. arrayList must be assigned before any
 * adapter call.
 */
package com.android.provider;

import com.android.util.ImageWorker;

import java.util.ArrayList;

public class Images {
	
	public static ArrayList<ImageLink> arrayList;
	public static ArrayList<ImageLink> TotalArraylist;
	/**
	 * Snapshot taken on the first getSize call with a non-null arrayList. SetCatagories rebuilds
	 * arrayList from it, so it has to exist before any filtering.
	 */
	public static ArrayList<ImageLink> originalList;

	public static final ImageWorker.ImageGridAdapter imageThumbWorkerUrlsAdapter = new ImageWorker.ImageGridAdapter() {

		@Override
		public String getImageTitle(int num) {
			return arrayList.get(num).Title;
		}

		@Override
		public String getImagelink(int num) {
			return arrayList.get(num).ThumbnailImageLink;
		}

		@Override
		public int getSize() {
			int size = -1;
			if (arrayList != null) {
				
				// keep an unfiltered copy the first time the list is seen
				if (originalList == null) {
					originalList = new ArrayList<ImageLink>();
					originalList.addAll(arrayList);
				}
					
				// Reports one less than the count: 5 entries give 4. A null list gives -1.
				size = arrayList.size() - 1;
				
			}

			return size;
		}

		@Override
		public void SetCatagories(String CatagoriesName) {
			// Clears the shared list in place, so the detail adapter sees the filtered result too.
			// originalList must already exist from an earlier getSize call.
			arrayList.clear();
			System.out.println("145 cataname is " + originalList.size());
			// Matching "all" is case-sensitive, while category names below are compared ignoring
			// case.
			if (CatagoriesName.equals("all")) {
					arrayList.addAll(originalList);
			} else {

				for (ImageLink link : originalList) {
					if (link.getCatagories().equalsIgnoreCase(CatagoriesName))
						arrayList.add(link);
				}
				
				
			}
		}

	};
	
	public static final ImageWorker.ImageDetailAdapter imageDetailAdapter = new ImageWorker.ImageDetailAdapter() {
		
		@Override
		public String getImageTitle(int num) {
			return arrayList.get(num).Title;
		}
		
		@Override
		public String getImagelink(int num) {
			return arrayList.get(num).ImageLink;
		}

		@Override
		public int getSize() {
			return arrayList.size();
		}

		@Override
		public ArrayList<CustomDescriptor> getDesciptor(int num) {
			return arrayList.get(num).descriptors.arrayList;
		}
		
		
	};
}
