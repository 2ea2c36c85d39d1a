// Stand-in for Facebook's callback manager: the stand-in dialog answers its callback itself.
package com.facebook;

/**
 * Declares no methods here, unlike Facebook's, which has onActivityResult to pass activity results
 * on.
 */
public interface CallbackManager {

	class Factory {

		public static CallbackManager create() {
			return new CallbackManager() {
			};
		}
	}
}
