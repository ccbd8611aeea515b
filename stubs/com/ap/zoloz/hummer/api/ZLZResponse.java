/**
 * Stand-in for the Zoloz identity-check SDK's ZLZResponse (not served; plain stand-in): an eKYC
 * outcome; none is ever produced here.
 */
package com.ap.zoloz.hummer.api;

public class ZLZResponse {
}
