// Stand-in for the AdMob ad request, for running Vita here.
package com.google.ads;

public class AdRequest {
}
