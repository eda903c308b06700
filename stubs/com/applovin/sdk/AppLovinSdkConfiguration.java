// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration (no ad network here, so none is ever made).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
