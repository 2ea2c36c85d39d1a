// Stand-in for Facebook's sharer and its result.
package com.facebook.share;

public interface Sharer {

	/**
	 * Carries no post id, unlike Facebook's, which has getPostId.
	 */
	class Result {
	}
}
