// Stand-in for the input engine's data type com.tencent.wxhld.info.CloudGameTeamingCandidate (a
// closed native library): only the members this app uses.

package com.tencent.wxhld.info;

public class CloudGameTeamingCandidate {
    public String game_card_info = "";
}
