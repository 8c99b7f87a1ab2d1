package com.quaririx.grisbhxfblack.item;

/**
 * One saved favorite. The field names are the JSON keys that FavoritePrefs matches on when
 * deleting.
 */
public class ItemFavorite {

    private final String channelName;
    private final String token1;
    private final String token2;

    public ItemFavorite(String channelName, String token1, String token2) {
        this.channelName = channelName;
        this.token1 = token1;
        this.token2 = token2;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getToken1() {
        return token1;
    }

    public String getToken2() {
        return token2;
    }
}
