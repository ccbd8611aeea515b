/** Stand-in for the AMap search SDK's WalkRouteResult (not served here): a walking route answer, named by OnRouteSearchListener; the app plans driving routes only. */
package com.amap.api.services.route;

public class WalkRouteResult {
}
