// Stand-in for Facebook's photo share.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoContent {

	private final List<SharePhoto> photos = new ArrayList<>();
	private String ref;

	@Override
	public String toString() {
		return "SharePhotoContent{photos=" + photos + ", ref=" + ref + "}";
	}

	public static class Builder {

		private final SharePhotoContent content = new SharePhotoContent();

		public Builder addPhoto(SharePhoto photo) {
			content.photos.add(photo);
			return this;
		}

		public Builder setRef(String ref) {
			content.ref = ref;
			return this;
		}

		/**
		 * Returns one shared object; Facebook's makes a new one.
		 */
		public SharePhotoContent build() {
			return content;
		}
	}
}
