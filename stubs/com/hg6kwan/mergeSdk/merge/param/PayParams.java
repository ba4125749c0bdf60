// Stand-in for the 6kw channel SDK's payment parameters, which can't be had here.
// It keeps each field by name so that the stand-in SDK can log them.
package com.hg6kwan.mergeSdk.merge.param;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayParams {

    private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

    public void setCoinNum(int coinNum) { fields.put("coinNum", coinNum); }
    public void setRatio(int ratio) { fields.put("ratio", ratio); }
    public void setProductID(String productID) { fields.put("productID", productID); }
    public void setPrice(float price) { fields.put("price", price); }
    public void setProductName(String productName) { fields.put("productName", productName); }
    public void setProductDesc(String productDesc) { fields.put("productDesc", productDesc); }
    public void setBuyNum(int buyNum) { fields.put("buyNum", buyNum); }
    public void setRoleID(String roleID) { fields.put("roleID", roleID); }
    public void setRoleName(String roleName) { fields.put("roleName", roleName); }
    public void setRoleLevel(String roleLevel) { fields.put("roleLevel", roleLevel); }
    public void setServerID(String serverID) { fields.put("serverID", serverID); }
    public void setServerName(String serverName) { fields.put("serverName", serverName); }
    public void setVip(String vip) { fields.put("vip", vip); }
    public void setPayNotifyUrl(String payNotifyUrl) { fields.put("payNotifyUrl", payNotifyUrl); }
    public void setExtension(String extension) { fields.put("extension", extension); }
    public void setOrderID(String orderID) { fields.put("orderID", orderID); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
