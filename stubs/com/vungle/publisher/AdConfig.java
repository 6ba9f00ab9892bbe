// Stand-in for Vungle's AdConfig (no network): the play options, of which the app sets none.
package com.vungle.publisher;

public final class AdConfig {
}
