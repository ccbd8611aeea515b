/** Stand-in for the AMap search SDK's SuggestionCity (not served here): a city suggested when a keyword finds nothing; the small place list never suggests one. */
package com.amap.api.services.core;

public class SuggestionCity {
}
