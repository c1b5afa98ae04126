// Stand-in for the TopOn SDK's ATSplashAdExtraInfo (ad service, not served): the extra facts of a
// dismissed splash; the stand-in has none.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
