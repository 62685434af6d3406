// Stand-in for the ad service's Ad type: the project only passes ads to its listeners.
package com.facebook.ads;

public interface Ad {
}
