/*
 * Plain holder with no checks. Unset ints read as 0 and unset strings as null. The order server is
 * sent ints as digits and nulls as empty values.
 */
package com.melredor.sdk;

/**
 * One payment as the game describes it. The price is in cents.
 */
public class MLPayParams {

    private int coinNum;
    private int ratio;
    /**
     * Tests expect 600 here to reach the channel as a float price of 6.0.
     */
    private int price;
    private String productName;
    private String productDesc;
    /**
     * Sent to the order server as is; 0 when the game never sets it.
     */
    private int buyNum;
    private String roleId;
    private String roleName;
    /**
     * An int here, while MLUserExtraData keeps the role level as a string.
     */
    private int roleLevel;
    private String serverId;
    private String serverName;
    /**
     * A string, unlike the numeric fields, so an unset value is null rather than 0.
     */
    private String vip;
    /**
     * MelreDorPay.toGetOrder overwrites this with the id fetched from the order server before the
     * channel pay. The tests expect that id to reach the channel as both orderID and extension.
     */
    private String orderID;

    public int getCoinNum() { return coinNum; }
    public void setCoinNum(int coinNum) { this.coinNum = coinNum; }

    public int getRatio() { return ratio; }
    public void setRatio(int ratio) { this.ratio = ratio; }

    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }

    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }

    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }

    public int getBuyNum() { return buyNum; }
    public void setBuyNum(int buyNum) { this.buyNum = buyNum; }

    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }

    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }

    public int getRoleLevel() { return roleLevel; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }

    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }

    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }

    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }

    public String getOrderID() { return orderID; }
    public void setOrderID(String orderID) { this.orderID = orderID; }
}
