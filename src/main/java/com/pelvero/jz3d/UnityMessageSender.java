/*
 * Passes a method name and a message to UnityPlayer.UnitySendMessage, always addressed to the
 * SdkManager game object.
 */
package com.pelvero.jz3d;

import com.unity3d.player.UnityPlayer;

/**
 * Sends the SDK's answers to Unity.
 */
public class UnityMessageSender {

	/** The Unity GameObject that receives the SDK's answers. */
	public static final String GAME_OBJECT = "SdkManager";

	public static void sendToSdk(String method, String message) {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message);
	}
}
