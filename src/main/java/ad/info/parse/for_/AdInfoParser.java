/*
 * Pulls app details (package name, description, app name, icon URL and, on some paths, a download
 * URL) out of live ad objects by reading their internal fields through ReflectUtils, and packs
 * them into a small JSONObject tagged with a platform string such as "gdt", "csj", "ks",
 * "mintegral" or "sigmob". Entry points such as parseToponAdapter and parseAdapterByPlatformId ask
 * an adapter for a numeric id by a reflective method call and hand an inner object to a
 * per-platform parser. That parser tries a fixed series of field layouts and returns the first
 * non-null result. Each layout attempt catches the exception types it lists, prints the stack
 * trace and yields null, so a failed attempt just passes control to the next one. Every result is
 * built by buildAdInfo or buildAdInfoNoUrl, which cap four of the text values at 200 characters,
 * and the class holds no state because every member is a static method.
 */
package ad.info.parse.for_;

import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless set of static parsers. Callers normally enter through parseToponAdapter,
 * parseAdapterByFirmId and its G, F and E siblings, or parseAdapterByPlatformId. They may also
 * call a per-platform parser directly when they already hold the inner ad object. A null return
 * from any public parser means no layout matched. The only trace of which step failed is the debug
 * log under the tag "DALROREX::ADInfoGetUtils" and the printed stack traces.
 */
public class AdInfoParser {
    /**
     * Builds the result for paths that have no download link. It trims and stores values the same
     * way as buildAdInfo, but "downloadurl" is always the empty string. Values longer than 200
     * chars are cut to their first 200 UTF-16 units, so a 230-char description keeps indexes 0 to
     * 199. The platform value is never cut. A null argument stays null, and Android's
     * JSONObject.put removes the key for a null value, so a null appName produces an object with
     * no "appname" key at all rather than an empty one.
     */
    public static JSONObject buildAdInfoNoUrl(String platform, String packageName, String description, String appName, String iconUrl) throws JSONException {
        // Trimming happens before the object is built, so anything that later reads the object
        // sees at most 200 chars. The null test comes first so that length() is never called on an
        // absent value; a value of exactly 200 chars is left untouched.
        if (appName != null && appName.length() > 200) {
            appName = appName.substring(0, 200);
        }
        if (packageName != null && packageName.length() > 200) {
            packageName = packageName.substring(0, 200);
        }
        if (description != null && description.length() > 200) {
            description = description.substring(0, 200);
        }
        if (iconUrl != null && iconUrl.length() > 200) {
            iconUrl = iconUrl.substring(0, 200);
        }
        // These six key names are the output format shared by every parser in the class:
        // "packagename", "desc", "appname", "platform", "appicon" and "downloadurl". Renaming one
        // changes what every caller reads, whichever platform produced the object.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packagename", packageName);
        jsonObject.put("desc", description);
        jsonObject.put("appname", appName);
        jsonObject.put("platform", platform);
        jsonObject.put("appicon", iconUrl);
        // An empty string, not null, so the "downloadurl" key is always present on this path. A
        // consumer can therefore tell this path apart from a buildAdInfo call that was given a
        // null URL, where the key is missing.
        jsonObject.put("downloadurl", "");
        return jsonObject;
    }

