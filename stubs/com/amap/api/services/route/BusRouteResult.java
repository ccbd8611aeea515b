/** Stand-in for the AMap search SDK's BusRouteResult (not served here): a bus route answer, named by OnRouteSearchListener; the app plans driving routes only. */
package com.amap.api.services.route;

public class BusRouteResult {
}
