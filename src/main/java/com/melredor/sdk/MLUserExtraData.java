/*
 * Plain holder with no checks. Role time and level are strings here. The map is stored by
 * reference, so later changes the caller makes to it are seen through the getter.
 */
package com.melredor.sdk;

import java.util.Map;

/**
 * Role data that the game submits. Type 0 carries its data, and its event name, in the map.
 * roleCTime is in milliseconds.
 */
public class MLUserExtraData {

    /**
     * Tests expect type 0 to be mapped by the map's eventName, types 1 and 5 to be dropped, and
     * any other type, such as 7, to pass through unchanged.
     */
    private int dataType;
    /**
     * For type 0 the tests put eventName here: createRole, enterGame or upgrade. Any other name is
     * dropped.
     */
    private Map<String,String> mapUserExtraData;
    private String roleID;
    private String roleName;
    private String roleLevel;
    /**
     * Milliseconds as text. Tests expect it to reach the channel as whole seconds, so "5999"
     * becomes 5 and "" becomes 0.
     */
    private String roleCTime;
    private String serverID;
    private String serverName;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }

    public Map<String,String> getMapUserExtraData() { return mapUserExtraData; }
    public void setMapUserExtraData(Map<String,String> mapUserExtraData) { this.mapUserExtraData = mapUserExtraData; }

    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }

    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }

    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public String getRoleCTime() { return roleCTime; }
    public void setRoleCTime(String roleCTime) { this.roleCTime = roleCTime; }

    public String getServerID() { return serverID; }
    public void setServerID(String serverID) { this.serverID = serverID; }

    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
}
