package com.quaririx.grisbhxfblack.item;

import com.google.gson.annotations.SerializedName;

/**
 * One saved server. The JSON names are the keys that ServerPrefs matches on when deleting.
 */
public class ItemServer {

    @SerializedName("CategoryName")
    private final String categoryName;
    @SerializedName("Token1")
    private final String token1;
    @SerializedName("Token2")
    private final String token2;

    public ItemServer(String categoryName, String token1, String token2) {
        this.categoryName = categoryName;
        this.token1 = token1;
        this.token2 = token2;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getToken1() {
        return token1;
    }

    public String getToken2() {
        return token2;
    }
}
