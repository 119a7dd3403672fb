// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration: an empty configuration handed to the
// initialization listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public AppLovinSdkConfiguration() {
    }
}
