/*
 * Holds one ad plan: platform keys with integer weights, from which a platform is picked by
 * weighted random choice. put keeps a running maxWeight, and clone copies only keys whose class
 * exists for a work type. isAvailable and the workType pick ask PublicizesHandler's config for
 * class names, PublicizesFactory for ad instances and KengSDK for the review flag; during review
 * only platforms the config exempts from review may count. The no-argument pick ignores load state
 * and filters by ad tag instead.
 */
package rentebex.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rentebex.core.KengSDK;
import rentebex.factorys.PublicizesFactory;
import rentebex.handler.PublicizesHandler;
import rentebex.modules.BaseAd;
import rentebex.modules.ZAd;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class PlansConfig {
    /**
     * Running total kept by put and printed by toString.
     */
    public int maxWeight = 0;
    private Map<String, Integer> weight;
    public String name;

    public PlansConfig() {
        weight = new HashMap<>();
    }

    /**
     * Replacing a key keeps its old value in the total: put(a,2) then put(a,5) leaves weight 5 but
     * maxWeight 7.
     */
    public void put(String key, int value) {
        maxWeight += value;
        weight.put(key, value);
    }

    public PlansConfig clone(String workType) {
        // The copy rebuilds maxWeight from the kept keys only; a plan a=2, b=3 where only b has a
        // class for workType clones to b=3 with maxWeight 3.
        PlansConfig newConfig = new PlansConfig();
        Iterator<String> it = weight.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (existClassNameAt(key, workType)) {
                newConfig.put(key, weight.get(key));
            }
        }
        newConfig.name = name;
        return newConfig;
    }

    public Boolean isAvailable(String workType) {
        // The first key with a loaded BaseAd decides the result: true outside review, and during
        // review true only when that platform is exempt, with no later keys checked.
        Iterator<String> it = weight.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            String classKey = PublicizesHandler.getInstance().config.getZAdClassName(key, workType);
            if (classKey != null) {
                ZAd ad = PublicizesFactory.getZAdFormClass(classKey);
                if (ad!=null && ad instanceof BaseAd) {

                    if (((BaseAd) ad).isLoaded()) {
                        if(KengSDK.getInstance().isInReview()){
                          if(PublicizesHandler.getInstance().config.isIgnoreAdReviewPlatfrom(key)){
                              return true;
                          }
                          return false;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取节点权重广告
     * 审核下返回null
     */
    public String getWeightAdPlatformKey() {
        if(KengSDK.getInstance().isInReview()){
            return null;
        }
        if (weight.size() == 0) {
            ZLog.log("广告方案[" + name + "]权重为0！");
            return null;
        }
        int max = 0;
        int v = 0;
        // Every key goes into available here, so max is the plain sum of all weights.
        Map<String, Integer> available = new HashMap<>();
        Iterator<String> it = weight.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            max += weight.get(key);
            available.put(key, weight.get(key));
        }
        // Reached when all weights are zero, for example a=0 and b=0, since no roll could ever
        // fall below a running total.
        if (max == 0) {
            ZLog.log("广告方案[" + name + "]可用广告权重为0！");
            return null;
        }
        // roll is 0..max-1, and a key wins once the running total passes roll, in HashMap order.
        // Weights a=2 and b=3 give max 5; with a first, roll 0–1 picks a and 2–4 picks b.
        int roll = (int) (Math.random() * max);
        it = available.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            v += weight.get(key);
            if (roll < v) {
                // An untagged key is passed over and the next tagged key is returned instead,
                // since every later running total also passes roll.
                if(PublicizesHandler.getInstance().config.isIncludeADTag(key)) {
                    return key;
                }
            }
        }
        return null;
    }

    /**
     * 获取节点权重广告
     */
    public String getWeightAdPlatformKey(String workType) {
        if (weight.size() == 0) {
            ZLog.log("广告方案[" + name + "]权重为0！");
            return null;
        }
        int max = 0;
        int v = 0;
        Map<String, Integer> available = new HashMap<>();
        Iterator<String> it = weight.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            // A key counts only when the config gives a class for it under workType; keys without
            // one are skipped.
            String classKey = PublicizesHandler.getInstance().config.getZAdClassName(key, workType);
            if (classKey != null) {
                ZAd ad = PublicizesFactory.getZAdFormClass(classKey);
                if (ad!=null &&  ad instanceof BaseAd) {
                    // A loaded BaseAd counts unless review is on and its platform is not exempt;
                    // an unloaded one is asked to load and sits out this pick.
                    if (((BaseAd) ad).isLoaded()) {
                        if(KengSDK.getInstance().isInReview()&&!PublicizesHandler.getInstance().config.isIgnoreAdReviewPlatfrom(key)){
                            continue;
                        }
                        max += weight.get(key);
                        available.put(key, weight.get(key));
                    } else {
                        ((BaseAd) ad).onLoad();
                    }
                }else{
                    // An ad that is not a BaseAd counts without any load check, under the same
                    // review rule.
                    if (ad != null) {
                        if(KengSDK.getInstance().isInReview()&&!PublicizesHandler.getInstance().config.isIgnoreAdReviewPlatfrom(key)){
                            continue;
                        }
                        max += weight.get(key);
                        available.put(key, weight.get(key));
                    }else if("start".equals(workType)){
                        if(Utils.foundClass(classKey)){
                            if(KengSDK.getInstance().isInReview()&&!PublicizesHandler.getInstance().config.isIgnoreAdReviewPlatfrom(key)){
                                continue;
                            }
                            ZLog.warring("进入展示开屏广告类方法");
                            max += weight.get(key);
                            available.put(key, weight.get(key));
                        }
                    }
                }

            }
        }
        // If nothing qualified, max is 0, so roll is 0, the loop finds no entry and null is
        // returned; weights a=1 and b=4 with only b loaded give max 4 and always return b.
        int roll = (int) (Math.random() * max);
        it = available.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            v += weight.get(key);
            if (roll < v) {
                return key;
            }
        }
        return null;
    }

    /**
     * 获取方案中的广告平台名称列表
     */
    public String[] getAdPlatfromNameList() {
        // Builds the same comma join and split as the config classes, so an empty plan gives a
        // one-element array holding an empty string.
        String s = "";
        Iterator<String> it = weight.keySet().iterator();
        while (it.hasNext()) {
            String name = it.next();
            s += name + ",";
        }
        if (s.length() > 0) {
            if (s.lastIndexOf(",") == s.length() - 1) {
                s = s.substring(0, s.length() - 1);
            }
        }
        return s.split(",");
    }

    /**
     * 根据类型判断广告命名空间是否存在
     *
     * @param workType
     */
    private boolean existClassNameAt(String key, String workType) {
        // Types other than these five, such as native or button from PointConfig, return false, so
        // clone with them keeps no keys.
        switch (workType) {
            case "start":
                if (PublicizesHandler.getInstance().config.getStartClassName(key) != null) {
                    return true;
                } else {
                    return false;
                }

            case "init":
                if (PublicizesHandler.getInstance().config.getInitClassName(key) != null) {
                    return true;
                } else {
                    return false;
                }
            case "ad":
                if (PublicizesHandler.getInstance().config.getAdClassName(key) != null) {
                    return true;
                } else {
                    return false;
                }
            case "banner":
                if (PublicizesHandler.getInstance().config.getBannerClassName(key) != null) {
                    return true;
                } else {
                    return false;
                }
            case "video":
                if (PublicizesHandler.getInstance().config.getVideoClassName(key) != null) {
                    return true;
                } else {
                    return false;
                }
        }
        return false;
    }

    @Override
    public String toString() {
        // Keys and weights are concatenated with no separator, as a(2)b(3), after the maxWeight
        // label; order follows HashMap iteration.
        String msg = "";
        Iterator<String> it = weight.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            msg += key + "(" + String.valueOf(weight.get(key)) + ")";
        }
        return "最大权重:" + maxWeight + " " + msg;
    }
}
