// Stand-in for the 6kw channel SDK's role data, which can't be had here.
// It keeps each field by name so that the stand-in SDK can log them.
package com.hg6kwan.mergeSdk.merge.param;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserExtraData {

    private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

    public void setDataType(String dataType) { fields.put("dataType", dataType); }
    public void setUserID(String userID) { fields.put("userID", userID); }
    public void setRoleID(String roleID) { fields.put("roleID", roleID); }
    public void setRoleName(String roleName) { fields.put("roleName", roleName); }
    public void setRoleLevel(String roleLevel) { fields.put("roleLevel", roleLevel); }
    public void setRoleCTime(String roleCTime) { fields.put("roleCTime", roleCTime); }
    public void setPayLevel(String payLevel) { fields.put("payLevel", payLevel); }
    public void setServerID(String serverID) { fields.put("serverID", serverID); }
    public void setServerName(String serverName) { fields.put("serverName", serverName); }
    public void setUserName(String userName) { fields.put("userName", userName); }
    public void setExtension(String extension) { fields.put("extension", extension); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
