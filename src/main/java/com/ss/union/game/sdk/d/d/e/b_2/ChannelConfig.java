/*
 * Reads the CHANNEL manifest meta-data, giving "" when it is absent; the header sends it as
 * channel.
 */
package com.ss.union.game.sdk.d.d.e.b_2;

import com.ss.union.game.sdk.d.d.e.AppConfig;

public class ChannelConfig {
    // channel
    public static String getChannel() {
        return AppConfig.getMetaData("CHANNEL");
    }
}
