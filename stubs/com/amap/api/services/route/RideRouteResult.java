/** Stand-in for the AMap search SDK's RideRouteResult (not served here): a cycling route answer, named by OnRouteSearchListener; the app plans driving routes only. */
package com.amap.api.services.route;

public class RideRouteResult {
}
