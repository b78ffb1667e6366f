/*
 * Holds the app's endpoint table and a few shared settings as static fields. Each service URL is
 * baseURL plus a path, and most pair with a form-encoded parameter string naming the app type and
 * page type. The base, tide and news URLs take a system property when one is set and fall back to
 * the written default. The derived URLs are built once when the class initialises, so reassigning
 * baseURL later leaves them unchanged.
 */
package com.rensazo.model;

import java.util.ArrayList;

public class GlobalClass {
	/**
	 * Property rensazo.baseURL overrides the default; it must end with a slash because paths are
	 * appended to it directly.
	 */
	public static String baseURL = System.getProperty("rensazo.baseURL", "http://203.0.113.10/Services/");

	public static String TIDE_API_KEY = "";

	public static String searchUrl = baseURL + "search_location";
	/**
	 * Ends with search_text= so the search term is appended last.
	 */
	public static String urlParametersForSearch = "fromApp=1&apptype=ANDROID&pagetype=SEARCH-LOCATION&search_text=";

	public static String localSearchUrl = baseURL + "get_country_list";
	/**
	 * Same parameters as the location search, though paired with the country list endpoint.
	 */
	public static String urlParametersForSearchLocalAuthority = "fromApp=1&apptype=ANDROID&pagetype=SEARCH-LOCATION&search_text=";

	public static String currentAleartsUrl = baseURL + "current_alerts";
	public static String urlParametersForCurrentAlearts = "fromApp=1&apptype=ANDROID&pagetype=CURRENT-ALERTS"; 

	public static String patrolledBeachUrl = baseURL + "patrolled_beach";
	public static String urlParametersForpatrolledBeac = "fromApp=1&apptype=ANDROID&pagetype=PATROLLED-BEACHES";

	public static String addPatolledBeachUrl = baseURL + "add_patrolled_beach";
	public static String urlParametersForaddPatrolledBeach = "fromApp=1&apptype=ANDROID&pagetype=ADD-PATROLLED-BEACH";

	public static String closedBeachUrl = baseURL + "closed_beach";
	public static String urlParametersForclosed = "fromApp=1&apptype=ANDROID&pagetype=CLOSED-BEACHES";

	public static String adclosedBeachUrl = baseURL + "add_closed_beach";
	public static String urlParametersForaddclaosedBeach = "fromApp=1&apptype=ANDROID&pagetype=ADD-CLOSED-BEACH";

	public static String tapMapBeachUrl = baseURL + "tap_service";
	public static String urlParametersForTapMap = "fromApp=1&apptype=ANDROID&pagetype=TAP-SERVICE";

	public static String tagSharkBeachUrl = baseURL + "tag_a_shark";
	public static String urlParametersForTagShark = "fromApp=1&apptype=ANDROID&pagetype=TAG-A-SHARK";
	
	/**
	 * This newer endpoint has no parameter string of its own in this class.
	 */
	public static String tagSharkBeachUrl_new = baseURL + "tag_a_shark_for_new_version";
	
	public static String scanOceanBeachUrl = baseURL + "scan_ocean";
	public static String urlParametersForScanOcean = "fromApp=1&apptype=ANDROID&pagetype=SCAN-OCEAN";

	public static String latestNewsUrl = System.getProperty("rensazo.latestNewsUrl", "https://ajax.googleapis.com/ajax/services/feed/find?v=1.0&q=shark");

	public static String pushNotificationsUrl = baseURL + "push_register";
	
	public static String urlParametersForpushNotifications = "fromApp=1&apptype=ANDROID&pagetype=PUSH-REGISTER";
	public static String pushNotificationsUrl_new = baseURL + "push_register_for_new_version";
	
	public static String userDeviceIdUrl = baseURL+"get_user_app_status";
	public static String urlParametersForDeviceId = "fromApp=1&apptype=ANDROID&pagetype=USER-APP-STATUS";

	public static String adminUpdatedVersion = baseURL+"get_app_version";
	public static String urlParamsUpdateVesrion ="fromApp=1&apptype=ANDROID&pagetype=APP-VERSION";
	
	/**
	 * These two are final, unlike the other fields, so they cannot be reassigned at run time.
	 */
	public static final String twitterScreenName = "SLSWA";
	public static final String twitterScreenNameOce = "OCEARCH";
	
	ArrayList<String> arrayListDynamicDate;
	public static int autoSuggestionTime = 1100;
	
	/**
	 * Mutable statics shared across the process, both on by default; nothing in this class saves
	 * them.
	 */
	public static boolean isSoundOn = true;
	public static boolean isPushNotification = true;
	
	/**
	 * Ends with ? so query parameters are appended straight after it.
	 */
	public static String tide_url=System.getProperty("rensazo.tide_url", "https://api.worldweatheronline.com/premium/v1/marine.ashx?");

    public static String scanWildLifeUrl = baseURL + "scan_wildlives";
	public static String urlParametersForScanWildLife = "fromApp=1&apptype=ANDROID&pagetype=SCAN-WILDLIVES";
	
}