    /**
     * Same as buildAdInfoNoUrl, except that the given downloadUrl is stored under "downloadurl".
     * The URL is not trimmed, so it can be longer than 200 chars. A null URL removes the key
     * instead of storing an empty string. The callers that read a URL come here: the end-card
     * "endcard" value on the "gdt" paths, and field "e" or "mTargetUrl" on the "csj" paths.
     */
    public static JSONObject buildAdInfo(String platform, String packageName, String description, String appName, String iconUrl, String downloadUrl) throws JSONException {
        if (appName != null && appName.length() > 200) {
            appName = appName.substring(0, 200);
        }
        if (packageName != null && packageName.length() > 200) {
            packageName = packageName.substring(0, 200);
        }
        if (description != null && description.length() > 200) {
            description = description.substring(0, 200);
        }
        if (iconUrl != null && iconUrl.length() > 200) {
            iconUrl = iconUrl.substring(0, 200);
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packagename", packageName);
        jsonObject.put("desc", description);
        jsonObject.put("appname", appName);
        jsonObject.put("platform", platform);
        jsonObject.put("appicon", iconUrl);
        // Unlike the four trimmed values above, the download URL goes in exactly as given.
        jsonObject.put("downloadurl", downloadUrl);
        return jsonObject;
    }

    /**
     * Entry for "gdt" ad objects, trying twelve field layouts against the same object and
     * returning the first non-null result, or null if every layout fails. The first layout is
     * written inline. The others run in a fixed order: parseGdtInfoN, M, LVariant, L, K,
     * parseGdtEndcardInfo, parseGdtInfoE, EVariant, parseGdtArrayInfo, parseGdtInfoU, Q. Several
     * layouts begin with the same read of field "a" on the grandparent class and differ only
     * further down. So the first layout whose whole chain resolves decides the result. A null
     * adapter skips the inline attempt, and each helper then returns null at its own guard.
     */
    @Deprecated
    public static JSONObject parseGdtFromAdapter(Object gdtAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "广点通44601330版本开始解析");
        // Stays null throughout the inline attempt, because a successful parse returns from inside
        // the try block. It only takes a value later, from the fallback helpers.
        JSONObject jsonObject = null;
        try {
            if (gdtAdapter != null) {
                // The inline layout walks four links to reach the end-card JSON. The links are:
                // field "a" on the adapter's grandparent class, then "c" on that object's own
                // class, then "o" on the next object's parent class, then "K" on the parent class
                // of the "o" object. A null at any link skips the rest, and control reaches the
                // fallback chain.
                Class tNativeExpressUnifiedADDataCls = gdtAdapter.getClass();
                if (tNativeExpressUnifiedADDataCls != null) {
                    Class tDatasCls = tNativeExpressUnifiedADDataCls.getSuperclass();
                    if (tDatasCls != null) {
                        // The class passed here is two getSuperclass steps above the adapter's
                        // runtime class. The null checks on the walk stop it before a missing
                        // superclass would be used, which happens when the chain reaches
                        // java.lang.Object.
                        Object dataObject = ReflectUtils.getDeclaredFieldValue(gdtAdapter, tDatasCls.getSuperclass(), "a");
                        if (dataObject != null) {
                            Class dataChildCls = dataObject.getClass();
                            if (dataChildCls != null) {
                                // Read against dataObject's own runtime class, not a parent. A
                                // subclass wrapping the real type would therefore not match this
                                // lookup.
                                Object picCacheModel = ReflectUtils.getDeclaredFieldValue(dataObject, dataChildCls, "c");
                                if (picCacheModel != null) {
                                    // Field "o" is looked up through the parent class of the "c"
                                    // object, so this link depends on that object's class having
                                    // exactly the expected parent.
                                    Object oObj = ReflectUtils.getDeclaredFieldValue(picCacheModel, picCacheModel.getClass().getSuperclass(), "o");
                                    if (oObj != null) {
                                        Class oObjCls = oObj.getClass();
                                        if (oObjCls != null) {
                                            Class oObjParentCls = oObjCls.getSuperclass();
                                            if (oObjParentCls != null) {
                                                // The end-card data is a JSONObject kept in field
                                                // "K". If the field holds any other type, the cast
                                                // throws ClassCastException. The catch below turns
                                                // that into a fall-through to the helper chain
                                                // instead of an error for the caller.
                                                JSONObject endCardJson = (JSONObject) ReflectUtils.getDeclaredFieldValue(oObj, oObjParentCls, "K");
                                                if (endCardJson != null) {
                                                    // Text values start as empty strings, so their keys
                                                    // still appear in the output when the JSON lacks
                                                    // them. The icon starts as null, so "appicon" is
                                                    // left out unless some source supplies a value. The
                                                    // company name is only ever logged.
                                                    String endCardDescription = "";
                                                    String endCardName = "";
                                                    String endCardCompanyName = "";
                                                    String endCardLink = "";
                                                    String endCardIcon = null;
                                                    JSONObject endCardInfoObj = null;
                                                    // The top-level keys give the first candidates.
                                                    // "desc" becomes the description, "txt" the app
                                                    // name, "corporation_name" the company, "endcard"
                                                    // the download URL and "corporate_logo" the icon.
                                                    // Each read is guarded by has(), so a missing key
                                                    // keeps the default. A present key with a non-string
                                                    // value is converted by getString rather than
                                                    // rejected.
                                                    if (endCardJson.has("desc")) {
                                                        endCardDescription = endCardJson.getString("desc");
                                                    }
                                                    if (endCardJson.has("txt")) {
                                                        endCardName = endCardJson.getString("txt");
                                                    }
                                                    if (endCardJson.has("corporation_name")) {
                                                        endCardCompanyName = endCardJson.getString("corporation_name");
                                                    }
                                                    if (endCardJson.has("endcard")) {
                                                        // The "endcard" value is the only source of the
                                                        // download URL on this path, and no later step
                                                        // overrides it.
                                                        endCardLink = endCardJson.getString("endcard");
                                                    }
                                                    if (endCardJson.has("corporate_logo")) {
                                                        endCardIcon = endCardJson.getString("corporate_logo");
                                                    }
                                                    // getJSONObject throws JSONException when
                                                    // "endcard_info" holds something other than an
                                                    // object. The whole layout then fails, even if the
                                                    // top-level values were fine.
                                                    if (endCardJson.has("endcard_info")) {
                                                        endCardInfoObj = endCardJson.getJSONObject("endcard_info");
                                                    }
                                                    // Non-empty values inside "endcard_info" replace the
                                                    // top-level ones: appname replaces txt, desc
                                                    // replaces desc, and img2 replaces corporate_logo.
                                                    // An empty string there keeps the earlier value. For
                                                    // example, txt "Foo" with endcard_info.appname ""
                                                    // still yields "Foo".
                                                    if (endCardInfoObj != null) {
                                                        String tEndCardName = null;
                                                        String tEndCardDesp = null;
                                                        String tEndCardIcon = null;
                                                        if (endCardInfoObj.has("appname")) {
                                                            tEndCardName = endCardInfoObj.getString("appname");
                                                        }
                                                        if (endCardInfoObj.has("desc")) {
                                                            tEndCardDesp = endCardInfoObj.getString("desc");
                                                        }
                                                        if (endCardInfoObj.has("img2")) {
                                                            tEndCardIcon = endCardInfoObj.getString("img2");
                                                        }
                                                        // Both null and "" count as absent, so only a value
                                                        // with at least one character wins over the
                                                        // top-level value.
                                                        if (tEndCardName != null && !"".equals(tEndCardName)) {
                                                            endCardName = tEndCardName;
                                                        }
                                                        if (tEndCardDesp != null && !"".equals(tEndCardDesp)) {
                                                            endCardDescription = tEndCardDesp;
                                                        }
                                                        if (tEndCardIcon != null && !"".equals(tEndCardIcon)) {
                                                            endCardIcon = tEndCardIcon;
                                                        }
                                                    }
                                                    // The "ext" object is read last, so its values have
                                                    // the final say over anything set above.
                                                    JSONObject endCardExtObj = null;
                                                    if (endCardJson.has("ext")) {
                                                        endCardExtObj = endCardJson.getJSONObject("ext");
                                                    }
                                                    String tEndCardPackagename = "";
                                                    // ext.appname, when non-empty, replaces both txt and
                                                    // endcard_info.appname. For example, txt "A",
                                                    // endcard_info.appname "B" and ext.appname "C" give
                                                    // "C". ext.packagename is the only source of the
                                                    // package name, which stays "" if "ext" or that key
                                                    // is absent.
                                                    if (endCardExtObj != null) {
                                                        String extAppName = null;
                                                        String packagename = null;
                                                        if (endCardExtObj.has("appname")) {
                                                            extAppName = endCardExtObj.getString("appname");
                                                        }
                                                        if (endCardExtObj.has("packagename")) {
                                                            packagename = endCardExtObj.getString("packagename");
                                                        }
                                                        if (endCardExtObj.has("pkg_name")) {
                                                            endCardExtObj.getString("pkg_name");
                                                        }
                                                        if (extAppName != null && !"".equals(extAppName)) {
                                                            endCardName = extAppName;
                                                        }
                                                        // The package name starts as "" rather than null, so
                                                        // the "packagename" key is present even when no
                                                        // source supplied one.
                                                        if (packagename != null && !"".equals(packagename)) {
                                                            tEndCardPackagename = packagename;
                                                        }
                                                    }
                                                    // The debug line carries the company name, which is
                                                    // not part of the returned object.
                                                    Log.d("DALROREX::ADInfoGetUtils", "type = " + "gdt" + " desc = " + endCardDescription + " packagename:" + tEndCardPackagename + " appname:" + endCardName + " companyname:" + endCardCompanyName);
                                                    // Package name, description, app name and icon are
                                                    // capped at 200 chars by buildAdInfo, while the
                                                    // end-card URL is stored in full.
                                                    return buildAdInfo("gdt", tEndCardPackagename, endCardDescription, endCardName, endCardIcon, endCardLink);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            // Each catch only prints the stack trace. Execution then continues below with
            // jsonObject still null, which starts the helper chain, so a broken inline layout
            // costs one failed attempt and never an error for the caller.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "广点通44601330版本解析失败");
        // From here each helper does its own null guard and catches its own exceptions, so a
        // failure inside one cannot stop the next from running. The log line before each call
        // records which layout has just failed.
        jsonObject = parseGdtInfoN(gdtAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "广点通44411311_a版本解析失败");
        jsonObject = parseGdtInfoM(gdtAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "广点通44411311版本解析失败");
        jsonObject = parseGdtInfoLVariant(gdtAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "广点通44101280版本解析失败");
        jsonObject = parseGdtInfoL(gdtAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "广点通43901260版本解析失败");
        jsonObject = parseGdtInfoK(gdtAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "广点通43801250版本解析失败");
        // This helper and the four after it have no download URL source, so a match from here
        // onward returns "downloadurl" as "".
        jsonObject = parseGdtEndcardInfo(gdtAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "广点通43511221版本解析失败");
        jsonObject = parseGdtInfoE(gdtAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "广点通43321202版本解析失败");
        jsonObject = parseGdtInfoEVariant(gdtAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "广点通43321202_a版本解析失败");
        // The array-based layout parses a JSON string instead of reading a held JSONObject. The
        // two layouts after it read plain object fields and no JSON at all.
        jsonObject = parseGdtArrayInfo(gdtAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "广点通42941164版本解析失败");
        // These last two layouts build the result from individual fields of a package-info object
        // and store "" as the icon.
        jsonObject = parseGdtInfoU(gdtAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "广点通42511121版本解析失败");
        jsonObject = parseGdtInfoQ(gdtAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "广点通42701140版本解析失败");
        // Here jsonObject holds parseGdtInfoQ's result, which is null, so the caller gets null
        // when no layout matched.
        return jsonObject;
    }

    /**
     * Layout that keeps the end-card JSON in field "H". The path is: field "a" on the adapter's
     * grandparent class, then "a" on that object's own class, then "k" by plain name lookup, then
     * "H" on the parent class of the "k" object. The JSON is merged exactly as in the inline
     * attempt of parseGdtFromAdapter: non-empty endcard_info values override the top-level ones,
     * ext.appname overrides both, and ext.packagename is the only package source. The "endcard"
     * value becomes the URL. Any missing link or caught exception returns null.
     */
    public static JSONObject parseGdtInfoK(Object gdtAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "广点通43801250版本开始解析");
        // Checked before getClass(), which would throw on a null receiver; the null result sends
        // parseGdtFromAdapter on to its next layout.
        if (gdtAdapter == null) {
            return null;
        }
        try {
            Class gdtCls = gdtAdapter.getClass();
            if (gdtCls == null) {
                return null;
            }
            Class tGDTNativeExpressADDataCls = gdtCls.getSuperclass();
            if (tGDTNativeExpressADDataCls == null) {
                return null;
            }
            Class gdtGrandParentCls = tGDTNativeExpressADDataCls.getSuperclass();
            // Same first hop as the other grandparent-based layouts. This shared prefix is why the
            // order of attempts in parseGdtFromAdapter decides which layout wins.
            Object gdtChild = ReflectUtils.getDeclaredFieldValue(gdtAdapter, gdtGrandParentCls, "a");
            if (gdtChild == null) {
                return null;
            }
            Class gdtChild2Cls = gdtChild.getClass();
            if (gdtChild2Cls == null) {
                return null;
            }
            Object tGDTNativeExpressADDataChild = ReflectUtils.getDeclaredFieldValue(gdtChild, gdtChild2Cls, "a");
            if (tGDTNativeExpressADDataChild == null) {
                return null;
            }
            // Unlike the two reads above, "k" is fetched with getFieldValue and no explicit class,
            // so the lookup is left to ReflectUtils rather than tied to one class.
            Object kObj = ReflectUtils.getFieldValue(tGDTNativeExpressADDataChild, "k");
            if (kObj == null) {
                return null;
            }
            Class kObjCls = kObj.getClass();
            if (kObjCls == null) {
                return null;
            }
            Class kObjParentCls = kObjCls.getSuperclass();
            if (kObjParentCls == null) {
                return null;
            }
            // The field letter at this last hop is the main thing that tells this layout apart
            // from parseGdtInfoL and the variants below. A null or non-JSONObject value here ends
            // the attempt.
            JSONObject endCardJson = (JSONObject) ReflectUtils.getDeclaredFieldValue(kObj, kObjParentCls, "H");
            if (endCardJson == null) {
                return null;
            }
            // Empty-string defaults keep the desc, appname and packagename keys present. The logo
            // starts null, so "appicon" is dropped when neither corporate_logo nor
            // endcard_info.img2 is present.
            String gdtDesc = "";
            String gdtTxt = "";
            String gdtCompany = "";
            String gdtEndcard = "";
            String gdtLogo = null;
            JSONObject tEndcardInfoObj = null;
            if (endCardJson.has("desc")) {
                gdtDesc = endCardJson.getString("desc");
            }
            if (endCardJson.has("txt")) {
                gdtTxt = endCardJson.getString("txt");
            }
            if (endCardJson.has("corporation_name")) {
                gdtCompany = endCardJson.getString("corporation_name");
            }
            if (endCardJson.has("endcard")) {
                gdtEndcard = endCardJson.getString("endcard");
            }
            if (endCardJson.has("corporate_logo")) {
                gdtLogo = endCardJson.getString("corporate_logo");
            }
            if (endCardJson.has("endcard_info")) {
                tEndcardInfoObj = endCardJson.getJSONObject("endcard_info");
            }
            // Override rule: a value from endcard_info only counts when it has at least one
            // character; otherwise the top-level "txt", "desc" or "corporate_logo" value stays.
            if (tEndcardInfoObj != null) {
                String endcardAppNameTmp = null;
                String endcardDescTmp = null;
                String endcardLogoTmp = null;
                if (tEndcardInfoObj.has("appname")) {
                    endcardAppNameTmp = tEndcardInfoObj.getString("appname");
                }
                if (tEndcardInfoObj.has("desc")) {
                    endcardDescTmp = tEndcardInfoObj.getString("desc");
                }
                if (tEndcardInfoObj.has("img2")) {
                    endcardLogoTmp = tEndcardInfoObj.getString("img2");
                }
                if (endcardAppNameTmp != null && !"".equals(endcardAppNameTmp)) {
                    gdtTxt = endcardAppNameTmp;
                }
                if (endcardDescTmp != null && !"".equals(endcardDescTmp)) {
                    gdtDesc = endcardDescTmp;
                }

                if (endcardLogoTmp != null && !"".equals(endcardLogoTmp)) {
                    gdtLogo = endcardLogoTmp;
                }
            }
            // Package name comes only from ext.packagename. Without an "ext" object the result
            // carries an empty "packagename".
            String gdtPackagename = "";
            JSONObject tEndcardExtObj = null;
            if (endCardJson.has("ext")) {
                tEndcardExtObj = endCardJson.getJSONObject("ext");
            }
            if (tEndcardExtObj != null) {
                String extensionAppNameTmp = null;
                String extensionPkgNameTmp = null;
                if (tEndcardExtObj.has("appname")) {
                    extensionAppNameTmp = tEndcardExtObj.getString("appname");
                }
                if (tEndcardExtObj.has("packagename")) {
                    extensionPkgNameTmp = tEndcardExtObj.getString("packagename");
                }
                if (tEndcardExtObj.has("pkg_name")) {
                    tEndcardExtObj.getString("pkg_name");
                }
                if (extensionAppNameTmp != null && !"".equals(extensionAppNameTmp)) {
                    gdtTxt = extensionAppNameTmp;
                }
                if (extensionPkgNameTmp != null && !"".equals(extensionPkgNameTmp)) {
                    gdtPackagename = extensionPkgNameTmp;
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "type = " + "gdt" + " desc = " + gdtDesc + " packagename:" + gdtPackagename + " appname:" + gdtTxt + " companyname:" + gdtCompany);
            // buildAdInfo trims every text value except the URL taken from "endcard".
            return buildAdInfo("gdt", gdtPackagename, gdtDesc, gdtTxt, gdtLogo, gdtEndcard);
        } catch (NoSuchFieldException e) {
            // A missing field, a wrong cast or malformed JSON all end here. The method then
            // returns null, and parseGdtFromAdapter moves to its next layout.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same extraction as parseGdtInfoK, with different field letters. The path is:
     * grandparent-class "a", then own-class "a", then "l" by name, then "I" on the parent class of
     * "l". The JSON-reading half is copied text in each of these methods, so a change to how
     * end-card keys are merged must be made in every copy separately.
     */
    public static JSONObject parseGdtInfoL(Object gdtAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "广点通43801250版本开始解析");
        if (gdtAdapter == null) {
            return null;
        }
        try {
            Class gdtCls = gdtAdapter.getClass();
            if (gdtCls == null) {
                return null;
            }
            Class tGDTNativeExpressADDataCls = gdtCls.getSuperclass();
            if (tGDTNativeExpressADDataCls == null) {
                return null;
            }
            Class gdtGrandParentCls = tGDTNativeExpressADDataCls.getSuperclass();
            Object gdtChild = ReflectUtils.getDeclaredFieldValue(gdtAdapter, gdtGrandParentCls, "a");
            if (gdtChild == null) {
                return null;
            }
            Class gdtChild2Cls = gdtChild.getClass();
            if (gdtChild2Cls == null) {
                return null;
            }
            Object tGDTNativeExpressADDataChild = ReflectUtils.getDeclaredFieldValue(gdtChild, gdtChild2Cls, "a");
            if (tGDTNativeExpressADDataChild == null) {
                return null;
            }
            // Field "l" by plain name lookup, where parseGdtInfoK reads "k" at the same hop.
            Object lObj = ReflectUtils.getFieldValue(tGDTNativeExpressADDataChild, "l");
            if (lObj == null) {
                return null;
            }
            Class lObjCls = lObj.getClass();
            if (lObjCls == null) {
                return null;
            }
            Class lObjParentCls = lObjCls.getSuperclass();
            if (lObjParentCls == null) {
                return null;
            }
            // End-card JSON in field "I" on the parent class of the "l" object. Everything after
            // this line matches parseGdtInfoK.
            JSONObject endCardJson = (JSONObject) ReflectUtils.getDeclaredFieldValue(lObj, lObjParentCls, "I");
            if (endCardJson == null) {
                return null;
            }
            String gdtDesc = "";
            String gdtTxt = "";
            String gdtCompany = "";
            String gdtEndcard = "";
            String gdtLogo = null;
            JSONObject tEndcardInfoObj = null;
            if (endCardJson.has("desc")) {
                gdtDesc = endCardJson.getString("desc");
            }
            if (endCardJson.has("txt")) {
                gdtTxt = endCardJson.getString("txt");
            }
            if (endCardJson.has("corporation_name")) {
                gdtCompany = endCardJson.getString("corporation_name");
            }
            if (endCardJson.has("endcard")) {
                gdtEndcard = endCardJson.getString("endcard");
            }
            if (endCardJson.has("corporate_logo")) {
                gdtLogo = endCardJson.getString("corporate_logo");
            }
            if (endCardJson.has("endcard_info")) {
                tEndcardInfoObj = endCardJson.getJSONObject("endcard_info");
            }
            if (tEndcardInfoObj != null) {
                String endcardAppNameTmp = null;
                String endcardDescTmp = null;
                String endcardLogoTmp = null;
                if (tEndcardInfoObj.has("appname")) {
                    endcardAppNameTmp = tEndcardInfoObj.getString("appname");
                }
                if (tEndcardInfoObj.has("desc")) {
                    endcardDescTmp = tEndcardInfoObj.getString("desc");
                }
                if (tEndcardInfoObj.has("img2")) {
                    endcardLogoTmp = tEndcardInfoObj.getString("img2");
                }
                if (endcardAppNameTmp != null && !"".equals(endcardAppNameTmp)) {
                    gdtTxt = endcardAppNameTmp;
                }
                if (endcardDescTmp != null && !"".equals(endcardDescTmp)) {
                    gdtDesc = endcardDescTmp;
                }

                if (endcardLogoTmp != null && !"".equals(endcardLogoTmp)) {
                    gdtLogo = endcardLogoTmp;
                }
            }
            // As in the other end-card parsers, ext.appname is applied after endcard_info, so it
            // wins over both earlier app-name sources.
            String gdtPackagename = "";
            JSONObject tEndcardExtObj = null;
            if (endCardJson.has("ext")) {
                tEndcardExtObj = endCardJson.getJSONObject("ext");
            }
            if (tEndcardExtObj != null) {
                String extensionAppNameTmp = null;
                String extensionPkgNameTmp = null;
                if (tEndcardExtObj.has("appname")) {
                    extensionAppNameTmp = tEndcardExtObj.getString("appname");
                }
                if (tEndcardExtObj.has("packagename")) {
                    extensionPkgNameTmp = tEndcardExtObj.getString("packagename");
                }
                if (tEndcardExtObj.has("pkg_name")) {
                    tEndcardExtObj.getString("pkg_name");
                }
                if (extensionAppNameTmp != null && !"".equals(extensionAppNameTmp)) {
                    gdtTxt = extensionAppNameTmp;
                }
                if (extensionPkgNameTmp != null && !"".equals(extensionPkgNameTmp)) {
                    gdtPackagename = extensionPkgNameTmp;
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "type = " + "gdt" + " desc = " + gdtDesc + " packagename:" + gdtPackagename + " appname:" + gdtTxt + " companyname:" + gdtCompany);
            return buildAdInfo("gdt", gdtPackagename, gdtDesc, gdtTxt, gdtLogo, gdtEndcard);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Differs from parseGdtInfoL only in the second hop, which reads "b" instead of "a" on the
     * intermediate object's own class, and in the JSON field letter "L". It runs before
     * parseGdtInfoL, so an object matching both paths is parsed here.
     */
    public static JSONObject parseGdtInfoLVariant(Object gdtAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "广点通44101280版本开始解析");
        if (gdtAdapter == null) {
            return null;
        }
        try {
            Class gdtCls = gdtAdapter.getClass();
            if (gdtCls == null) {
                return null;
            }
            Class tGDTNativeExpressADDataCls = gdtCls.getSuperclass();
            if (tGDTNativeExpressADDataCls == null) {
                return null;
            }
            Class gdtGrandParentCls = tGDTNativeExpressADDataCls.getSuperclass();
            Object gdtChild = ReflectUtils.getDeclaredFieldValue(gdtAdapter, gdtGrandParentCls, "a");
            if (gdtChild == null) {
                return null;
            }
            Class gdtChild2Cls = gdtChild.getClass();
            if (gdtChild2Cls == null) {
                return null;
            }
            // Field "b" here, where parseGdtInfoK and parseGdtInfoL read "a". The rest of the path
            // keeps the same shape.
            Object tGDTNativeExpressADDataChild = ReflectUtils.getDeclaredFieldValue(gdtChild, gdtChild2Cls, "b");
            if (tGDTNativeExpressADDataChild == null) {
                return null;
            }
            Object lObj = ReflectUtils.getFieldValue(tGDTNativeExpressADDataChild, "l");
            if (lObj == null) {
                return null;
            }
            Class lObjCls = lObj.getClass();
            if (lObjCls == null) {
                return null;
            }
            Class lObjParentCls = lObjCls.getSuperclass();
            if (lObjParentCls == null) {
                return null;
            }
            // The end-card JSON sits under "L" on the parent class of "l".
            JSONObject endCardJson = (JSONObject) ReflectUtils.getDeclaredFieldValue(lObj, lObjParentCls, "L");
            if (endCardJson == null) {
                return null;
            }
            String gdtDesc = "";
            String gdtTxt = "";
            String gdtCompany = "";
            String gdtEndcard = "";
            String gdtLogo = null;
            JSONObject tEndcardInfoObj = null;
            if (endCardJson.has("desc")) {
                gdtDesc = endCardJson.getString("desc");
            }
            if (endCardJson.has("txt")) {
                gdtTxt = endCardJson.getString("txt");
            }
            if (endCardJson.has("corporation_name")) {
                gdtCompany = endCardJson.getString("corporation_name");
            }
            if (endCardJson.has("endcard")) {
                gdtEndcard = endCardJson.getString("endcard");
            }
            if (endCardJson.has("corporate_logo")) {
                gdtLogo = endCardJson.getString("corporate_logo");
            }
            if (endCardJson.has("endcard_info")) {
                tEndcardInfoObj = endCardJson.getJSONObject("endcard_info");
            }
            if (tEndcardInfoObj != null) {
                String endcardAppNameTmp = null;
                String endcardDescTmp = null;
                String endcardLogoTmp = null;
                if (tEndcardInfoObj.has("appname")) {
                    endcardAppNameTmp = tEndcardInfoObj.getString("appname");
                }
                if (tEndcardInfoObj.has("desc")) {
                    endcardDescTmp = tEndcardInfoObj.getString("desc");
                }
                if (tEndcardInfoObj.has("img2")) {
                    endcardLogoTmp = tEndcardInfoObj.getString("img2");
                }
                if (endcardAppNameTmp != null && !"".equals(endcardAppNameTmp)) {
                    gdtTxt = endcardAppNameTmp;
                }
                if (endcardDescTmp != null && !"".equals(endcardDescTmp)) {
                    gdtDesc = endcardDescTmp;
                }

                if (endcardLogoTmp != null && !"".equals(endcardLogoTmp)) {
                    gdtLogo = endcardLogoTmp;
                }
            }
            String gdtPackagename = "";
            JSONObject tEndcardExtObj = null;
            if (endCardJson.has("ext")) {
                tEndcardExtObj = endCardJson.getJSONObject("ext");
            }
            if (tEndcardExtObj != null) {
                String extensionAppNameTmp = null;
                String extensionPkgNameTmp = null;
                if (tEndcardExtObj.has("appname")) {
                    extensionAppNameTmp = tEndcardExtObj.getString("appname");
                }
                if (tEndcardExtObj.has("packagename")) {
                    extensionPkgNameTmp = tEndcardExtObj.getString("packagename");
                }
                if (tEndcardExtObj.has("pkg_name")) {
                    tEndcardExtObj.getString("pkg_name");
                }
                if (extensionAppNameTmp != null && !"".equals(extensionAppNameTmp)) {
                    gdtTxt = extensionAppNameTmp;
                }
                if (extensionPkgNameTmp != null && !"".equals(extensionPkgNameTmp)) {
                    gdtPackagename = extensionPkgNameTmp;
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "type = " + "gdt" + " desc = " + gdtDesc + " packagename:" + gdtPackagename + " appname:" + gdtTxt + " companyname:" + gdtCompany);
            return buildAdInfo("gdt", gdtPackagename, gdtDesc, gdtTxt, gdtLogo, gdtEndcard);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Layout reaching the JSON through "c" and "o". The path is: grandparent-class "a", then
     * own-class "c", then "o" by plain name, then "M" on the parent class of "o". The merge of
     * desc, txt, logo, endcard_info and ext is the same as in the other end-card parsers, and
     * "endcard" supplies the URL.
     */
    public static JSONObject parseGdtInfoM(Object gdtAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "广点通44411311版本开始解析");
        if (gdtAdapter == null) {
            return null;
        }
        try {
            Class gdtCls = gdtAdapter.getClass();
            if (gdtCls == null) {
                return null;
            }
            Class tGDTNativeExpressADDataCls = gdtCls.getSuperclass();
            if (tGDTNativeExpressADDataCls == null) {
                return null;
            }
            Class gdtGrandParentCls = tGDTNativeExpressADDataCls.getSuperclass();
            Object gdtChild = ReflectUtils.getDeclaredFieldValue(gdtAdapter, gdtGrandParentCls, "a");
            if (gdtChild == null) {
                return null;
            }
            Class gdtChild2Cls = gdtChild.getClass();
            if (gdtChild2Cls == null) {
                return null;
            }
            // Third option for the second hop ("c"); parseGdtInfoN reads the same hop with the
            // same name.
            Object tGDTNativeExpressADDataChild = ReflectUtils.getDeclaredFieldValue(gdtChild, gdtChild2Cls, "c");
            if (tGDTNativeExpressADDataChild == null) {
                return null;
            }
            // Plain name lookup. parseGdtInfoN reads the same field through the intermediate
            // object's parent class instead, which is the only structural difference between the
            // two.
            Object oObj = ReflectUtils.getFieldValue(tGDTNativeExpressADDataChild, "o");
            if (oObj == null) {
                return null;
            }
            Class oObjCls = oObj.getClass();
            if (oObjCls == null) {
                return null;
            }
            Class oObjParentCls = oObjCls.getSuperclass();
            if (oObjParentCls == null) {
                return null;
            }
            // The JSON sits under "M" here and under "N" in parseGdtInfoN.
            JSONObject endCardJson = (JSONObject) ReflectUtils.getDeclaredFieldValue(oObj, oObjParentCls, "M");
            if (endCardJson == null) {
                return null;
            }
            String gdtDesc = "";
            String gdtTxt = "";
            String gdtCompany = "";
            String gdtEndcard = "";
            String gdtLogo = null;
            JSONObject tEndcardInfoObj = null;
            if (endCardJson.has("desc")) {
                gdtDesc = endCardJson.getString("desc");
            }
            if (endCardJson.has("txt")) {
                gdtTxt = endCardJson.getString("txt");
            }
            if (endCardJson.has("corporation_name")) {
                gdtCompany = endCardJson.getString("corporation_name");
            }
            if (endCardJson.has("endcard")) {
                gdtEndcard = endCardJson.getString("endcard");
            }
            if (endCardJson.has("corporate_logo")) {
                gdtLogo = endCardJson.getString("corporate_logo");
            }
            if (endCardJson.has("endcard_info")) {
                tEndcardInfoObj = endCardJson.getJSONObject("endcard_info");
            }
            if (tEndcardInfoObj != null) {
                String endcardAppNameTmp = null;
                String endcardDescTmp = null;
                String endcardLogoTmp = null;
                if (tEndcardInfoObj.has("appname")) {
                    endcardAppNameTmp = tEndcardInfoObj.getString("appname");
                }
                if (tEndcardInfoObj.has("desc")) {
                    endcardDescTmp = tEndcardInfoObj.getString("desc");
                }
                if (tEndcardInfoObj.has("img2")) {
                    endcardLogoTmp = tEndcardInfoObj.getString("img2");
                }
                if (endcardAppNameTmp != null && !"".equals(endcardAppNameTmp)) {
                    gdtTxt = endcardAppNameTmp;
                }
                if (endcardDescTmp != null && !"".equals(endcardDescTmp)) {
                    gdtDesc = endcardDescTmp;
                }

                if (endcardLogoTmp != null && !"".equals(endcardLogoTmp)) {
                    gdtLogo = endcardLogoTmp;
                }
            }
            String gdtPackagename = "";
            JSONObject tEndcardExtObj = null;
            if (endCardJson.has("ext")) {
                tEndcardExtObj = endCardJson.getJSONObject("ext");
            }
            if (tEndcardExtObj != null) {
                String extensionAppNameTmp = null;
                String extensionPkgNameTmp = null;
                if (tEndcardExtObj.has("appname")) {
                    extensionAppNameTmp = tEndcardExtObj.getString("appname");
                }
                if (tEndcardExtObj.has("packagename")) {
                    extensionPkgNameTmp = tEndcardExtObj.getString("packagename");
                }
                if (tEndcardExtObj.has("pkg_name")) {
                    tEndcardExtObj.getString("pkg_name");
                }
                if (extensionAppNameTmp != null && !"".equals(extensionAppNameTmp)) {
                    gdtTxt = extensionAppNameTmp;
                }
                if (extensionPkgNameTmp != null && !"".equals(extensionPkgNameTmp)) {
                    gdtPackagename = extensionPkgNameTmp;
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "type = " + "gdt" + " desc = " + gdtDesc + " packagename:" + gdtPackagename + " appname:" + gdtTxt + " companyname:" + gdtCompany);
            return buildAdInfo("gdt", gdtPackagename, gdtDesc, gdtTxt, gdtLogo, gdtEndcard);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * First helper tried after the inline attempt. The path is: grandparent-class "a", then
     * own-class "c", then "o" read through the parent class of the "c" object, then "N" on the
     * parent class of "o". Apart from those two details it matches parseGdtInfoM.
     */
    public static JSONObject parseGdtInfoN(Object gdtAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "广点通44411311_a版本开始解析");
        if (gdtAdapter == null) {
            return null;
        }
        try {
            Class gdtCls = gdtAdapter.getClass();
            if (gdtCls == null) {
                return null;
            }
            Class tGDTNativeExpressADDataCls = gdtCls.getSuperclass();
            if (tGDTNativeExpressADDataCls == null) {
                return null;
            }
            Class gdtGrandParentCls = tGDTNativeExpressADDataCls.getSuperclass();
            Object gdtChild = ReflectUtils.getDeclaredFieldValue(gdtAdapter, gdtGrandParentCls, "a");
            if (gdtChild == null) {
                return null;
            }
            Class gdtChild2Cls = gdtChild.getClass();
            if (gdtChild2Cls == null) {
                return null;
            }
            Object tGDTNativeExpressADDataChild = ReflectUtils.getDeclaredFieldValue(gdtChild, gdtChild2Cls, "c");
            if (tGDTNativeExpressADDataChild == null) {
                return null;
            }
            // The class here comes from getSuperclass() on the intermediate object. The lookup is
            // therefore pinned to its direct parent, as in the inline layout of
            // parseGdtFromAdapter.
            Object oObj = ReflectUtils.getDeclaredFieldValue(tGDTNativeExpressADDataChild, tGDTNativeExpressADDataChild.getClass().getSuperclass(), "o");
            if (oObj == null) {
                return null;
            }
            Class oObjCls = oObj.getClass();
            if (oObjCls == null) {
                return null;
            }
            Class oObjParentCls = oObjCls.getSuperclass();
            if (oObjParentCls == null) {
                return null;
            }
            // Same shape as the inline layout, which reads "K" at this point instead of "N".
            JSONObject endCardJson = (JSONObject) ReflectUtils.getDeclaredFieldValue(oObj, oObjParentCls, "N");
            if (endCardJson == null) {
                return null;
            }
            String gdtDesc = "";
            String gdtTxt = "";
            String gdtCompany = "";
            String gdtEndcard = "";
            String gdtLogo = null;
            JSONObject tEndcardInfoObj = null;
            if (endCardJson.has("desc")) {
                gdtDesc = endCardJson.getString("desc");
            }
            if (endCardJson.has("txt")) {
                gdtTxt = endCardJson.getString("txt");
            }
            if (endCardJson.has("corporation_name")) {
                gdtCompany = endCardJson.getString("corporation_name");
            }
            if (endCardJson.has("endcard")) {
                gdtEndcard = endCardJson.getString("endcard");
            }
            if (endCardJson.has("corporate_logo")) {
                gdtLogo = endCardJson.getString("corporate_logo");
            }
            if (endCardJson.has("endcard_info")) {
                tEndcardInfoObj = endCardJson.getJSONObject("endcard_info");
            }
            if (tEndcardInfoObj != null) {
                String endcardAppNameTmp = null;
                String endcardDescTmp = null;
                String endcardLogoTmp = null;
                if (tEndcardInfoObj.has("appname")) {
                    endcardAppNameTmp = tEndcardInfoObj.getString("appname");
                }
                if (tEndcardInfoObj.has("desc")) {
                    endcardDescTmp = tEndcardInfoObj.getString("desc");
                }
                if (tEndcardInfoObj.has("img2")) {
                    endcardLogoTmp = tEndcardInfoObj.getString("img2");
                }
                if (endcardAppNameTmp != null && !"".equals(endcardAppNameTmp)) {
                    gdtTxt = endcardAppNameTmp;
                }
                if (endcardDescTmp != null && !"".equals(endcardDescTmp)) {
                    gdtDesc = endcardDescTmp;
                }

                if (endcardLogoTmp != null && !"".equals(endcardLogoTmp)) {
                    gdtLogo = endcardLogoTmp;
                }
            }
            String gdtPackagename = "";
            JSONObject tEndcardExtObj = null;
            if (endCardJson.has("ext")) {
                tEndcardExtObj = endCardJson.getJSONObject("ext");
            }
            if (tEndcardExtObj != null) {
                String extensionAppNameTmp = null;
                String extensionPkgNameTmp = null;
                if (tEndcardExtObj.has("appname")) {
                    extensionAppNameTmp = tEndcardExtObj.getString("appname");
                }
                if (tEndcardExtObj.has("packagename")) {
                    extensionPkgNameTmp = tEndcardExtObj.getString("packagename");
                }
                if (tEndcardExtObj.has("pkg_name")) {
                    tEndcardExtObj.getString("pkg_name");
                }
                if (extensionAppNameTmp != null && !"".equals(extensionAppNameTmp)) {
                    gdtTxt = extensionAppNameTmp;
                }
                if (extensionPkgNameTmp != null && !"".equals(extensionPkgNameTmp)) {
                    gdtPackagename = extensionPkgNameTmp;
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "type = " + "gdt" + " desc = " + gdtDesc + " packagename:" + gdtPackagename + " appname:" + gdtTxt + " companyname:" + gdtCompany);
            return buildAdInfo("gdt", gdtPackagename, gdtDesc, gdtTxt, gdtLogo, gdtEndcard);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Layout without a download URL. The path is: a plain read of "a" on the adapter itself with
     * no class walk, then "m" on the parent class of that object, then "g" by name, then "E" on
     * the grandparent class of "g". It merges the same end-card keys as the other parsers but
     * never reads "endcard". The result therefore comes from buildAdInfoNoUrl with "downloadurl"
     * set to "".
     */
    public static JSONObject parseGdtEndcardInfo(Object gdtAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "广点通43511221版本开始解析");
        if (gdtAdapter == null) {
            return null;
        }
        try {
            // Starts from the adapter's own field "a", not from its grandparent class as the
            // layouts above do.
            Object gdtChild = ReflectUtils.getFieldValue(gdtAdapter, "a");
            if (gdtChild == null) {
                return null;
            }
            Class gdtChildCls = gdtChild.getClass();
            if (gdtChildCls == null) {
                return null;
            }
            // Field "m" is read through the parent class of the intermediate object;
            // getSuperclass() is called inline here.
            Object mObj = ReflectUtils.getDeclaredFieldValue(gdtChild, gdtChildCls.getSuperclass(), "m");
            if (mObj == null) {
                return null;
            }
            Object gObj = ReflectUtils.getFieldValue(mObj, "g");
            if (gObj == null) {
                return null;
            }
            Class gObjCls = gObj.getClass();
            if (gObjCls == null) {
                return null;
            }
            Class gObjParentCls = gObjCls.getSuperclass();
            if (gObjParentCls == null) {
                return null;
            }
            // Two getSuperclass steps, one more than parseGdtInfoE takes before reading the same
            // field name "E".
            Class gObjGrandParentCls = gObjParentCls.getSuperclass();
            if (gObjGrandParentCls == null) {
                return null;
            }
            // A JSONObject is expected in field "E" of the grandparent class; any other type ends
            // the attempt through ClassCastException.
            JSONObject endCardJson = (JSONObject) ReflectUtils.getDeclaredFieldValue(gObj, gObjGrandParentCls, "E");
            if (endCardJson == null) {
                return null;
            }
            String endCardDescription = "";
            String endCardName = "";
            String endCardCompanyName = "";
            // No end-card URL variable here, since this layout's output has no download link.
            String endCardIcon = null;
            JSONObject endCardInfoObj = null;
            if (endCardJson.has("desc")) {
                endCardDescription = endCardJson.getString("desc");
            }
            if (endCardJson.has("txt")) {
                endCardName = endCardJson.getString("txt");
            }
            if (endCardJson.has("corporation_name")) {
                endCardCompanyName = endCardJson.getString("corporation_name");
            }
            if (endCardJson.has("corporate_logo")) {
                endCardIcon = endCardJson.getString("corporate_logo");
            }
            if (endCardJson.has("endcard_info")) {
                endCardInfoObj = endCardJson.getJSONObject("endcard_info");
            }
            if (endCardInfoObj != null) {
                String tEndCardName = null;
                String tEndCardDesp = null;
                String tEndCardIcon = null;
                if (endCardInfoObj.has("appname")) {
                    tEndCardName = endCardInfoObj.getString("appname");
                }
                if (endCardInfoObj.has("desc")) {
                    tEndCardDesp = endCardInfoObj.getString("desc");
                }
                if (endCardInfoObj.has("img2")) {
                    tEndCardIcon = endCardInfoObj.getString("img2");
                }
                if (tEndCardName != null && !"".equals(tEndCardName)) {
                    endCardName = tEndCardName;
                }
                if (tEndCardDesp != null && !"".equals(tEndCardDesp)) {
                    endCardDescription = tEndCardDesp;
                }
                if (tEndCardIcon != null && !"".equals(tEndCardIcon)) {
                    endCardIcon = tEndCardIcon;
                }
            }
            // Same ext rules: a non-empty appname replaces the app name, and packagename is the
            // only package source.
            String tEndCardPackagename = "";
            JSONObject endCardExtObj = null;
            if (endCardJson.has("ext")) {
                endCardExtObj = endCardJson.getJSONObject("ext");
            }
            if (endCardExtObj != null) {
                String extAppName = null;
                String packagename = null;
                if (endCardExtObj.has("appname")) {
                    extAppName = endCardExtObj.getString("appname");
                }
                if (endCardExtObj.has("packagename")) {
                    packagename = endCardExtObj.getString("packagename");
                }
                if (endCardExtObj.has("pkg_name")) {
                    endCardExtObj.getString("pkg_name");
                }
                if (extAppName != null && !"".equals(extAppName)) {
                    endCardName = extAppName;
                }
                if (packagename != null && !"".equals(packagename)) {
                    tEndCardPackagename = packagename;
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "type = " + "gdt" + " desc = " + endCardDescription + " packagename:" + tEndCardPackagename + " appname:" + endCardName + " companyname:" + endCardCompanyName);
            // Description, name, icon and package name are capped at 200 chars; "downloadurl" is
            // fixed to "".
            return buildAdInfoNoUrl("gdt", tEndCardPackagename, endCardDescription, endCardName, endCardIcon);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Plain-name layout with the path "c", then "a", then "g", each found without an explicit
     * class. The JSON is in "E" on the parent class of "g". It reads the same keys as the other
     * end-card parsers, skips "endcard", and builds with buildAdInfoNoUrl.
     */
    public static JSONObject parseGdtInfoE(Object gdtAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "广点通43321202版本开始解析");
        if (gdtAdapter == null) {
            return null;
        }
        try {
            // The first hop is "c" on the adapter. The two array and package-info layouts also
            // start with this hop, so the chain order decides between them.
            Object gdtChild = ReflectUtils.getFieldValue(gdtAdapter, "c");
            if (gdtChild == null) {
                return null;
            }
            Object tGDTNativeExpressADDataChild = ReflectUtils.getFieldValue(gdtChild, "a");
            if (tGDTNativeExpressADDataChild == null) {
                return null;
            }
            Object gObj = ReflectUtils.getFieldValue(tGDTNativeExpressADDataChild, "g");
            if (gObj == null) {
                return null;
            }
            Class gObjCls = gObj.getClass();
            if (gObjCls == null) {
                return null;
            }
            Class gObjParentCls = gObjCls.getSuperclass();
            if (gObjParentCls == null) {
                return null;
            }
            // Only one getSuperclass step here, against two in parseGdtEndcardInfo, which uses the
            // same field name.
            JSONObject endCardJson = (JSONObject) ReflectUtils.getDeclaredFieldValue(gObj, gObjParentCls, "E");
            if (endCardJson == null) {
                return null;
            }
            String gdtDesc = "";
            String gdtTxt = "";
            String gdtCompany = "";
            String gdtLogo = null;
            JSONObject tEndcardInfoObj = null;
            if (endCardJson.has("desc")) {
                gdtDesc = endCardJson.getString("desc");
            }
            if (endCardJson.has("txt")) {
                gdtTxt = endCardJson.getString("txt");
            }
            if (endCardJson.has("corporation_name")) {
                gdtCompany = endCardJson.getString("corporation_name");
            }
            if (endCardJson.has("corporate_logo")) {
                gdtLogo = endCardJson.getString("corporate_logo");
            }
            if (endCardJson.has("endcard_info")) {
                tEndcardInfoObj = endCardJson.getJSONObject("endcard_info");
            }
            if (tEndcardInfoObj != null) {
                String endcardAppNameTmp = null;
                String endcardDescTmp = null;
                String endcardLogoTmp = null;
                if (tEndcardInfoObj.has("appname")) {
                    endcardAppNameTmp = tEndcardInfoObj.getString("appname");
                }
                if (tEndcardInfoObj.has("desc")) {
                    endcardDescTmp = tEndcardInfoObj.getString("desc");
                }
                if (tEndcardInfoObj.has("img2")) {
                    endcardLogoTmp = tEndcardInfoObj.getString("img2");
                }
                if (endcardAppNameTmp != null && !"".equals(endcardAppNameTmp)) {
                    gdtTxt = endcardAppNameTmp;
                }
                if (endcardDescTmp != null && !"".equals(endcardDescTmp)) {
                    gdtDesc = endcardDescTmp;
                }
                if (endcardLogoTmp != null && !"".equals(endcardLogoTmp)) {
                    gdtLogo = endcardLogoTmp;
                }
            }
            // A missing "ext" leaves packagename as "", and the app name stays whatever txt or
            // endcard_info gave.
            String gdtPackagename = "";
            JSONObject tEndcardExtObj = null;
            if (endCardJson.has("ext")) {
                tEndcardExtObj = endCardJson.getJSONObject("ext");
            }
            if (tEndcardExtObj != null) {
                String extensionAppNameTmp = null;
                String extensionPkgNameTmp = null;
                if (tEndcardExtObj.has("appname")) {
                    extensionAppNameTmp = tEndcardExtObj.getString("appname");
                }
                if (tEndcardExtObj.has("packagename")) {
                    extensionPkgNameTmp = tEndcardExtObj.getString("packagename");
                }
                if (tEndcardExtObj.has("pkg_name")) {
                    tEndcardExtObj.getString("pkg_name");
                }
                if (extensionAppNameTmp != null && !"".equals(extensionAppNameTmp)) {
                    gdtTxt = extensionAppNameTmp;
                }
                if (extensionPkgNameTmp != null && !"".equals(extensionPkgNameTmp)) {
                    gdtPackagename = extensionPkgNameTmp;
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "type = " + "gdt" + " desc = " + gdtDesc + " packagename:" + gdtPackagename + " appname:" + gdtTxt + " companyname:" + gdtCompany);
            // No URL on this path. An icon that is still null drops the "appicon" key.
            return buildAdInfoNoUrl("gdt", gdtPackagename, gdtDesc, gdtTxt, gdtLogo);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Layout with a four-hop plain-name chain: "a", then "m", then "i", then "d". The end-card
     * JSON is in "E" on the grandparent class of "d". The JSON merge is the same as in
     * parseGdtInfoE, and the result has no download URL.
     */
    public static JSONObject parseGdtInfoEVariant(Object gdtAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "广点通43321202_a版本开始解析");
        if (gdtAdapter == null) {
            return null;
        }
        try {
            // Plain lookup on the adapter itself, the same first hop as parseGdtEndcardInfo. After
            // this the two layouts take different fields.
            Object aObj = ReflectUtils.getFieldValue(gdtAdapter, "a");
            if (aObj == null) {
                return null;
            }
            Object m = ReflectUtils.getFieldValue(aObj, "m");

            if (m == null) {
                return null;
            }

            // Each hop is checked for null before the next read, so a missing object ends the
            // attempt with null rather than an exception.
            Object im = ReflectUtils.getFieldValue(m, "i");
            if (im == null) {
                return null;
            }

            Object dm = ReflectUtils.getFieldValue(im, "d");
            if (dm == null) {
                return null;
            }

            Class dmCls = dm.getClass();
            if (dmCls == null) {
                return null;
            }

            Class dmParentCls = dmCls.getSuperclass();
            if (dmParentCls == null) {
                return null;
            }
            // Two superclass steps, then "E". Only the path to "d" separates this from
            // parseGdtEndcardInfo.
            Class dmGrandParentCls = dmParentCls.getSuperclass();
            if (dmGrandParentCls == null) {
                return null;
            }

            // As in the other "E" layouts, a null or wrong-typed field gives null.
            JSONObject endCardJson = (JSONObject) ReflectUtils.getDeclaredFieldValue(dm, dmGrandParentCls, "E");
            if (endCardJson == null) {
                return null;
            }
            String gdtDesc = "";
            String gdtTxt = "";
            String gdtCompany = "";
            String gdtLogo = null;
            JSONObject tEndcardInfoObj = null;
            if (endCardJson.has("desc")) {
                gdtDesc = endCardJson.getString("desc");
            }
            if (endCardJson.has("txt")) {
                gdtTxt = endCardJson.getString("txt");
            }
            if (endCardJson.has("corporation_name")) {
                gdtCompany = endCardJson.getString("corporation_name");
            }
            if (endCardJson.has("corporate_logo")) {
                gdtLogo = endCardJson.getString("corporate_logo");
            }
            if (endCardJson.has("endcard_info")) {
                tEndcardInfoObj = endCardJson.getJSONObject("endcard_info");
            }
            if (tEndcardInfoObj != null) {
                String endcardAppNameTmp = null;
                String endcardDescTmp = null;
                String endcardLogoTmp = null;
                if (tEndcardInfoObj.has("appname")) {
                    endcardAppNameTmp = tEndcardInfoObj.getString("appname");
                }
                if (tEndcardInfoObj.has("desc")) {
                    endcardDescTmp = tEndcardInfoObj.getString("desc");
                }
                if (tEndcardInfoObj.has("img2")) {
                    endcardLogoTmp = tEndcardInfoObj.getString("img2");
                }
                if (endcardAppNameTmp != null && !"".equals(endcardAppNameTmp)) {
                    gdtTxt = endcardAppNameTmp;
                }
                if (endcardDescTmp != null && !"".equals(endcardDescTmp)) {
                    gdtDesc = endcardDescTmp;
                }
                if (endcardLogoTmp != null && !"".equals(endcardLogoTmp)) {
                    gdtLogo = endcardLogoTmp;
                }
            }
            String gdtPackagename = "";
            JSONObject tEndcardExtObj = null;
            if (endCardJson.has("ext")) {
                tEndcardExtObj = endCardJson.getJSONObject("ext");
            }
            if (tEndcardExtObj != null) {
                String extensionAppNameTmp = null;
                String extensionPkgNameTmp = null;
                if (tEndcardExtObj.has("appname")) {
                    extensionAppNameTmp = tEndcardExtObj.getString("appname");
                }
                if (tEndcardExtObj.has("packagename")) {
                    extensionPkgNameTmp = tEndcardExtObj.getString("packagename");
                }
                if (tEndcardExtObj.has("pkg_name")) {
                    tEndcardExtObj.getString("pkg_name");
                }
                if (extensionAppNameTmp != null && !"".equals(extensionAppNameTmp)) {
                    gdtTxt = extensionAppNameTmp;
                }
                if (extensionPkgNameTmp != null && !"".equals(extensionPkgNameTmp)) {
                    gdtPackagename = extensionPkgNameTmp;
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "type = " + "gdt" + " desc = " + gdtDesc + " packagename:" + gdtPackagename + " appname:" + gdtTxt + " companyname:" + gdtCompany);
            return buildAdInfoNoUrl("gdt", gdtPackagename, gdtDesc, gdtTxt, gdtLogo);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Layout where the end-card data is stored as JSON text. The path is "c", then "a", then "h",
     * and "h" must be an array whose first element is a JSON string. That string is parsed and
     * merged with the same endcard_info and ext rules, but "corporation_name" and "endcard" are
     * not read. The result is built with buildAdInfoNoUrl.
     */
    public static JSONObject parseGdtArrayInfo(Object gdtAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "广点通42941164版本开始解析");
        if (gdtAdapter == null) {
            return null;
        }
        try {
            Object cObj = ReflectUtils.getFieldValue(gdtAdapter, "c");
            if (cObj == null) {
                return null;
            }
            Object aObj = ReflectUtils.getFieldValue(cObj, "a");
            if (aObj == null) {
                return null;
            }
            // "h" is fetched as a plain Object, so its array nature is checked below instead of
            // assumed by a cast.
            Object hArray = ReflectUtils.getFieldValue(aObj, "h");
            if (hArray == null) {
                return null;
            }
            // java.lang.reflect.Array handles both object and primitive arrays, so this test and
            // the calls below work whatever the element type.
            if (!hArray.getClass().isArray()) {
                return null;
            }
            // An empty array has nothing to parse, so the layout returns null instead of letting
            // Array.get throw.
            if (Array.getLength(hArray) < 1) {
                return null;
            }
            // Only index 0 is used; later elements are ignored.
            Object hContent = Array.get(hArray, 0);
            // A missing or empty first element gives null. A non-String element passes this test
            // and is rejected by the cast below, which the ClassCastException catch absorbs.
            if (hContent == null || hContent.equals("")) {
                return null;
            }
            String hString = (String) hContent;
            // Malformed text makes the JSONObject constructor throw JSONException, which turns
            // this attempt into null.
            JSONObject hObj = new JSONObject(hString);
            // Unlike the other end-card parsers, the text defaults here are null. So a missing
            // "desc" or "txt" leaves that key out of the result instead of storing "".
            String gdtDesc = null;
            String gdtTxt = null;
            String gdtLogo = null;
            JSONObject tEndcardInfoObj = null;
            if (hObj.has("desc")) {
                gdtDesc = hObj.getString("desc");
            }
            if (hObj.has("txt")) {
                gdtTxt = hObj.getString("txt");
            }
            if (hObj.has("corporate_logo")) {
                gdtLogo = hObj.getString("corporate_logo");
            }
            if (hObj.has("endcard_info")) {
                tEndcardInfoObj = hObj.getJSONObject("endcard_info");
            }
            if (tEndcardInfoObj != null) {
                String endcardAppNameTmp = null;
                String endcardDescTmp = null;
                String endcardLogoTmp = null;
                if (tEndcardInfoObj.has("appname")) {
                    endcardAppNameTmp = tEndcardInfoObj.getString("appname");
                }
                if (tEndcardInfoObj.has("desc")) {
                    endcardDescTmp = tEndcardInfoObj.getString("desc");
                }
                if (tEndcardInfoObj.has("img2")) {
                    endcardLogoTmp = tEndcardInfoObj.getString("img2");
                }
                if (endcardAppNameTmp != null && !"".equals(endcardAppNameTmp)) {
                    gdtTxt = endcardAppNameTmp;
                }
                if (endcardDescTmp != null && !"".equals(endcardDescTmp)) {
                    gdtDesc = endcardDescTmp;
                }

                if (endcardLogoTmp != null && !"".equals(endcardLogoTmp)) {
                    gdtLogo = endcardLogoTmp;
                }
            }
            // The package name still defaults to "", so "packagename" is present even without an
            // "ext" object.
            String gdtPackagename = "";
            JSONObject tEndcardExtObj = null;
            if (hObj.has("ext")) {
                tEndcardExtObj = hObj.getJSONObject("ext");
            }
            if (tEndcardExtObj != null) {
                String extensionAppNameTmp = null;
                String extensionPkgNameTmp = null;
                if (tEndcardExtObj.has("appname")) {
                    extensionAppNameTmp = tEndcardExtObj.getString("appname");
                }
                if (tEndcardExtObj.has("packagename")) {
                    extensionPkgNameTmp = tEndcardExtObj.getString("packagename");
                }
                if (tEndcardExtObj.has("pkg_name")) {
                    tEndcardExtObj.getString("pkg_name");
                }
                if (extensionAppNameTmp != null && !"".equals(extensionAppNameTmp)) {
                    gdtTxt = extensionAppNameTmp;
                }
                if (extensionPkgNameTmp != null && !"".equals(extensionPkgNameTmp)) {
                    gdtPackagename = extensionPkgNameTmp;
                }
            }
            // There is no company value on this path, so the log omits it.
            Log.d("DALROREX::ADInfoGetUtils", "type = " + "gdt" + " desc = " + gdtDesc + " packagename:" + gdtPackagename + " appname:" + gdtTxt);
            return buildAdInfoNoUrl("gdt", gdtPackagename, gdtDesc, gdtTxt, gdtLogo);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Layout that reads individual fields instead of JSON. The path is "c", then "a", then "u" by
     * plain name. The parent class of "u" holds "r", a package-info object, and "b", the
     * description. In the package-info object, "a" gives the package name and "h" the app name.
     * The icon is stored as "", so "appicon" is present but empty.
     */
    public static JSONObject parseGdtInfoU(Object gdtAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "广点通42511121版本开始解析");
        if (gdtAdapter == null) {
            return null;
        }
        try {
            Object childAdapter = ReflectUtils.getFieldValue(gdtAdapter, "c");
            if (childAdapter == null) {
                return null;
            }
            Object childAdapter2 = ReflectUtils.getFieldValue(childAdapter, "a");
            if (childAdapter2 == null) {
                return null;
            }
            // Same first two hops as parseGdtArrayInfo; the third hop, "u", is shared with
            // parseGdtInfoQ.
            Object infoObj = ReflectUtils.getFieldValue(childAdapter2, "u");
            if (infoObj == null) {
                return null;
            }
            Class infoObjCls = infoObj.getClass();
            if (infoObjCls == null) {
                return null;
            }
            Class infoObjParentCls = infoObjCls.getSuperclass();
            if (infoObjParentCls == null) {
                return null;
            }
            // The package-info object must be non-null, but the three strings read after it are
            // not null-checked.
            Object packageInfo = ReflectUtils.getDeclaredFieldValue(infoObj, infoObjParentCls, "r");
            if (packageInfo == null) {
                return null;
            }
            // The casts let null through. A null description or name just drops its key, while a
            // non-String value throws ClassCastException and the attempt returns null.
            String gdt_desc = (String) ReflectUtils.getDeclaredFieldValue(infoObj, infoObjParentCls, "b");
            String gdt_packagename = (String) ReflectUtils.getFieldValue(packageInfo, "a");
            String gdt_appname = (String) ReflectUtils.getFieldValue(packageInfo, "h");

            Log.d("DALROREX::ADInfoGetUtils", "type = " + "gdt" + " desc = " + gdt_desc + " packagename:" + gdt_packagename + " appname:" + gdt_appname);
            // The icon is "" rather than null, so "appicon" is always present on this path.
            return buildAdInfoNoUrl("gdt", gdt_packagename, gdt_desc, gdt_appname, "");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Last "gdt" layout tried. It is the same as parseGdtInfoU, except that the package-info
     * object is field "q" and the description is field "c", both on the parent class of "u".
     */
    public static JSONObject parseGdtInfoQ(Object gdtAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "广点通42701140版本开始解析");
        if (gdtAdapter == null) {
            return null;
        }
        try {
            Object childAdapter = ReflectUtils.getFieldValue(gdtAdapter, "c");
            if (childAdapter == null) {
                return null;
            }
            Object childAdapter2 = ReflectUtils.getFieldValue(childAdapter, "a");
            if (childAdapter2 == null) {
                return null;
            }
            Object infoObj = ReflectUtils.getFieldValue(childAdapter2, "u");
            if (infoObj == null) {
                return null;
            }
            Class infoObjCls = infoObj.getClass();
            if (infoObjCls == null) {
                return null;
            }
            Class infoObjParentCls = infoObjCls.getSuperclass();
            if (infoObjParentCls == null) {
                return null;
            }
            // "q" here, where parseGdtInfoU reads "r". Both are read through the same parent
            // class.
            Object packageInfo = ReflectUtils.getDeclaredFieldValue(infoObj, infoObjParentCls, "q");
            if (packageInfo == null) {
                return null;
            }
            // Description from "c"; "a" and "h" on the package-info object are unchanged from
            // parseGdtInfoU.
            String gdt_desc = (String) ReflectUtils.getDeclaredFieldValue(infoObj, infoObjParentCls, "c");
            String gdt_packagename = (String) ReflectUtils.getFieldValue(packageInfo, "a");
            String gdt_appname = (String) ReflectUtils.getFieldValue(packageInfo, "h");

            Log.d("DALROREX::ADInfoGetUtils", "type = " + "gdt" + " desc = " + gdt_desc + " packagename:" + gdt_packagename + " appname:" + gdt_appname);
            return buildAdInfoNoUrl("gdt", gdt_packagename, gdt_desc, gdt_appname, "");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Entry for "csj" ad objects. It runs two inline attempts on field "b" of the adapter, then
     * eleven helper layouts in a fixed order: Ao, FieldsM, Ae, MaterialMeta, Aa, FieldsN, Al, Ak,
     * Af, Ah, V. It returns the first non-null result. In every layout except parseCsjInfoV,
     * package name and app name come from a JSON string held in one field of the inner object.
     * Most layouts differ in that field's name and in where the description, URL and logo live.
     */
    @Deprecated
    public static JSONObject parseAdInfo(Object baseAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲4309版本开始解析");
        // Assigned inside each inline attempt instead of returned, so the check after each
        // try/catch decides whether the next attempt runs.
        JSONObject jsonObject = null;
        try {
            if (baseAdapter != null) {
                // The inner object sits in field "b". From it, "m" supplies the description, "e"
                // the download URL, "bd" a JSON string and "d" a logo holder.
                Object downloadinfo_obj = ReflectUtils.getFieldValue(baseAdapter, "b");
                if (downloadinfo_obj != null) {
                    String csjitem_description = (String) ReflectUtils.getFieldValue(downloadinfo_obj, "m");
                    String csjitem_url = (String) ReflectUtils.getFieldValue(downloadinfo_obj, "e");
                    // This JSON string is the only source of package name, app name and developer
                    // name on this path.
                    String csjitem_extend = (String) ReflectUtils.getFieldValue(downloadinfo_obj, "bd");
                    String csjitem_appname = "";
                    String csjitem_packagename = "";
                    String csj_companyname = "";
                    // A null string leaves app and package names as "". A malformed one throws
                    // JSONException, which discards the whole attempt even though description and
                    // URL were already read.
                    if (csjitem_extend != null) {
                        JSONObject csjitem_extend_obj = new JSONObject(csjitem_extend);
                        // developer_name only reaches the log and is never stored in the result.
                        if (csjitem_extend_obj.has("developer_name")) {
                            csj_companyname = csjitem_extend_obj.getString("developer_name");
                        }

                        if (csjitem_extend_obj.has("package_name")) {
                            csjitem_packagename = csjitem_extend_obj.getString("package_name");
                        }

                        if (csjitem_extend_obj.has("app_name")) {
                            csjitem_appname = csjitem_extend_obj.getString("app_name");
                        }
                    }
                    // The logo falls back to "" both when the holder "d" is null and when its "a"
                    // field is null or empty. So "appicon" is always present in output from this
                    // layout.
                    String csjitem_logo = "";
                    Object logoinfo_obj = ReflectUtils.getFieldValue(downloadinfo_obj, "d");
                    if (logoinfo_obj != null) {
                        csjitem_logo = (String) ReflectUtils.getFieldValue(logoinfo_obj, "a");
                        if (csjitem_logo == null || "".equals(csjitem_logo)) {
                            csjitem_logo = "";
                        }
                    }
                    Log.d("DALROREX::ADInfoGetUtils", "adinfo:\n" + "type = " + "csj" + " \ndesc = " + csjitem_description + " \npackagename:" + csjitem_packagename + " \nappname:" + csjitem_appname + " \ncompanyname:" + csj_companyname + " \ndownloadurl:" + csjitem_url);
                    // The URL from "e" goes in untrimmed; the four text values are capped at 200
                    // chars.
                    jsonObject = buildAdInfo("csj", csjitem_packagename, csjitem_description, csjitem_appname, csjitem_logo, csjitem_url);
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // A non-null object ends the method here, so the second attempt runs only after the first
        // failed.
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲4309版本解析失败");
        // The second inline attempt reads the same field names ("b", "m", "e", "bd", "d" and "a")
        // as the first.
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲4308版本开始解析");
        try {
            if (baseAdapter != null) {
                Object downloadinfo_obj = ReflectUtils.getFieldValue(baseAdapter, "b");
                if (downloadinfo_obj != null) {
                    String csjitem_description = (String) ReflectUtils.getFieldValue(downloadinfo_obj, "m");
                    String csjitem_url = (String) ReflectUtils.getFieldValue(downloadinfo_obj, "e");
                    String csjitem_extend = (String) ReflectUtils.getFieldValue(downloadinfo_obj, "bd");
                    String csjitem_appname = "";
                    String csjitem_packagename = "";
                    String csj_companyname = "";
                    if (csjitem_extend != null) {
                        JSONObject csjitem_extend_obj = new JSONObject(csjitem_extend);
                        if (csjitem_extend_obj.has("developer_name")) {
                            csj_companyname = csjitem_extend_obj.getString("developer_name");
                        }

                        if (csjitem_extend_obj.has("package_name")) {
                            csjitem_packagename = csjitem_extend_obj.getString("package_name");
                        }

                        if (csjitem_extend_obj.has("app_name")) {
                            csjitem_appname = csjitem_extend_obj.getString("app_name");
                        }
                    }
                    String csjitem_logo = "";
                    Object logoinfo_obj = ReflectUtils.getFieldValue(downloadinfo_obj, "d");
                    if (logoinfo_obj != null) {
                        csjitem_logo = (String) ReflectUtils.getFieldValue(logoinfo_obj, "a");
                        if (csjitem_logo == null || "".equals(csjitem_logo)) {
                            csjitem_logo = "";
                        }
                    }
                    Log.d("DALROREX::ADInfoGetUtils", "adinfo:\ntype = csj \ndesc = " + csjitem_description + " \npackagename:" + csjitem_packagename + " \nappname:" + csjitem_appname + " \ncompanyname:" + csj_companyname + " \ndownloadurl:" + csjitem_url);
                    jsonObject = buildAdInfo("csj", csjitem_packagename, csjitem_description, csjitem_appname, csjitem_logo, csjitem_url);
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            return jsonObject;
        }

        Log.d("DALROREX::ADInfoGetUtils", "穿山甲4308版本解析失败");
        // From here each helper returns either a result or null after catching its own exceptions.
        // The first non-null one is returned.
        jsonObject = parseCsjInfoAo(baseAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲4252版本解析失败");
        jsonObject = parseCsjInfoFieldsM(baseAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲4011版本解析失败");
        jsonObject = parseCsjInfoAe(baseAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲4003版本解析失败");
        // parseMaterialMeta is the one "csj" layout that uses long descriptive field names instead
        // of short letters.
        jsonObject = parseMaterialMeta(baseAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲4001版本解析失败");
        jsonObject = parseCsjInfoAa(baseAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲3909版本解析失败");
        jsonObject = parseCsjInfoFieldsN(baseAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲3806版本解析失败");
        jsonObject = parseCsjInfoAl(baseAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲3702版本解析失败");
        jsonObject = parseCsjInfoAk(baseAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲3611版本解析失败");
        jsonObject = parseCsjInfoAf(baseAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲3508版本解析失败");
        jsonObject = parseCsjInfoAh(baseAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲3300版本解析失败");
        jsonObject = parseCsjInfoV(baseAdapter);
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲3251版本解析失败");
        // This is parseCsjInfoV's result, null when no layout matched.
        return jsonObject;
    }

    /**
     * First "csj" helper tried. It reads "b" from the adapter, the description from "m", the URL
     * from "e" and the JSON string from "aO". The logo comes from "a" inside holder "d". The
     * result includes the download URL and always has an "appicon" key.
     */
    public static JSONObject parseCsjInfoAo(Object baseAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲4252版本开始解析");
        if (baseAdapter == null) {
            return null;
        }
        try {
            Object b2 = ReflectUtils.getFieldValue(baseAdapter, "b");
            if (b2 == null) {
                return null;
            }
            String csjitem_description = (String) ReflectUtils.getFieldValue(b2, "m");
            String csjitem_url = (String) ReflectUtils.getFieldValue(b2, "e");
            // The JSON field is "aO"; parseCsjInfoFieldsM and parseCsjInfoAe read "aL" and "aE" at
            // the same spot.
            String csjitem_extend = (String) ReflectUtils.getFieldValue(b2, "aO");

            String csjitem_appname = "";
            String csjitem_packagename = "";
            String csj_companyname = "";
            if (csjitem_extend != null) {
                JSONObject csjitem_extend_obj = new JSONObject(csjitem_extend);
                if (csjitem_extend_obj.has("developer_name")) {
                    csj_companyname = csjitem_extend_obj.getString("developer_name");
                }

                if (csjitem_extend_obj.has("package_name")) {
                    csjitem_packagename = csjitem_extend_obj.getString("package_name");
                }

                if (csjitem_extend_obj.has("app_name")) {
                    csjitem_appname = csjitem_extend_obj.getString("app_name");
                }
            }
            String csjitem_logo = "";
            Object logoinfo_obj = ReflectUtils.getFieldValue(b2, "d");
            if (logoinfo_obj != null) {
                csjitem_logo = (String) ReflectUtils.getFieldValue(logoinfo_obj, "a");
                if (csjitem_logo == null || "".equals(csjitem_logo)) {
                    csjitem_logo = "";
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "adinfo:\n" + "type = " + "csj" + " \ndesc = " + csjitem_description + " \npackagename:" + csjitem_packagename + " \nappname:" + csjitem_appname + " \ncompanyname:" + csj_companyname + " \ndownloadurl:" + csjitem_url);
            return buildAdInfo("csj", csjitem_packagename, csjitem_description, csjitem_appname, csjitem_logo, csjitem_url);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as parseCsjInfoAo, except that the JSON string comes from field "aE". Description "m",
     * URL "e" and logo holder "d" are unchanged.
     */
    public static JSONObject parseCsjInfoAe(Object baseAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲4003版本开始解析");
        if (baseAdapter == null) {
            return null;
        }
        try {
            Object b2 = ReflectUtils.getFieldValue(baseAdapter, "b");
            if (b2 == null) {
                return null;
            }
            String csjitem_description = (String) ReflectUtils.getFieldValue(b2, "m");
            String csjitem_url = (String) ReflectUtils.getFieldValue(b2, "e");
            // Only the field holding the JSON string differs from the neighbouring layouts.
            String csjitem_extend = (String) ReflectUtils.getFieldValue(b2, "aE");
            String csjitem_appname = "";
            String csjitem_packagename = "";
            String csj_companyname = "";
            if (csjitem_extend != null) {
                JSONObject csjitem_extend_obj = new JSONObject(csjitem_extend);
                if (csjitem_extend_obj.has("developer_name")) {
                    csj_companyname = csjitem_extend_obj.getString("developer_name");
                }

                if (csjitem_extend_obj.has("package_name")) {
                    csjitem_packagename = csjitem_extend_obj.getString("package_name");
                }

                if (csjitem_extend_obj.has("app_name")) {
                    csjitem_appname = csjitem_extend_obj.getString("app_name");
                }
            }
            String csjitem_logo = "";
            Object logoinfo_obj = ReflectUtils.getFieldValue(b2, "d");
            if (logoinfo_obj != null) {
                csjitem_logo = (String) ReflectUtils.getFieldValue(logoinfo_obj, "a");
                if (csjitem_logo == null || "".equals(csjitem_logo)) {
                    csjitem_logo = "";
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "adinfo:\n" + "type = " + "csj" + " \ndesc = " + csjitem_description + " \npackagename:" + csjitem_packagename + " \nappname:" + csjitem_appname + " \ncompanyname:" + csj_companyname + " \ndownloadurl:" + csjitem_url);
            return buildAdInfo("csj", csjitem_packagename, csjitem_description, csjitem_appname, csjitem_logo, csjitem_url);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * No-URL layout. The logo holder is "d", the description is "n" and the JSON string is "al".
     * Without a URL field it builds with buildAdInfoNoUrl, so "downloadurl" is "". The logo again
     * falls back to "".
     */
    public static JSONObject parseCsjInfoAl(Object baseAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲3702版本开始解析");
        if (baseAdapter == null) {
            return null;
        }
        try {
            Object b2 = ReflectUtils.getFieldValue(baseAdapter, "b");
            if (b2 == null) {
                return null;
            }

            // The logo holder is read before the JSON is parsed, but it is only used after. A JSON
            // failure therefore discards it along with everything else.
            Object logoinfo_obj = ReflectUtils.getFieldValue(b2, "d");
            String csjitem_description = (String) ReflectUtils.getFieldValue(b2, "n");
            // The description comes from "n" on this path, not "m".
            String csjitem_extend = (String) ReflectUtils.getFieldValue(b2, "al");

            String csjitem_appname = "";
            String csjitem_packagename = "";
            String csj_companyname = "";
            JSONObject csjitem_extend_obj = null;
            if (csjitem_extend != null) {
                csjitem_extend_obj = new JSONObject(csjitem_extend);

                if (csjitem_extend_obj.has("developer_name")) {
                    csj_companyname = csjitem_extend_obj.getString("developer_name");
                }

                if (csjitem_extend_obj.has("package_name")) {
                    csjitem_packagename = csjitem_extend_obj.getString("package_name");
                }

                if (csjitem_extend_obj.has("app_name")) {
                    csjitem_appname = csjitem_extend_obj.getString("app_name");
                }

            }
            String csjitem_logo = "";
            if (logoinfo_obj != null) {
                csjitem_logo = (String) ReflectUtils.getFieldValue(logoinfo_obj, "a");
                if (csjitem_logo == null || "".equals(csjitem_logo)) {
                    csjitem_logo = "";
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "type = " + "csj" + " desc = " + csjitem_description + " packagename:" + csjitem_packagename + " appname:" + csjitem_appname + " companyname:" + csj_companyname);
            // Output has an empty "downloadurl" and an "appicon" that is never null.
            return buildAdInfoNoUrl("csj", csjitem_packagename, csjitem_description, csjitem_appname, csjitem_logo);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as parseCsjInfoAl, except that the JSON string is in "ak".
     */
    public static JSONObject parseCsjInfoAk(Object baseAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲3611版本开始解析");
        if (baseAdapter == null) {
            return null;
        }
        try {
            Object b2 = ReflectUtils.getFieldValue(baseAdapter, "b");
            if (b2 == null) {
                return null;
            }

            Object logoinfo_obj = ReflectUtils.getFieldValue(b2, "d");
            String csjitem_description = (String) ReflectUtils.getFieldValue(b2, "n");
            // "ak" here; the rest of the reads match parseCsjInfoAl.
            String csjitem_extend = (String) ReflectUtils.getFieldValue(b2, "ak");

            String csjitem_appname = "";
            String csjitem_packagename = "";
            String csj_companyname = "";
            JSONObject csjitem_extend_obj = null;
            if (csjitem_extend != null) {
                csjitem_extend_obj = new JSONObject(csjitem_extend);

                if (csjitem_extend_obj.has("developer_name")) {
                    csj_companyname = csjitem_extend_obj.getString("developer_name");
                }

                if (csjitem_extend_obj.has("package_name")) {
                    csjitem_packagename = csjitem_extend_obj.getString("package_name");
                }

                if (csjitem_extend_obj.has("app_name")) {
                    csjitem_appname = csjitem_extend_obj.getString("app_name");
                }

            }
            String csjitem_logo = "";
            if (logoinfo_obj != null) {
                csjitem_logo = (String) ReflectUtils.getFieldValue(logoinfo_obj, "a");
                if (csjitem_logo == null || "".equals(csjitem_logo)) {
                    csjitem_logo = "";
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "type = " + "csj" + " desc = " + csjitem_description + " packagename:" + csjitem_packagename + " appname:" + csjitem_appname + " companyname:" + csj_companyname);
            return buildAdInfoNoUrl("csj", csjitem_packagename, csjitem_description, csjitem_appname, csjitem_logo);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as parseCsjInfoAl, except that the JSON string is in "af".
     */
    public static JSONObject parseCsjInfoAf(Object baseAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲3508版本开始解析");
        if (baseAdapter == null) {
            return null;
        }
        try {
            Object b2 = ReflectUtils.getFieldValue(baseAdapter, "b");
            if (b2 == null) {
                return null;
            }

            Object logoinfo_obj = ReflectUtils.getFieldValue(b2, "d");
            String csjitem_description = (String) ReflectUtils.getFieldValue(b2, "n");
            // Only this field name separates this layout from parseCsjInfoAk.
            String csjitem_extend = (String) ReflectUtils.getFieldValue(b2, "af");

            String csjitem_appname = "";
            String csjitem_packagename = "";
            String csj_companyname = "";
            JSONObject csjitem_extend_obj = null;
            if (csjitem_extend != null) {
                csjitem_extend_obj = new JSONObject(csjitem_extend);

                if (csjitem_extend_obj.has("developer_name")) {
                    csj_companyname = csjitem_extend_obj.getString("developer_name");
                }

                if (csjitem_extend_obj.has("package_name")) {
                    csjitem_packagename = csjitem_extend_obj.getString("package_name");
                }

                if (csjitem_extend_obj.has("app_name")) {
                    csjitem_appname = csjitem_extend_obj.getString("app_name");
                }

            }

            String csjitem_logo = "";
            if (logoinfo_obj != null) {
                csjitem_logo = (String) ReflectUtils.getFieldValue(logoinfo_obj, "a");
                if (csjitem_logo == null || "".equals(csjitem_logo)) {
                    csjitem_logo = "";
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "type = " + "csj" + " desc = " + csjitem_description + " packagename:" + csjitem_packagename + " appname:" + csjitem_appname + " companyname:" + csj_companyname);
            return buildAdInfoNoUrl("csj", csjitem_packagename, csjitem_description, csjitem_appname, csjitem_logo);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * No-URL layout with shifted letters. The logo holder is "c", the description is "l" and the
     * JSON string is "ah". The logo is still "a" inside the holder.
     */
    public static JSONObject parseCsjInfoAh(Object baseAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲3300版本开始解析");
        if (baseAdapter == null) {
            return null;
        }
        try {
            Object b2 = ReflectUtils.getFieldValue(baseAdapter, "b");
            if (b2 == null) {
                return null;
            }

            // The logo holder is "c" here, where the other short-name layouts use "d".
            Object logoinfo_obj = ReflectUtils.getFieldValue(b2, "c");
            String csjitem_description = (String) ReflectUtils.getFieldValue(b2, "l");
            // The JSON string is "ah"; app name, package name and developer name come from it as
            // in the other layouts.
            String csjitem_extend = (String) ReflectUtils.getFieldValue(b2, "ah");

            String csjitem_appname = "";
            String csjitem_packagename = "";
            String csj_companyname = "";
            JSONObject csjitem_extend_obj = null;
            if (csjitem_extend != null) {
                csjitem_extend_obj = new JSONObject(csjitem_extend);

                if (csjitem_extend_obj.has("developer_name")) {
                    csj_companyname = csjitem_extend_obj.getString("developer_name");
                }

                if (csjitem_extend_obj.has("package_name")) {
                    csjitem_packagename = csjitem_extend_obj.getString("package_name");
                }

                if (csjitem_extend_obj.has("app_name")) {
                    csjitem_appname = csjitem_extend_obj.getString("app_name");
                }

            }

            String csjitem_logo = "";
            if (logoinfo_obj != null) {
                csjitem_logo = (String) ReflectUtils.getFieldValue(logoinfo_obj, "a");
                if (csjitem_logo == null || "".equals(csjitem_logo)) {
                    csjitem_logo = "";
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "type = " + "csj" + " desc = " + csjitem_description + " packagename:" + csjitem_packagename + " appname:" + csjitem_appname + " companyname:" + csj_companyname);
            return buildAdInfoNoUrl("csj", csjitem_packagename, csjitem_description, csjitem_appname, csjitem_logo);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Last "csj" layout, and the only one that reads no JSON. It reads "b", then the app-info
     * object "V". The description is "k" on the inner object; company, package and app name are
     * "b", "e" and "f" on the app-info object. Each of these must be a String, because instanceof
     * is false for null, so any null field makes the whole layout return null. The result has no
     * URL and an empty icon.
     */
    public static JSONObject parseCsjInfoV(Object baseAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲3251版本开始解析");
        if (baseAdapter == null) {
            return null;
        }
        try {
            Object b2 = ReflectUtils.getFieldValue(baseAdapter, "b");
            if (b2 == null) {
                return null;
            }

            // A null app-info object ends the attempt before any value is read.
            Object appInfoObj = ReflectUtils.getFieldValue(b2, "V");
            if (appInfoObj == null) {
                return null;
            }

            String csjAD_description = "";
            String csjCorp = "";
            // A non-String or null description returns null at once instead of defaulting to "".
            Object value = ReflectUtils.getFieldValue(b2, "k");//广告语
            if (value instanceof String) {
                csjAD_description = (String) value;
            } else {
                return null;
            }

            // The company value is required to be a String even though it is only logged; a null
            // here still fails the layout.
            value = ReflectUtils.getFieldValue(appInfoObj, "b");//广告主
            if (value instanceof String) {
                csjCorp = (String) value;
            } else {
                return null;
            }

            String csj_packagename = "";
            // The package name has no fallback source here; a null or non-String value ends the
            // attempt.
            Object packageNameValue = ReflectUtils.getFieldValue(appInfoObj, "e");
            if (packageNameValue instanceof String) {
                csj_packagename = (String) packageNameValue;
            } else {
                return null;
            }

            String csj_appname = "";
            Object appNameValue = ReflectUtils.getFieldValue(appInfoObj, "f");
            if (appNameValue instanceof String) {
                csj_appname = (String) appNameValue;
            } else {
                return null;
            }

            // An empty app name falls back to "l" on the inner object, then to "r". For example,
            // "f" = "" and "l" = "Foo" gives "Foo", and "r" is never read. If "l" is also "", "r"
            // is tried. Each fallback field must also be a String or the layout returns null.
            if (csj_appname == null || csj_appname.equals("")) {
                appNameValue = ReflectUtils.getFieldValue(b2, "l");
                if (appNameValue instanceof String) {
                    csj_appname = (String) appNameValue;
                } else {
                    return null;
                }
            }

            // Runs only when "l" was also empty. If "r" is "" as well, the stored app name is "".
            if (csj_appname == null || csj_appname.equals("")) {
                appNameValue = ReflectUtils.getFieldValue(b2, "r");
                if (appNameValue instanceof String) {
                    csj_appname = (String) appNameValue;
                } else {
                    return null;
                }
            }

            Log.d("DALROREX::ADInfoGetUtils", "type = csj desc = " + csjAD_description + " packagename:" + csj_packagename + " appname:" + csj_appname + " companyname:" + csjCorp);
            // The icon is "" and "downloadurl" is "", so both keys are present and empty.
            return buildAdInfoNoUrl("csj", csj_packagename, csjAD_description, csj_appname, "");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Layout using descriptive field names. It reads "mMaterialMeta" on the adapter; from it,
     * "mDescription" is the description, "mTargetUrl" the URL and "mAppManageModelJsonString" the
     * JSON string. The icon is "mImageUrl" inside "mIcon". Package name, app name and developer
     * name come from the JSON as in the other layouts.
     */
    public static JSONObject parseMaterialMeta(Object baseAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲4001版本开始解析");
        if (baseAdapter == null) {
            return null;
        }
        try {
            // The adapter itself holds the data here; no intermediate "b" object is involved.
            Object materialMeta = ReflectUtils.getFieldValue(baseAdapter, "mMaterialMeta");
            if (materialMeta == null) {
                return null;
            }

            Object logoinfo_obj = ReflectUtils.getFieldValue(materialMeta, "mIcon");
            String csjitem_description = (String) ReflectUtils.getFieldValue(materialMeta, "mDescription");
            String csjitem_url = (String) ReflectUtils.getFieldValue(materialMeta, "mTargetUrl");
            // The same JSON keys ("developer_name", "package_name", "app_name") are read as on the
            // short-name paths.
            String csjitem_extend = (String) ReflectUtils.getFieldValue(materialMeta, "mAppManageModelJsonString");

            String csjitem_appname = "";
            String csjitem_packagename = "";
            String csj_companyname = "";
            if (csjitem_extend != null) {
                JSONObject csjitem_extend_obj = new JSONObject(csjitem_extend);
                if (csjitem_extend_obj.has("developer_name")) {
                    csj_companyname = csjitem_extend_obj.getString("developer_name");
                }

                if (csjitem_extend_obj.has("package_name")) {
                    csjitem_packagename = csjitem_extend_obj.getString("package_name");
                }

                if (csjitem_extend_obj.has("app_name")) {
                    csjitem_appname = csjitem_extend_obj.getString("app_name");
                }
            }
            String csjitem_logo = "";
            if (logoinfo_obj != null) {
                // The icon is read from "mImageUrl" and falls back to "" when the holder or the
                // value is missing.
                csjitem_logo = (String) ReflectUtils.getFieldValue(logoinfo_obj, "mImageUrl");
                if (csjitem_logo == null || "".equals(csjitem_logo)) {
                    csjitem_logo = "";
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "adinfo:\n" + "type = " + "csj" + " \ndesc = " + csjitem_description + " \npackagename:" + csjitem_packagename + " \nappname:" + csjitem_appname + " \ncompanyname:" + csj_companyname + " \ndownloadurl:" + csjitem_url);
            return buildAdInfo("csj", csjitem_packagename, csjitem_description, csjitem_appname, csjitem_logo, csjitem_url);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * URL-bearing layout. The description is "n", the URL "e", the JSON string "aA" and the logo
     * holder "d". The result is built with buildAdInfo, so the URL is kept.
     */
    public static JSONObject parseCsjInfoAa(Object baseAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲3909版本开始解析");
        if (baseAdapter == null) {
            return null;
        }
        try {
            Object b2 = ReflectUtils.getFieldValue(baseAdapter, "b");
            if (b2 == null) {
                return null;
            }

            Object logoinfo_obj = ReflectUtils.getFieldValue(b2, "d");
            String csjitem_description = (String) ReflectUtils.getFieldValue(b2, "n");
            String csjitem_url = (String) ReflectUtils.getFieldValue(b2, "e");
            // "aA" holds the JSON here. The description field "n" is shared with the no-URL
            // layouts, and the URL field "e" with the first layouts in the chain.
            String csjitem_extend = (String) ReflectUtils.getFieldValue(b2, "aA");

            String csjitem_appname = "";
            String csjitem_packagename = "";
            String csj_companyname = "";
            if (csjitem_extend != null) {
                JSONObject csjitem_extend_obj = new JSONObject(csjitem_extend);
                if (csjitem_extend_obj.has("developer_name")) {
                    csj_companyname = csjitem_extend_obj.getString("developer_name");
                }

                if (csjitem_extend_obj.has("package_name")) {
                    csjitem_packagename = csjitem_extend_obj.getString("package_name");
                }

                if (csjitem_extend_obj.has("app_name")) {
                    csjitem_appname = csjitem_extend_obj.getString("app_name");
                }
            }
            String csjitem_logo = "";
            if (logoinfo_obj != null) {
                csjitem_logo = (String) ReflectUtils.getFieldValue(logoinfo_obj, "a");
                if (csjitem_logo == null || "".equals(csjitem_logo)) {
                    csjitem_logo = "";
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "adinfo:\n" + "type = " + "csj" + " \ndesc = " + csjitem_description + " \npackagename:" + csjitem_packagename + " \nappname:" + csjitem_appname + " \ncompanyname:" + csj_companyname + " \ndownloadurl:" + csjitem_url);
            return buildAdInfo("csj", csjitem_packagename, csjitem_description, csjitem_appname, csjitem_logo, csjitem_url);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as parseCsjInfoAa, except that the JSON string comes from "ap".
     */
    public static JSONObject parseCsjInfoFieldsN(Object baseAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲3806版本开始解析");
        if (baseAdapter == null) {
            return null;
        }
        try {
            Object b2 = ReflectUtils.getFieldValue(baseAdapter, "b");
            if (b2 == null) {
                return null;
            }

            Object logoinfo_obj = ReflectUtils.getFieldValue(b2, "d");
            String csjitem_description = (String) ReflectUtils.getFieldValue(b2, "n");
            String csjitem_url = (String) ReflectUtils.getFieldValue(b2, "e");
            // Only this field name separates this layout from parseCsjInfoAa.
            String csjitem_extend = (String) ReflectUtils.getFieldValue(b2, "ap");

            String csjitem_appname = "";
            String csjitem_packagename = "";
            String csj_companyname = "";
            if (csjitem_extend != null) {
                JSONObject csjitem_extend_obj = new JSONObject(csjitem_extend);
                if (csjitem_extend_obj.has("developer_name")) {
                    csj_companyname = csjitem_extend_obj.getString("developer_name");
                }

                if (csjitem_extend_obj.has("package_name")) {
                    csjitem_packagename = csjitem_extend_obj.getString("package_name");
                }

                if (csjitem_extend_obj.has("app_name")) {
                    csjitem_appname = csjitem_extend_obj.getString("app_name");
                }
            }
            String csjitem_logo = "";
            if (logoinfo_obj != null) {
                csjitem_logo = (String) ReflectUtils.getFieldValue(logoinfo_obj, "a");
                if (csjitem_logo == null || "".equals(csjitem_logo)) {
                    csjitem_logo = "";
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "adinfo:\n" + "type = " + "csj" + " \ndesc = " + csjitem_description + " \npackagename:" + csjitem_packagename + " \nappname:" + csjitem_appname + " \ncompanyname:" + csj_companyname + " \ndownloadurl:" + csjitem_url);
            return buildAdInfo("csj", csjitem_packagename, csjitem_description, csjitem_appname, csjitem_logo, csjitem_url);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as parseCsjInfoAo, except that the JSON string comes from "aL".
     */
    public static JSONObject parseCsjInfoFieldsM(Object baseAdapter) {
        Log.d("DALROREX::ADInfoGetUtils", "穿山甲4011版本开始解析");
        if (baseAdapter == null) {
            return null;
        }
        try {
            Object b2 = ReflectUtils.getFieldValue(baseAdapter, "b");
            if (b2 == null) {
                return null;
            }

            String csjitem_description = (String) ReflectUtils.getFieldValue(b2, "m");
            String csjitem_url = (String) ReflectUtils.getFieldValue(b2, "e");
            // "aL" here; description "m", URL "e" and logo holder "d" match parseCsjInfoAo.
            String csjitem_extend = (String) ReflectUtils.getFieldValue(b2, "aL");

            String csjitem_appname = "";
            String csjitem_packagename = "";
            String csj_companyname = "";
            if (csjitem_extend != null) {
                JSONObject csjitem_extend_obj = new JSONObject(csjitem_extend);
                if (csjitem_extend_obj.has("developer_name")) {
                    csj_companyname = csjitem_extend_obj.getString("developer_name");
                }

                if (csjitem_extend_obj.has("package_name")) {
                    csjitem_packagename = csjitem_extend_obj.getString("package_name");
                }

                if (csjitem_extend_obj.has("app_name")) {
                    csjitem_appname = csjitem_extend_obj.getString("app_name");
                }
            }
            String csjitem_logo = "";
            Object logoinfo_obj = ReflectUtils.getFieldValue(b2, "d");
            if (logoinfo_obj != null) {
                csjitem_logo = (String) ReflectUtils.getFieldValue(logoinfo_obj, "a");
                if (csjitem_logo == null || "".equals(csjitem_logo)) {
                    csjitem_logo = "";
                }
            }
            Log.d("DALROREX::ADInfoGetUtils", "adinfo:\n" + "type = " + "csj" + " \ndesc = " + csjitem_description + " \npackagename:" + csjitem_packagename + " \nappname:" + csjitem_appname + " \ncompanyname:" + csj_companyname + " \ndownloadurl:" + csjitem_url);
            return buildAdInfo("csj", csjitem_packagename, csjitem_description, csjitem_appname, csjitem_logo, csjitem_url);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Entry for "ks" objects. It makes three inline attempts that differ only in which controller
     * field holds the ad-info object: "c", then "b", then "mAdInfo". Each reads "adBaseInfo" and
     * takes "adDescription", "appPackageName", "appName" and "appIconUrl" from it. Results are
     * built with buildAdInfoNoUrl under the tag "ks". The first attempt that produces an object
     * wins, and null is returned if all three fail.
     */
    @Deprecated
    public static JSONObject parseKsInfo(Object baseController) {
        Log.d("DALROREX::ADInfoGetUtils", "快手336版本开始解析");
        // Assigned inside each attempt; the check after each try/catch decides whether the next
        // controller field is tried.
        JSONObject jsonObject = null;
        try {
            if (baseController != null) {
                // First candidate field "c"; the later attempts try "b" and "mAdInfo" on the same
                // controller.
                Object adInfoObj = ReflectUtils.getFieldValue(baseController, "c");
                if (adInfoObj != null) {
                    Object adBaseInfoObj = ReflectUtils.getFieldValue(adInfoObj, "adBaseInfo");
                    if (adBaseInfoObj != null) {
                        String ksitem_description = (String) ReflectUtils.getFieldValue(adBaseInfoObj, "adDescription");
                        String ksitem_packagename = (String) ReflectUtils.getFieldValue(adBaseInfoObj, "appPackageName");
                        String ksitem_appname = (String) ReflectUtils.getFieldValue(adBaseInfoObj, "appName");
                        String ksitem_logo = (String) ReflectUtils.getFieldValue(adBaseInfoObj, "appIconUrl");
                        // An app name that is null or "" falls back to "productName". For example,
                        // "appName" "" with "productName" "Bar" stores "Bar". If "productName" is
                        // null as well, the "appname" key is dropped.
                        if (ksitem_appname == null || ksitem_appname.equals("")) {
                            ksitem_appname = (String) ReflectUtils.getFieldValue(adBaseInfoObj, "productName");
                        }
                        Log.d("DALROREX::ADInfoGetUtils", "type = ks desc = " + ksitem_description + " packagename:" + ksitem_packagename + " appname:" + ksitem_appname);
                        // The icon is not defaulted here, so a null "appIconUrl" leaves "appicon"
                        // out of the result.
                        jsonObject = buildAdInfoNoUrl("ks", ksitem_packagename, ksitem_description, ksitem_appname, ksitem_logo);
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // A non-null result stops the method, so the "b" and "mAdInfo" attempts only run after "c"
        // failed.
        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "快手339版本解析失败");

        Log.d("DALROREX::ADInfoGetUtils", "快手330版本开始解析");
        try {
            if (baseController != null) {
                // Same reads as the first attempt, starting from "b" instead of "c".
                Object adInfoObj = ReflectUtils.getFieldValue(baseController, "b");
                if (adInfoObj != null) {
                    Object adBaseInfoObj = ReflectUtils.getFieldValue(adInfoObj, "adBaseInfo");
                    if (adBaseInfoObj != null) {
                        String ksitem_description = (String) ReflectUtils.getFieldValue(adBaseInfoObj, "adDescription");
                        String ksitem_packagename = (String) ReflectUtils.getFieldValue(adBaseInfoObj, "appPackageName");
                        String ksitem_appname = (String) ReflectUtils.getFieldValue(adBaseInfoObj, "appName");
                        String ksitem_logo = (String) ReflectUtils.getFieldValue(adBaseInfoObj, "appIconUrl");
                        if (ksitem_appname == null || ksitem_appname.equals("")) {
                            ksitem_appname = (String) ReflectUtils.getFieldValue(adBaseInfoObj, "productName");
                        }
                        Log.d("DALROREX::ADInfoGetUtils", "type = ks desc = " + ksitem_description + " packagename:" + ksitem_packagename + " appname:" + ksitem_appname);
                        jsonObject = buildAdInfoNoUrl("ks", ksitem_packagename, ksitem_description, ksitem_appname, ksitem_logo);
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "快手330版本解析失败");

        Log.d("DALROREX::ADInfoGetUtils", "快手336版本开始解析");
        try {
            if (baseController != null) {
                // Last candidate, the descriptive field "mAdInfo"; the reads below it are the same
                // as in the two attempts above.
                Object adInfoObj = ReflectUtils.getFieldValue(baseController, "mAdInfo");
                if (adInfoObj != null) {
                    Object adBaseInfoObj = ReflectUtils.getFieldValue(adInfoObj, "adBaseInfo");
                    if (adBaseInfoObj != null) {
                        String ksitem_description = (String) ReflectUtils.getFieldValue(adBaseInfoObj, "adDescription");
                        String ksitem_packagename = (String) ReflectUtils.getFieldValue(adBaseInfoObj, "appPackageName");
                        String ksitem_appname = (String) ReflectUtils.getFieldValue(adBaseInfoObj, "appName");
                        String ksitem_logo = (String) ReflectUtils.getFieldValue(adBaseInfoObj, "appIconUrl");
                        if (ksitem_appname == null || ksitem_appname.equals("")) {
                            ksitem_appname = (String) ReflectUtils.getFieldValue(adBaseInfoObj, "productName");
                        }
                        Log.d("DALROREX::ADInfoGetUtils", "type = ks desc = " + ksitem_description + " packagename:" + ksitem_packagename + " appname:" + ksitem_appname);
                        jsonObject = buildAdInfoNoUrl("ks", ksitem_packagename, ksitem_description, ksitem_appname, ksitem_logo);
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        if (jsonObject != null) {
            return jsonObject;
        }
        Log.d("DALROREX::ADInfoGetUtils", "快手336版本解析失败");
        // Null when all three controller fields failed.
        return jsonObject;
    }

    /**
     * Dispatches on the adapter's firm id and hands an inner object to a platform parser. The
     * inner object sits in "mBaseAdapter", and then a per-id field: "a" for 6, "b" for 8, "f" for
     * 15 and "b" for 28. Ids 6, 8, 15 and 28 go to parseMintegralController, parseGdtFromAdapter,
     * parseAdInfo and parseKsInfo in that order. Id 29 reads nothing and returns a "sigmob"
     * placeholder with empty strings. The G, F and E variants differ only in a few of these field
     * names or placeholders.
     */
    public static JSONObject parseAdapterByFirmId(Object adNetworkAdapter) {
        if (adNetworkAdapter == null) {
            return null;
        }
        JSONObject appInfo = null;
        try {
            // getNetworkFirmId is invoked reflectively with no arguments and its result is unboxed
            // from Integer. A null return throws NullPointerException and a non-Integer throws
            // ClassCastException; both are caught and yield null.
            int firm_id_platform = (Integer) ReflectUtils.invokeMethod(adNetworkAdapter, "getNetworkFirmId", new Object[]{});
            // An id not listed in the cases matches nothing and leaves appInfo null.
            switch (firm_id_platform) {
                case 6: {
                    // A null at either hop breaks out of the switch with appInfo still null.
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    Object mMTGController = ReflectUtils.getFieldValue(mBaseAdapter, "a");
                    if (mMTGController == null) {
                        break;
                    }
                    appInfo = parseMintegralController(mMTGController);
                    break;
                }
                case 8: {
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    // Field "b" holds the "gdt" object on this layout; parseAdapterByFirmIdF and E
                    // read "a" instead.
                    Object gdtAdapter = ReflectUtils.getFieldValue(mBaseAdapter, "b");
                    if (gdtAdapter == null) {
                        break;
                    }
                    appInfo = parseGdtFromAdapter(gdtAdapter);
                    break;
                }
                case 15: {
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    // Field "f" here; parseAdapterByFirmIdG reads "g" and parseAdapterByFirmIdE
                    // reads "e" for the same id.
                    Object csjAdapter = ReflectUtils.getFieldValue(mBaseAdapter, "f");
                    if (csjAdapter == null) {
                        break;
                    }
                    appInfo = parseAdInfo(csjAdapter);
                    break;
                }
                case 28: {
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    // The "ks" controller is "b" in all four firm-id methods.
                    Object ksBaseController = ReflectUtils.getFieldValue(mBaseAdapter, "b");
                    if (ksBaseController == null) {
                        break;
                    }
                    appInfo = parseKsInfo(ksBaseController);
                    break;
                }
                case 29: {
                    // No fields are read, so id 29 never yields null here. It always gets an
                    // object with platform "sigmob" and empty package, description, app name, icon
                    // and URL.
                    appInfo = buildAdInfoNoUrl("sigmob", "", "", "", "");
                    break;
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Whatever a platform parser returned, or null after a caught exception or an unmatched
        // id.
        return appInfo;
    }

    /**
     * Same dispatch as parseAdapterByFirmId, except that for id 15 the "csj" object is read from
     * field "g" of "mBaseAdapter". parseToponAdapter tries it before parseAdapterByFirmId.
     */
    public static JSONObject parseAdapterByFirmIdG(Object adNetworkAdapter) {
        if (adNetworkAdapter == null) {
            return null;
        }
        JSONObject appInfo = null;
        try {
            int firm_id_platform = (Integer) ReflectUtils.invokeMethod(adNetworkAdapter, "getNetworkFirmId", new Object[]{});
            switch (firm_id_platform) {
                case 6: {
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    Object mMTGController = ReflectUtils.getFieldValue(mBaseAdapter, "a");
                    if (mMTGController == null) {
                        break;
                    }
                    appInfo = parseMintegralController(mMTGController);
                    break;
                }
                case 8: {
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    Object gdtAdapter = ReflectUtils.getFieldValue(mBaseAdapter, "b");
                    if (gdtAdapter == null) {
                        break;
                    }
                    appInfo = parseGdtFromAdapter(gdtAdapter);
                    break;
                }
                case 15: {
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    // "g" here is the only field that differs from parseAdapterByFirmId.
                    Object csjAdapter = ReflectUtils.getFieldValue(mBaseAdapter, "g");
                    if (csjAdapter == null) {
                        break;
                    }
                    appInfo = parseAdInfo(csjAdapter);
                    break;
                }
                case 28: {
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    Object ksBaseController = ReflectUtils.getFieldValue(mBaseAdapter, "b");
                    if (ksBaseController == null) {
                        break;
                    }
                    appInfo = parseKsInfo(ksBaseController);
                    break;
                }
                case 29: {
                    appInfo = buildAdInfoNoUrl("sigmob", "", "", "", "");
                    break;
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return appInfo;
    }

    /**
     * Firm-id dispatch where id 6 returns a "mintegral" placeholder with empty strings instead of
     * parsing a controller. Id 8 reads field "a" of "mBaseAdapter"; ids 15, 28 and 29 behave as in
     * parseAdapterByFirmId.
     */
    public static JSONObject parseAdapterByFirmIdF(Object adNetworkAdapter) {
        if (adNetworkAdapter == null) {
            return null;
        }
        JSONObject appInfo = null;
        try {
            int firm_id_platform = (Integer) ReflectUtils.invokeMethod(adNetworkAdapter, "getNetworkFirmId", new Object[]{});
            switch (firm_id_platform) {
                case 6: {
                    // The placeholder is non-null, so in parseToponAdapter's chain an id-6 adapter
                    // that failed every earlier layout still ends with this empty "mintegral"
                    // object.
                    appInfo = buildAdInfoNoUrl("mintegral", "", "", "", "");
                    break;
                }
                case 8: {
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    // "a" here, where parseAdapterByFirmId and its G variant read "b".
                    Object gdtAdapter = ReflectUtils.getFieldValue(mBaseAdapter, "a");
                    if (gdtAdapter == null) {
                        break;
                    }
                    appInfo = parseGdtFromAdapter(gdtAdapter);
                    break;
                }
                case 15: {
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    Object csjAdapter = ReflectUtils.getFieldValue(mBaseAdapter, "f");
                    if (csjAdapter == null) {
                        break;
                    }
                    appInfo = parseAdInfo(csjAdapter);
                    break;
                }
                case 28: {
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    Object ksBaseController = ReflectUtils.getFieldValue(mBaseAdapter, "b");
                    if (ksBaseController == null) {
                        break;
                    }
                    appInfo = parseKsInfo(ksBaseController);
                    break;
                }
                case 29: {
                    appInfo = buildAdInfoNoUrl("sigmob", "", "", "", "");
                    break;
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return appInfo;
    }

    /**
     * Same as parseAdapterByFirmIdF, except that for id 15 the "csj" object comes from field "e"
     * of "mBaseAdapter". It is the last layout parseToponAdapter tries.
     */
    public static JSONObject parseAdapterByFirmIdE(Object adNetworkAdapter) {
        if (adNetworkAdapter == null) {
            return null;
        }
        JSONObject appInfo = null;
        try {
            int firm_id_platform = (Integer) ReflectUtils.invokeMethod(adNetworkAdapter, "getNetworkFirmId", new Object[]{});
            switch (firm_id_platform) {
                case 6: {
                    // The same empty "mintegral" placeholder as in parseAdapterByFirmIdF; this id
                    // never returns null here.
                    appInfo = buildAdInfoNoUrl("mintegral", "", "", "", "");
                    break;
                }
                case 8: {

                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    Object gdtAdapter = ReflectUtils.getFieldValue(mBaseAdapter, "a");
                    if (gdtAdapter == null) {
                        break;
                    }
                    appInfo = parseGdtFromAdapter(gdtAdapter);
                    break;
                }
                case 15: {
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    // "e" is the third field name used for id 15 across the firm-id methods, after
                    // "f" and "g".
                    Object csjAdapter = ReflectUtils.getFieldValue(mBaseAdapter, "e");
                    if (csjAdapter == null) {
                        break;
                    }
                    appInfo = parseAdInfo(csjAdapter);
                    break;
                }

                case 28: {

                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    Object ksBaseController = ReflectUtils.getFieldValue(mBaseAdapter, "b");
                    if (ksBaseController == null) {
                        break;
                    }
                    appInfo = parseKsInfo(ksBaseController);
                    break;
                }
                case 29: {

                    appInfo = buildAdInfoNoUrl("sigmob", "", "", "", "");
                    break;
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }  catch (JSONException e) {
            e.printStackTrace();
        }

        return appInfo;
    }

    /**
     * Top-level entry for mediation adapters, trying seven layouts. The first three are inline
     * switches on the id from getNetworkFirmId. Then come parseAdapterByFirmIdG,
     * parseAdapterByFirmId, parseAdapterByFirmIdF and parseAdapterByFirmIdE, and the first
     * non-null result is returned. The first two inline blocks reach the platform object through
     * field "a"; the third uses "mBaseAdapter". Because id 29 yields a placeholder in the first
     * block, and F returns one for id 6, those ids end with an object whose fields are empty
     * strings.
     */
    @Deprecated
    public static JSONObject parseToponAdapter(Object adNetworkAdapter) {
        // Reused across all seven attempts; the check after each one decides whether the next
        // runs.
        JSONObject appInfo = null;
        try {
            // The firm id is fetched again in each inline block, so the reflective call runs up to
            // three times before the helper methods make their own calls.
            int firm_id_platform = (Integer) ReflectUtils.invokeMethod(adNetworkAdapter, "getNetworkFirmId", new Object[]{});
            switch (firm_id_platform) {
                case 6: {
                    // First layout: the platform object is one hop below field "a". That hop is
                    // "a" for ids 6 and 8, "h" for 15 and "f" for 28.
                    Object adapter = ReflectUtils.getFieldValue(adNetworkAdapter, "a");
                    if (adapter == null) {
                        break;
                    }
                    Object mMTGController = ReflectUtils.getFieldValue(adapter, "a");
                    if (mMTGController == null) {
                        break;
                    }
                    appInfo = parseMintegralController(mMTGController);
                    break;
                }
                case 8: {
                    Object adapter = ReflectUtils.getFieldValue(adNetworkAdapter, "a");
                    if (adapter == null) {
                        break;
                    }
                    Object gdtAdapter = ReflectUtils.getFieldValue(adapter, "a");
                    if (gdtAdapter == null) {
                        break;
                    }
                    appInfo = parseGdtFromAdapter(gdtAdapter);
                    break;
                }
                case 15: {
                    Object adapter = ReflectUtils.getFieldValue(adNetworkAdapter, "a");
                    if (adapter == null) {
                        break;
                    }
                    // The "csj" object is "h" in this block and "g" in the next one.
                    Object csjAdapter = ReflectUtils.getFieldValue(adapter, "h");
                    if (csjAdapter == null) {
                        break;
                    }
                    appInfo = parseAdInfo(csjAdapter);
                    break;
                }
                case 28: {
                    Object adapter = ReflectUtils.getFieldValue(adNetworkAdapter, "a");
                    if (adapter == null) {
                        break;
                    }
                    // The "ks" controller is "f" here and "b" in the next two blocks.
                    Object ksBaseController = ReflectUtils.getFieldValue(adapter, "f");
                    if (ksBaseController == null) {
                        break;
                    }
                    appInfo = parseKsInfo(ksBaseController);
                    break;
                }
                case 29: {
                    appInfo = buildAdInfoNoUrl("sigmob", "", "", "", "");
                    break;
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // The first two blocks also catch Exception, so any failure there, listed type or not,
            // only moves control to the next block.
            e.printStackTrace();
        }
        // A result from the first layout, including the id-29 placeholder, ends the method here.
        if (appInfo != null) {
            return appInfo;
        }
        Log.d("DALROREX::ADInfoGetUtils", "Topon5951版本解析失败");
        try {
            // Second layout: still under "a", with "g" for id 15 and "b" for id 28. Ids 6, 8 and
            // 29 take the same paths as in the first block.
            int firm_id_platform = (Integer) ReflectUtils.invokeMethod(adNetworkAdapter, "getNetworkFirmId", new Object[]{});
            switch (firm_id_platform) {
                case 6: {
                    Object adapter = ReflectUtils.getFieldValue(adNetworkAdapter, "a");
                    if (adapter == null) {
                        break;
                    }
                    Object mMTGController = ReflectUtils.getFieldValue(adapter, "a");
                    if (mMTGController == null) {
                        break;
                    }
                    appInfo = parseMintegralController(mMTGController);
                    break;
                }
                case 8: {
                    Object adapter = ReflectUtils.getFieldValue(adNetworkAdapter, "a");
                    if (adapter == null) {
                        break;
                    }
                    Object gdtAdapter = ReflectUtils.getFieldValue(adapter, "a");
                    if (gdtAdapter == null) {
                        break;
                    }
                    appInfo = parseGdtFromAdapter(gdtAdapter);
                    break;
                }
                case 15: {
                    Object adapter = ReflectUtils.getFieldValue(adNetworkAdapter, "a");
                    if (adapter == null) {
                        break;
                    }
                    // "g" here is the only id-15 difference from the first block.
                    Object csjAdapter = ReflectUtils.getFieldValue(adapter, "g");
                    if (csjAdapter == null) {
                        break;
                    }
                    appInfo = parseAdInfo(csjAdapter);
                    break;
                }
                case 28: {
                    Object adapter = ReflectUtils.getFieldValue(adNetworkAdapter, "a");
                    if (adapter == null) {
                        break;
                    }
                    // "b" here is the only id-28 difference from the first block.
                    Object ksBaseController = ReflectUtils.getFieldValue(adapter, "b");
                    if (ksBaseController == null) {
                        break;
                    }
                    appInfo = parseKsInfo(ksBaseController);
                    break;
                }
                case 29: {
                    appInfo = buildAdInfoNoUrl("sigmob", "", "", "", "");
                    break;
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // As in the first block, this catch-all keeps every failure inside the method.
            e.printStackTrace();
        }
        if (appInfo != null) {
            return appInfo;
        }
        Log.d("DALROREX::ADInfoGetUtils", "Topon5771版本解析失败");
        try {
            // Third layout: the platform object sits under "mBaseAdapter". This block catches only
            // the listed exception types, not Exception.
            int firm_id_platform = (Integer) ReflectUtils.invokeMethod(adNetworkAdapter, "getNetworkFirmId", new Object[]{});
            switch (firm_id_platform) {
                case 6: {
                    // Id 6 uses "mBaseAdapter" then "a", the same path as parseAdapterByFirmId.
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    Object mMTGController = ReflectUtils.getFieldValue(mBaseAdapter, "a");
                    if (mMTGController == null) {
                        break;
                    }
                    appInfo = parseMintegralController(mMTGController);
                    break;
                }
                case 8: {
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    Object gdtAdapter = ReflectUtils.getFieldValue(mBaseAdapter, "a");
                    if (gdtAdapter == null) {
                        break;
                    }
                    appInfo = parseGdtFromAdapter(gdtAdapter);
                    break;
                }
                case 15: {
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    Object csjAdapter = ReflectUtils.getFieldValue(mBaseAdapter, "g");
                    if (csjAdapter == null) {
                        break;
                    }
                    appInfo = parseAdInfo(csjAdapter);
                    break;
                }
                case 28: {
                    Object mBaseAdapter = ReflectUtils.getFieldValue(adNetworkAdapter, "mBaseAdapter");
                    if (mBaseAdapter == null) {
                        break;
                    }
                    Object ksBaseController = ReflectUtils.getFieldValue(mBaseAdapter, "b");
                    if (ksBaseController == null) {
                        break;
                    }
                    appInfo = parseKsInfo(ksBaseController);
                    break;
                }
                case 29: {
                    appInfo = buildAdInfoNoUrl("sigmob", "", "", "", "");
                    break;
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (appInfo != null) {
            return appInfo;
        }
        Log.d("DALROREX::ADInfoGetUtils", "Topon5764版本解析失败");
        // The helper methods run in the order G, base, F, E. Each returns null on a null adapter
        // or an unmatched id, which lets the chain continue.
        appInfo = parseAdapterByFirmIdG(adNetworkAdapter);
        if (appInfo != null) {
            return appInfo;
        }
        Log.d("DALROREX::ADInfoGetUtils", "Topon5757版本解析失败");
        appInfo = parseAdapterByFirmId(adNetworkAdapter);
        if (appInfo != null) {
            return appInfo;
        }
        Log.d("DALROREX::ADInfoGetUtils", "Topon5727版本解析失败");
        // From here on, an id-6 adapter gets the "mintegral" placeholder instead of null.
        appInfo = parseAdapterByFirmIdF(adNetworkAdapter);
        if (appInfo != null) {
            return appInfo;
        }
        Log.d("DALROREX::ADInfoGetUtils", "Topon5711版本解析失败");
        appInfo = parseAdapterByFirmIdE(adNetworkAdapter);
        if (appInfo != null) {
            return appInfo;
        }
        Log.d("DALROREX::ADInfoGetUtils", "Topon571版本解析失败");
        // Null only when every layout failed or the id matched no case.
        return appInfo;
    }

    /**
     * Dispatches on getAdNetworkPlatformId instead of a firm id. Only ids 1, 3 and 7 are handled;
     * the existing comment maps them to platforms. The path is field "a" on the adapter, then "B"
     * on that object's grandparent class, then "b", which is handed to parseAdInfo,
     * parseGdtFromAdapter or parseKsInfo. Any other id, a missing link or a caught exception
     * returns null.
     */
    public static JSONObject parseAdapterByPlatformId(Object adNetworkAdapter) {
        if (adNetworkAdapter == null) {
            return null;
        }
        try {
            // The reflective result is unboxed, so a null or non-Integer return ends in a caught
            // exception and null.
            int platformId = (Integer) ReflectUtils.invokeMethod(adNetworkAdapter, "getAdNetworkPlatformId", new Object[]{});
            // Any other id returns null before any field is read.
            if (platformId != 1 && platformId != 3 && platformId != 7) {
                return null;
            }
            // Field "a" is read by plain name, and the class walk below starts from its runtime
            // class.
            Object adapter = ReflectUtils.getFieldValue(adNetworkAdapter, "a");
            if (adapter == null) {
                return null;
            }
            Class adapterCls = adapter.getClass();
            if (adapterCls == null) {
                return null;
            }
            Class adapterParentCls = adapterCls.getSuperclass();
            if (adapterParentCls == null) {
                return null;
            }
            Class adapterGrandParentCls = adapterParentCls.getSuperclass();
            if (adapterGrandParentCls == null) {
                return null;
            }
            // "B" is read through the grandparent class, two getSuperclass steps above the runtime
            // class of "a". Both steps are null-checked first.
            Object bObj = ReflectUtils.getDeclaredFieldValue(adapter, adapterGrandParentCls, "B");
            if (bObj == null) {
                return null;
            }
            // 1: csj, 3: gdt, 7: ks
            if (platformId == 1) {
                // The "b" value is passed on without a null check. Each of the three parsers copes
                // with null on its own: it skips its inline attempts and every helper returns
                // null.
                return parseAdInfo(ReflectUtils.getFieldValue(bObj, "b"));
            }
            if (platformId == 3) {
                return parseGdtFromAdapter(ReflectUtils.getFieldValue(bObj, "b"));
            }
            // Only id 7 can reach this line, since the other two accepted ids returned above.
            return parseKsInfo(ReflectUtils.getFieldValue(bObj, "b"));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads one ad's details from a controller object. The path is "controller", then "j", then an
     * ArrayList found under the first non-null of "L", "F", "K" or "ads". The first list element's
     * parent class must hold String values in "appDesc", "packageName", "appName" and "iconUrl".
     * The result is built with buildAdInfoNoUrl under the tag "mintegral". If anything is missing
     * or wrongly typed, it returns null with no further fallback layout.
     */
    @Deprecated
    public static JSONObject parseMintegralController(Object mtgController) {
        Log.d("DALROREX::ADInfoGetUtils", "Mintagral 10.9.0版本开始解析");
        // Stays null unless all four strings are found.
        JSONObject infoObj = null;
        try {
            // A null "controller" skips the "j" read, and a null "j" skips the list lookup, so
            // either case falls through to the null return.
            Object j = ReflectUtils.getFieldValue(mtgController, "controller");
            if (j != null) {
                j = ReflectUtils.getFieldValue(j, "j");
            }
            if (j != null) {
                // The list fields are tried in the order "L", "F", "K", "ads", and the first
                // non-null one is used. A field of another type throws ClassCastException, which
                // is caught and gives null.
                ArrayList mtgObjList = (ArrayList) ReflectUtils.getFieldValue(j, "L");
                if (mtgObjList == null) {
                    mtgObjList = (ArrayList) ReflectUtils.getFieldValue(j, "F");
                }
                if (mtgObjList == null) {
                    mtgObjList = (ArrayList) ReflectUtils.getFieldValue(j, "K");
                }

                if (mtgObjList == null) {
                    mtgObjList = (ArrayList) ReflectUtils.getFieldValue(j, "ads");
                }
                // An empty list gives null. With several ads, only index 0 is read and the rest
                // are ignored.
                if (mtgObjList != null && mtgObjList.size() >= 1) {
                    Object mtg_j_obj = mtgObjList.get(0);
                    // A null first element makes getClass() throw NullPointerException, which is
                    // caught and gives null.
                    Class mtg_j_cls = mtg_j_obj.getClass();
                    if (mtg_j_cls != null) {
                        Class mtg_j_cls_parent = mtg_j_cls.getSuperclass();
                        if (mtg_j_cls_parent != null) {
                            // All four values are read through the parent class of the element's
                            // runtime class. instanceof is false for null, so a missing
                            // description alone, for example, discards the whole result.
                            Object mtg_appDesc = ReflectUtils.getDeclaredFieldValue(mtg_j_obj, mtg_j_cls_parent, "appDesc");
                            if (mtg_appDesc instanceof String) {
                                Object mtg_packageName = ReflectUtils.getDeclaredFieldValue(mtg_j_obj, mtg_j_cls_parent, "packageName");
                                if (mtg_packageName instanceof String) {
                                    Object mtg_appName = ReflectUtils.getDeclaredFieldValue(mtg_j_obj, mtg_j_cls_parent, "appName");
                                    if (mtg_appName instanceof String) {
                                        Object mtg_iconUrl = ReflectUtils.getDeclaredFieldValue(mtg_j_obj, mtg_j_cls_parent, "iconUrl");
                                        if (mtg_iconUrl instanceof String) {
                                            String mtg_desc = (String) mtg_appDesc;
                                            String mtg_packagename = (String) mtg_packageName;
                                            String mtg_appname = (String) mtg_appName;
                                            String mtg_iconurl = (String) mtg_iconUrl;
                                            Log.d("DALROREX::ADInfoGetUtils", "type = " + "mintegral" + " desc = " + mtg_desc + " packagename:" + mtg_packagename + " appname:" + mtg_appname + " companyname:");
                                            // No company name or URL is available here; the log
                                            // prints an empty companyname, and "downloadurl" is
                                            // "".
                                            infoObj = buildAdInfoNoUrl("mintegral", mtg_packagename, mtg_desc, mtg_appname, mtg_iconurl);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (infoObj != null) {
            return infoObj;
        }
        Log.d("DALROREX::ADInfoGetUtils", "Mintagral 1090版本解析失败");

        // Null whenever any step failed; callers such as parseToponAdapter then move on to their
        // next layout.
        return infoObj;
    }
}
