// Stand-in for the mini-game platform host's GameConfig bean (host code, not part of this
// build): the values GameConfigLoader reads from com.ymo.mpsdk.config.json.
package sdk.game.platform.core.host.model.bean;

import org.json.JSONObject;

public class GameConfig {
    public String channel;
    public String gamePath;
    public String wxAppId;
    public String alipayAppId;
    public String buglyAppId;
    public String forceConfigUrl;
    public String actReportPfType;
    public String actReportPf;
    public String gameId;
    public String openStatus;
    public JSONObject configJson;
}
