// Stand-in for the Junhai SDK's logged-in user, listed by toString.
package com.junhai.sdk.bean;

public class User {

	private String name, uid, sessionId;

	public void setName(String name) {
		this.name = name;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	@Override
	public String toString() {
		return "User{name=" + name + ", uid=" + uid + ", sessionId=" + sessionId + "}";
	}
}
