// Stand-in for the Junhai SDK's role of an order, listed by toString.
package com.junhai.sdk.bean;

public class RoleInfo {

	private String roleId, roleName, roleLevel, serverId, serverName;

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	@Override
	public String toString() {
		return "RoleInfo{roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", serverId=" + serverId + ", serverName=" + serverName + "}";
	}
}
