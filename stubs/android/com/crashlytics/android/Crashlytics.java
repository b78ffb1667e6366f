// Stand-in for Crashlytics: the crash reporting kit handed to Fabric.with; it does nothing.
package com.crashlytics.android;

public class Crashlytics {
}
