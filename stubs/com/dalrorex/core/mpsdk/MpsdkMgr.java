// Stand-in for the maker's mini-game SDK manager in its ad core (com.dalrorex.core, not served):
// the player's id. Nobody signs in to that platform here, so it is a UUID made on first use and
// kept with its creation time in the app's preferences.
package com.dalrorex.core.mpsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrorex.core.api.def.GlobalStruct;

import java.util.UUID;

public class MpsdkMgr {
    private static MpsdkMgr _inst;
    private String uuid;
    private long createTime;

    public static MpsdkMgr getInst() {
        if (null == _inst) {
            _inst = new MpsdkMgr();
        }
        return _inst;
    }

    public String getOpenIdOrUUId() {
        read();
        return uuid;
    }

    public long getAccountCreatTime() {
        read();
        return createTime;
    }

    private void read() {
        if (uuid != null) return;
        SharedPreferences sp = GlobalStruct.activity.getSharedPreferences("dalrorex_account", Context.MODE_PRIVATE);
        uuid = sp.getString("uuid", null);
        createTime = sp.getLong("createTime", 0);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            createTime = System.currentTimeMillis();
            sp.edit().putString("uuid", uuid).putLong("createTime", createTime).apply();
        }
    }
}
