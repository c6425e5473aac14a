// Stand-in for the mix SDK's payment order, filled by the game.
package com.eagle.mixsdk.sdk;

public class PayParams {

    public String productId, productName, gameOrderID, serverId, serverName, roleId, roleName,
            payNotifyUrl, extension, currency;
    public int money;

    public String getProductId() { return productId; }
    public String getProductName() { return productName; }
    public String getGameOrderID() { return gameOrderID; }
    public int getMoney() { return money; }
    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public String getPayNotifyUrl() { return payNotifyUrl; }
    public String getExtension() { return extension; }
    public String getCurrency() { return currency; }
}
