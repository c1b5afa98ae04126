/*
 * Describes one ad slot: its key, a numeric type turned into a work-type name, and the weighted
 * plan that serves it, plus a counter that lets the slot show an ad only on every nth request.
 */
package rentebex.config;

public class PointConfig {

    public String pointKey;//广告点key
    public int type;//广告点类型
    public PlansConfig plan;//权重方案
    public String planKey;//方案
    private int count=0;

    /**
     * 获得点类型
     */
    public String getType() {
        String type = "none";
        // Codes 1 to 6 have names; any other code yields "none", which the plan's class lookups do
        // not recognise.
        switch (this.type) {
            case 1:
                type = "ad";
                break;
            case 2:
                type = "start";
                break;
            case 3:
                type = "banner";
                break;
            case 4:
                type = "native";
                break;
            case 5:
                type = "video";
                break;
            case 6:
                type = "button";
                break;
        }
        return type;
    }

    /**
     * 累计计算可用广告显示次数，达到目的返回可用
     *
     * @return Boolean
     */
    public Boolean canShow(int nextShowADCount) {
       // The count rises on every call whether or not it shows, so with 3 the calls return false,
       // false, true; nextShowADCount must not be 0, since the modulo would then throw.
       this.count++;
        if(count%nextShowADCount==0){
          return true;
      }
        return false;
    }

    /**
     * 获得元素次数
     */
    public int getCount() {
        return count;
    }
   //次数清零
    public void clearCount(){
        count=0;
    }
    @Override
    public String toString() {
        // plan must be set before printing, because toString asks it for availability under this
        // slot's type.
        Boolean isAble = plan.isAvailable(getType());
        return "广告位:" + pointKey + "(" + (isAble ? "可用" : "不可用") + ")" + "\n 类型:" + getType() + "\n 权重方案:" + planKey + "\n[" + plan.toString() + "]";

    }
}
